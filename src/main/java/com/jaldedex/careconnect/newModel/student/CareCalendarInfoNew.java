/*
 * Collects the fields sent for a care calendar through setters and turns them into a nested
 * HashMap with toJson. Each schedule in the list contributes its own toJson map under
 * "CareScheduleInfo". The distinct-day count and the hour sum are computed from the schedules the
 * same way as in CareCalendarInfo.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CareCalendarInfoNew implements Serializable {
    String Id;
    String CareId;
    int WeeklySchedule;
    String CalendarType;
    String InOutSchedule;
    boolean Disable;
    ArrayList<CareScheduleInfoNew> CareScheduleInfo;

    public CareCalendarInfoNew(){
        Id = "";
        CareId = "";
        WeeklySchedule = 0;
        CalendarType = "";
        InOutSchedule = "";
        Disable = false;
        CareScheduleInfo = new ArrayList<CareScheduleInfoNew>();
    }

    /**
     * Keys follow the field names. InOutSchedule is never written, and schedules keep their list
     * order.
     */
    public HashMap<String, Object> toJson(){
        HashMap<String, Object> json = new HashMap<>();
        json.put("CalendarType", CalendarType);
        json.put("CareId", CareId);
        json.put("WeeklySchedule", WeeklySchedule);
        json.put("Disable", Disable);

        ArrayList<HashMap<String, Object>> schedules = new ArrayList<>();
        for(CareScheduleInfoNew schedule : CareScheduleInfo){
            schedules.add(schedule.toJson());
        }
        json.put("CareScheduleInfo", schedules);

        // The "Id" key appears only for a non-empty id, so a new calendar with Id "" produces a
        // map without it.
        if(Id != null && Id.length() > 0){
            json.put("Id", Id);
        }
        return json;
    }

    public void setDisable(boolean disable) {
        Disable = disable;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setCareScheduleInfo(ArrayList<CareScheduleInfoNew> careScheduleInfo) {
        CareScheduleInfo = careScheduleInfo;
    }

    public void setWeeklySchedule(int weeklySchedule) {
        WeeklySchedule = weeklySchedule;
    }

    public void setCareId(String careId) {
        CareId = careId;
    }

    public void setInOutSchedule(String inOutSchedule) {
        InOutSchedule = inOutSchedule;
    }

    public void setCalendarType(String calendarType) {
        CalendarType = calendarType;
    }

    /**
     * Counts distinct strings across each schedule's getDateCount() and returns the count as text.
     * For example, [d1, d2] and [d2] give "2".
     */
    public String getTotalDay() {
        List<String> list = new ArrayList<>();
        for(CareScheduleInfoNew org : CareScheduleInfo){
            List<String> daysStr = org.getDateCount();
            for(String s : daysStr){
                if(!list.contains(s)){
                    list.add(s);
                }
            }
        }
        return String.valueOf(list.size());
    }
    /**
     * Sums each schedule's getTotalHours() and formats to two decimals in the default locale, e.g.
     * 1.5 + 2 gives "3.50".
     */
    public String getTotalHour() {
        Double total = 0.0;
        for(CareScheduleInfoNew org : CareScheduleInfo){
            total += org.getTotalHours();
        }
        return String.format("%.2f", total);
    }
    public String getCareId() {
        return CareId == null ? "" : CareId;
    }
    public String getCalendarType(){
        return CalendarType == null ? "" : CalendarType;
    }
    /**
     * Unlike getCareId, this returns the field raw, so a null set through setId comes back as
     * null.
     */
    public String getId() {
        return Id;
    }

    public ArrayList<CareScheduleInfoNew> getCareScheduleInfo() {
        return CareScheduleInfo;
    }

    public int getWeeklySchedule() {
        return WeeklySchedule;
    }

    public String getInOutSchedule() {
        return InOutSchedule;
    }
    public boolean isDisable() {
        return Disable;
    }
}
