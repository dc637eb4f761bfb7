/*
 * Holds one care calendar's ids, site, classroom, date range, status and comment, plus two
 * separate schedule lists. The CareScheduleInfo list backs getSchedules and the day and hour
 * totals, while showSchedules is a second list that addSchedule updates by schedule id. The
 * constructor sets every String field to "" and both lists to empty lists. Every String getter
 * turns a null field into "", so callers need no null checks after a setter stores null.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CareCalendarInfo implements Serializable {
    String Id;
    /**
     * The constructor starts this at -1, unlike the 0 used for WeekDays.
     */
    int WeeklySchedule;
    boolean Disable;
    String InOutSchedule;
    String CareId;
    String CareCalendarId;
    String CareCalendarName;
    String CalendarType;
    String SchoolCalendarId;
    String CusCareCalendarId;
    String StartDate;
    String EndDate;
    int WeekDays;
    String SiteId;
    String SiteName;
    String Classroom;
    String ClassroomId;
    String Status;
    String Comment;
    /**
     * The field has the same name as its element type; in expressions the name means this field,
     * while in type positions it still means the class.
     */
    ArrayList<CareScheduleInfo> CareScheduleInfo;
    /**
     * Kept apart from CareScheduleInfo: addSchedule changes only this list, and getTotalDay and
     * getTotalHour never read it.
     */
    ArrayList<CareScheduleInfo> showSchedules;



    public CareCalendarInfo(){
        Id = "";
        WeeklySchedule = -1;
        Disable = false;
        InOutSchedule = "";
        CareId = "";
        CareCalendarId = "";
        CareCalendarName = "";
        CalendarType = "";
        SchoolCalendarId = "";
        CusCareCalendarId = "";
        StartDate = "";
        EndDate = "";
        WeekDays = 0;
        SiteId = "";
        SiteName = "";
        Classroom = "";
        ClassroomId = "";
        Status = "";
        Comment = "";
        CareScheduleInfo = new ArrayList<CareScheduleInfo>();
        showSchedules = new ArrayList<CareScheduleInfo>();

    }

    public void setShowSchedules(ArrayList<com.jaldedex.careconnect.newModel.student.CareScheduleInfo> showSchedules) {
        this.showSchedules = showSchedules;
    }
    /**
     * Returns the live list, so callers can change it in place; when the field is null, a new
     * empty list is returned and is not stored back.
     */
    public List<CareScheduleInfo> getShowSchedules() {
        return showSchedules == null ? new ArrayList<CareScheduleInfo>() : showSchedules;
    }
    // Replaces the schedule with the same id, or appends it if none matches
    public void addSchedule(CareScheduleInfo careScheduleInfo){
        // With an empty list there is nothing to match, so the schedule is simply appended.
        if(showSchedules.size() == 0){
            showSchedules.add(careScheduleInfo);
            return;
        }
        Boolean isFind = false;
        for(int i = 0; i<showSchedules.size(); i++){
            CareScheduleInfo scheduleInfo = showSchedules.get(i);
            // Matching is by getId() equality, and only the first match is replaced. For example,
            // [A(id 1), B(id 2)] plus C(id 2) becomes [A, C], while C(id 3) becomes [A, B, C].
            if(scheduleInfo.getId().equals(careScheduleInfo.getId())){
                isFind = true;
                showSchedules.set(i, careScheduleInfo);
                break;
            }
        }
        // Reached without a match, so the new schedule goes at the end and list order reflects
        // insertion.
        if(isFind == false)
            showSchedules.add(careScheduleInfo);
    }
    /**
     * Collects every string from each schedule's getDateCount(), drops repeats, and returns the
     * distinct count as text. For example, schedules giving [d1, d2] and [d2, d3] yield "3".
     */
    public String getTotalDay() {
        List<String> list = new ArrayList<>();
        for(CareScheduleInfo org : CareScheduleInfo){
            List<String> daysStr = org.getDateCount();
            for(String s : daysStr){
                // A date shared by two schedules is counted once; contains() is a linear scan, so
                // cost grows with the square of the distinct count.
                if(!list.contains(s)){
                    list.add(s);
                }
            }
        }
        return String.valueOf(list.size());
    }
    /**
     * Adds each schedule's getTotalHours() and formats the sum to two decimals in the default
     * locale. For example, 2.5 and 1.25 give "3.75", and no schedules give "0.00".
     */
    public String getTotalHour() {
        Double total = 0.0;
        for(CareScheduleInfo org : CareScheduleInfo){
            total += org.getTotalHours();
        }
        return String.format("%.2f", total);
    }

    public String getSchoolCalendarId() {
        return SchoolCalendarId == null ? "" : SchoolCalendarId;
    }

    public String getCusCareCalendarId() {
        return CusCareCalendarId == null ? "" : CusCareCalendarId;
    }

    public String getCareId() {
        return CareId == null ? "" : CareId;
    }

    public String getClassroom() {
        return Classroom == null ? "" : Classroom;
    }

    public String getSiteId() {
        return SiteId == null ? "" : SiteId;
    }

    public String getSiteName() {
        return SiteName == null ? "" : SiteName;
    }

    public String getStartDate() {
        return StartDate == null ? "" : StartDate;
    }

    public String getEndDate() {
        return EndDate == null ? "" : EndDate;
    }

    public String getClassroomId() { return ClassroomId == null ? "" : ClassroomId;}
    public String getComment() {return Comment == null ? "" : Comment;}
    public String getStatus() {
        return Status == null ? "" : Status;
    }
    public String getCalendarType(){
        return CalendarType == null ? "" : CalendarType;
    }
    public int getWeekDays(){
        return WeekDays;
    }
    /**
     * Returns the live list the totals are computed from; a null field yields a fresh empty list
     * that is not stored.
     */
    public ArrayList<CareScheduleInfo> getSchedules(){
        return CareScheduleInfo == null ? new ArrayList<CareScheduleInfo>() : CareScheduleInfo;
    }
    public String getCareCalendarId() {
        return CareCalendarId == null ? "" : CareCalendarId;
    }
    public String getCareCalendarName() {
        return CareCalendarName == null ? "" : CareCalendarName;
    }
    public void setCareCalendarName(String careCalendarName) {
        CareCalendarName = careCalendarName;
    }

    public void setSchoolCalendarId(String schoolCalendarId) {
        SchoolCalendarId = schoolCalendarId;
    }

    public void setCusCareCalendarId(String cusCareCalendarId) {
        CusCareCalendarId = cusCareCalendarId;
    }
    public void setClassroom(String classroom) {
        Classroom = classroom;
    }
    public void setCareId(String careId) {
        CareId = careId;
    }
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
    public void setSiteName(String siteName) {
        SiteName = siteName;
    }
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
    public void setClassroomId(String classroomId) {
        ClassroomId = classroomId;
    }
    public void setSiteId(String siteId) {
        SiteId = siteId;
    }
    public void setComment(String comment) {Comment = comment;}
    public void setStatus(String status) {
        Status = status;
    }
    public void setCalendarType(String calendarType) {
        CalendarType = calendarType;
    }
    public void setWeekDays(int weekDays){
        WeekDays = weekDays;
    }
    public void setSchedules(ArrayList<CareScheduleInfo> scheduleInfos){ CareScheduleInfo = scheduleInfos;}
    public void setCareCalendarId(String careCalendarId){ CareCalendarId = careCalendarId;}
}
