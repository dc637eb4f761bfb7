/*
 * Models a care record tied to a site and classroom, and groups its schedules into school and
 * vacation lists. populateJSON parses the schedules array and then calls getScheduleList. That
 * method stamps each schedule with this care's dates, classroom and site name, splits the
 * schedules by calendar type and sorts each group. The grouped lists stay empty until
 * getScheduleList runs, including on objects built from a DBCare entity, and getDBCare stores only
 * the raw schedules, not the grouped lists.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBCare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Care implements Serializable {
    /*╔══════════════════════════════════════════════════════════════════════════════╗
      ║  Const and Variables                                                         ║
      ╚══════════════════════════════════════════════════════════════════════════════╝*/
    @SerializedName("careId")
    private String objectId;
    private String siteId, siteName, classroomId, startDate, endDate, classroom;
    private int weekDays;
    private Boolean status;
    /**
     * Rebuilt by getScheduleList. Initialized empty so their getters return an empty list before
     * any grouping.
     */
    private List<Schedule> schoolScheduleList = new ArrayList<>();
    private List<Schedule> vacationScheduleList = new ArrayList<>();
    /**
     * Raw schedules from JSON or DBCare. Null on a default-constructed Care, so getScheduleList
     * needs populateJSON or the DBCare constructor to run first.
     */
    private List<Schedule> schedules;

    /*╔══════════════════════════════════════════════════════════════════════════════╗
      ║  Life Cycle                                                                  ║
      ╚══════════════════════════════════════════════════════════════════════════════╝*/
    public Care() {
        startDate = "";
        endDate = "";
        siteName = "";
        classroom = "";
    }

    /**
     * Copies the entity's fields one to one. The schedules list is shared, not copied, and the
     * grouped lists stay empty until getScheduleList is called.
     */
    public Care(DBCare dbCare) {
        this.objectId = dbCare.objectId;
        this.startDate = dbCare.startDate;
        this.endDate = dbCare.endDate;
        this.weekDays = dbCare.weekDays;
        this.siteId = dbCare.siteId;
        this.siteName = dbCare.siteName;
        this.classroom = dbCare.classroom;
        this.classroomId = dbCare.classroomId;
        this.status = dbCare.status;
        this.schedules = dbCare.schedules;
    }
    /*╔══════════════════════════════════════════════════════════════════════════════╗
      ║  Setter & Getter                                                             ║
      ╚══════════════════════════════════════════════════════════════════════════════╝*/

    public String getClassroom() {
        return classroom;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Clears both grouped lists before refilling them, so repeated calls do not duplicate entries.
     * It also overwrites each schedule's dates, class name and site name with this care's values.
     * Calendar type "S" goes to the school list, and any other type goes to the vacation list.
     */
    public void getScheduleList() {
        List<Schedule> tempSchoolArray = new ArrayList<>();
        List<Schedule> tempVacationArray = new ArrayList<>();
        schoolScheduleList.clear();
        vacationScheduleList.clear();
        for (Schedule schedule : schedules) {
            schedule.setEndDate(endDate);
            schedule.setStartDate(startDate);
            schedule.setScheduleClassName(classroom);
            schedule.setSiteName(siteName);
            if (schedule.getCalendarType().equals("S")) {
                tempSchoolArray.add(schedule);
            } else {
                tempVacationArray.add(schedule);
            }
        }
        if (tempSchoolArray.size() != 0) {
            List<Schedule> s = new ArrayList<>();
            for (Schedule schedule : tempSchoolArray) {
                s.add(schedule);
            }
            // Collections.sort is stable, so sorting by time count and then by first date orders
            // the list by first date, with ties kept in time-count order. Example: A (first 5,
            // count 3), B (5, 1) and C (2, 9) sort to B, A, C after the first pass, then to C, B,
            // A.
            Collections.sort(s, new Comparator<Schedule>() {
                @Override
                public int compare(Schedule o1, Schedule o2) {
                    return Integer.compare(o1.getTotalCountOfTime(), o2.getTotalCountOfTime());
                }
            });
            Collections.sort(s, new Comparator<Schedule>() {
                @Override
                public int compare(Schedule o1, Schedule o2) {
                    return Long.valueOf(o1.getFirstDate())
                            .compareTo(Long.valueOf(o2.getFirstDate()));
                }
            });
            for (Schedule schedule : s) {
                schoolScheduleList.add(schedule);
            }
        }
        if (tempVacationArray.size() != 0) {
            List<Schedule> s = new ArrayList<>();
            for (Schedule schedule : tempVacationArray) {
                s.add(schedule);
            }
            Collections.sort(s, new Comparator<Schedule>() {
                @Override
                public int compare(Schedule o1, Schedule o2) {

                    return Integer.compare(o1.getTotalCountOfTime(), o2.getTotalCountOfTime());
                }
            });
            Collections.sort(s, new Comparator<Schedule>() {
                @Override
                public int compare(Schedule o1, Schedule o2) {

                    return Long.valueOf(o1.getFirstDate())
                            .compareTo(Long.valueOf(o2.getFirstDate()));
                }
            });
            for (Schedule schedule : s) {
                vacationScheduleList.add(schedule);
            }
        }
    }

    public List<Schedule> getSchoolScheduleList() {
        return schoolScheduleList == null ? new ArrayList<Schedule>() : schoolScheduleList;
    }

    public List<Schedule> getVacationScheduleList() {
        return vacationScheduleList == null ? new ArrayList<Schedule>() : vacationScheduleList;
    }

    /**
     * Mirrors the DBCare constructor. The schedules list is shared with the entity, and the
     * grouped lists are not stored.
     */
    public DBCare getDBCare() {
        DBCare dbCare = new DBCare();
        dbCare.objectId = this.objectId;
        dbCare.startDate = this.startDate;
        dbCare.endDate = this.endDate;
        dbCare.weekDays = this.weekDays;
        dbCare.siteId = this.siteId;
        dbCare.siteName = this.siteName;
        dbCare.classroom = this.classroom;
        dbCare.classroomId = this.classroomId;
        dbCare.status = this.status;
        dbCare.schedules = this.schedules;
        return dbCare;
    }

    /**
     * Reads only the schedules array; no other care fields are parsed here. Each schedule receives
     * this care's current dates, site and classroom, so those must be set first. schedules is
     * replaced only after every element parses, so a JSONException leaves the previous schedules
     * and grouped lists unchanged.
     */
    public void populateJSON(JSONObject jsonObject){
        try {
            JSONArray schedulesJA = jsonObject.getJSONArray("schedules");
            List<Schedule> parsed = new ArrayList<>();
            for (int i = 0;i < schedulesJA.length();i++){
                Schedule schedule = new Schedule();
                schedule.populateJSON(schedulesJA.getJSONObject(i),startDate,endDate,siteName,classroom);
                parsed.add(schedule);
            }
            schedules = parsed;
            getScheduleList();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
