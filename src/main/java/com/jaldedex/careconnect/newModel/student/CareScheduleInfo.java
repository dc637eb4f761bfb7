/*
 * Holds a weekly care schedule as in and out times for each day, stored as "HHmm" strings, along
 * with lists of display dates, time ranges and linked schedule ids. Setters turn a 12-hour "hh:mm
 * a" value into "HHmm" before storing it. The plain day getters turn it back into "hh:mm a" for
 * display, while the *Str getters return the stored form. getTotalDays, getTotalHours,
 * getDateCount and validate all read the fourteen day fields, and the last three of those count a
 * day only when both its in and out values are non-empty.
 */
package com.jaldedex.careconnect.newModel.student;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CareScheduleInfo implements Serializable {
    /**
     * Written only through setCareScheduleId; this class has no setId.
     */
    String Id = "";
    public boolean isDisable() {
        return Disable;
    }
    public void setScheduleInfoIds(ArrayList<String> scheduleInfoIds) {
        this.scheduleInfoIds = scheduleInfoIds;
    }

    /**
     * Returns false only when all fourteen day fields are "". One filled field, even an in time
     * without its out time, makes it true. Each field is compared with equals, so each must be
     * non-null.
     */
    public Boolean validate(){
        if(SunIn.equals("") && SunOut.equals("") && MonIn.equals("") && MonOut.equals("") &&
                WedIn.equals("") && WedOut.equals("") && ThuIn.equals("") && ThuOut.equals("") &&
                TueIn.equals("") && TueOut.equals("") && FriIn.equals("") && FriOut.equals("") &&
                SatIn.equals("") && SatOut.equals("")){
            return false;
        }
        return true;
    }

    ArrayList<String> scheduleInfoIds = new ArrayList<String>();
    public ArrayList<String> getScheduleInfoIds() {
        return scheduleInfoIds==null?new ArrayList<>():scheduleInfoIds;
    }
    // Records the id of the given schedule once, skipping duplicates
    public void addSchedule(CareScheduleInfo schedule){
        // On an empty list the id is added here, and the loop below then finds it and skips a
        // second add, so the result matches the duplicate check alone. The field is used directly,
        // not through getScheduleInfoIds, so after setScheduleInfoIds(null) this throws
        // NullPointerException.
        if(scheduleInfoIds.size()==0){
            scheduleInfoIds.add(schedule.getId());
        }
        Boolean isRepeat =false;
        for(int i=0;i<scheduleInfoIds.size();i++){
            if(scheduleInfoIds.get(i).equals(schedule.getId())){
                isRepeat= true;
                break;
            }
        }
        if(!isRepeat){
            scheduleInfoIds.add(schedule.getId());
        }
    }
    public void setShowDate(ArrayList<String> showDate) {
        this.showDate = showDate;
    }
    /**
     * Keeps showDate free of duplicates with a linear contains check. setShowDate can still
     * install a list that has repeats, and a null list set there makes this method throw.
     */
    public void addShowDate(String showDate){
        if(!this.showDate.contains(showDate)){
            this.showDate.add(showDate);
        }
    }

    public ArrayList<String> getTime() {
        return time;
    }

    /**
     * Skips duplicates and the exact string " - ". Near forms such as "-" or " -  " are still
     * added, and showTime must be non-null.
     */
    public void addTime(String showTime){
        if(!time.contains(showTime) && !showTime.equals(" - ")){
            time.add(showTime);
        }
    }
    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    public ArrayList<String> getShowDate() {
        return showDate;
    }

    ArrayList<String> showDate = new ArrayList<>();

    ArrayList<String> time = new ArrayList<>();

    /**
     * Unlike getTotalDays, this tolerates null fields, and it lists the days Monday first: with
     * Mon and Sun both complete, the result is ["mon", "sun"]. A day with only one of its two
     * times set is left out.
     */
    public ArrayList<String> getDateCount() {
        ArrayList<String> result = new ArrayList<>();
        if(MonIn!=null && !MonIn.equals("") && MonOut!=null && !MonOut.equals("")) {
            result.add("mon");
        }
        if(TueIn!=null && !TueIn.equals("") && TueOut!=null && !TueOut.equals("")){
            result.add("tue");
        }
        if(WedIn!=null && !WedIn.equals("") && WedOut!=null && !WedOut.equals("")){
            result.add("wed");
        }
        if(ThuIn!=null && !ThuIn.equals("") && ThuOut!=null && !ThuOut.equals("")){
            result.add("thu");
        }
        if(FriIn!=null && !FriIn.equals("") && FriOut!=null && !FriOut.equals("")){
            result.add("fri");
        }
        if(SatIn!=null && !SatIn.equals("") && SatOut!=null && !SatOut.equals("")){
            result.add("sat");
        }
        if(SunIn!=null && !SunIn.equals("") && SunOut!=null && !SunOut.equals("")){
            result.add("sun");
        }
        return result;
    }


    public String getCareCalendarId() {
        return CareCalendarId==null?"":CareCalendarId;
    }

    String CareCalendarId= "";
    String CalendarType = "";


    public String getCalendarType() {
        return CalendarType==null?"":CalendarType;
    }

    public String getCareId() {
        return CareId==null?"":CareId;
    }

    String CareId="";
    /**
     * Each day field holds "HHmm" text once a 12-hour value has passed its setter. Otherwise it
     * holds the raw text as given, such as "O" or "". An empty string means no time is set.
     */
    String MonIn = "";
    String MonOut = "";
    String TueIn = "";
    String TueOut = "";
    String WedIn = "";
    String WedOut = "";
    String ThuIn = "";
    String ThuOut = "";
    String FriIn = "";
    String FriOut = "";
    String SatIn = "";
    String SatOut = "";
    String SunIn = "";
    String SunOut = "";
    /**
     * Read by isDisable; this class has no setter for it.
     */
    boolean Disable = false;

    /**
     * Counts days whose in and out values are both non-empty, so a value such as "O" counts as
     * set, and the result ranges from 0 to 7. Every field must be non-null, since equals is called
     * on each.
     */
    public int getTotalDays() {
        int scheduleCount = 0;
        if (!SunIn.equals("") && !SunOut.equals(""))
            scheduleCount++;
        if (!MonIn.equals("") && !MonOut.equals(""))
            scheduleCount++;
        if (!TueIn.equals("") && !TueOut.equals(""))
            scheduleCount++;
        if (!WedIn.equals("") && !WedOut.equals(""))
            scheduleCount++;
        if (!ThuIn.equals("") && !ThuOut.equals(""))
            scheduleCount++;
        if (!FriIn.equals("") && !FriOut.equals(""))
            scheduleCount++;
        if (!SatIn.equals("") && !SatOut.equals(""))
            scheduleCount++;
        return  scheduleCount;
    }
    // Sums the scheduled minutes of every day and returns them as hours
    public double getTotalHours() {
        // For each complete day, both "HHmm" strings are turned into Date values with TimeUtils,
        // and getGapCountM of the pair is added. The sum is divided by 60 at the end, so day
        // values of 240 and 210 give 450 / 60 = 7.5.
        double scheduleCount = 0;
        if (!SunIn.equals("") && !SunOut.equals("")){
            Date start = TimeUtils.timeStringToDate(SunIn,"HHmm");
            Date end = TimeUtils.timeStringToDate(SunOut,"HHmm");
            scheduleCount+=TimeUtils.getGapCountM(start, end);
        }

        if (!MonIn.equals("") && !MonOut.equals(""))
        {
            Date start = TimeUtils.timeStringToDate(MonIn,"HHmm");
            Date end = TimeUtils.timeStringToDate(MonOut,"HHmm");
            scheduleCount+=TimeUtils.getGapCountM(start, end);
        }
        if (!TueIn.equals("") && !TueOut.equals("")) {
            Date start = TimeUtils.timeStringToDate(TueIn,"HHmm");
            Date end = TimeUtils.timeStringToDate(TueOut,"HHmm");
            scheduleCount+=TimeUtils.getGapCountM(start, end);
        }
        if (!WedIn.equals("") && !WedOut.equals(""))
        {
            Date start = TimeUtils.timeStringToDate(WedIn,"HHmm");
            Date end = TimeUtils.timeStringToDate(WedOut,"HHmm");
            scheduleCount+=TimeUtils.getGapCountM(start, end);
        }
        if (!ThuIn.equals("") && !ThuOut.equals(""))
        {
            Date start = TimeUtils.timeStringToDate(ThuIn,"HHmm");
            Date end = TimeUtils.timeStringToDate(ThuOut,"HHmm");
            scheduleCount+=TimeUtils.getGapCountM(start, end);
        }
        if (!FriIn.equals("") && !FriOut.equals(""))
        {
            Date start = TimeUtils.timeStringToDate(FriIn,"HHmm");
            Date end = TimeUtils.timeStringToDate(FriOut,"HHmm");
            scheduleCount+=TimeUtils.getGapCountM(start, end);
        }
        if (!SatIn.equals("") && !SatOut.equals(""))
        {
            Date start = TimeUtils.timeStringToDate(SatIn,"HHmm");
            Date end = TimeUtils.timeStringToDate(SatOut,"HHmm");
            scheduleCount+=TimeUtils.getGapCountM(start, end);
        }
        return  scheduleCount/60;
    }

    public String getId() {
        return Id;
    }

    /**
     * Builds the display form of the stored value. "O" shows as "-", a value that already holds
     * ":" is returned as is, and "" stays "". Anything else is read as "HHmm" and formatted with
     * "hh:mm a", so "1730" becomes "05:30 PM". Every day getter below repeats these steps, and
     * each needs a non-null field, since equals is called on it before any null check.
     */
    public String getFriIn() {
        if(FriIn.equals("O")){
            return "-";
        }else if(FriIn.contains(":")){
            return FriIn==null?"":FriIn;
        }
        return FriIn==null || FriIn.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(FriIn,"HHmm","hh:mm a");

    }
    /**
     * Returns the stored value without the display conversion, for code that needs the form the
     * setters store.
     */
    public String getFriInStr(){return FriIn;}
    public String getFriOut() {

        if(FriOut.equals("O")){
            return "-";
        }else if(FriOut.contains(":")){
            return FriOut==null?"":FriOut;
        }
        return FriOut==null || FriOut.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(FriOut,"HHmm","hh:mm a");

    }
    public String getFriOutStr(){return FriOut;}

    /**
     * Same display rules as getFriIn, applied to MonIn; a stored "08:30" with a colon comes back
     * unchanged.
     */
    public String getMonIn() {
        if(MonIn.equals("O")){
            return "-";
        }else if(MonIn.contains(":")){
            return MonIn==null?"":MonIn;
        }
        return MonIn==null || MonIn.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(MonIn,"HHmm","hh:mm a");

    }
    public String getMonInStr(){return MonIn;}
    public String getMonOut() {
        if(MonOut.equals("O")){
            return "-";
        }else if(MonOut.contains(":")){
            return MonOut==null?"":MonOut;
        }
        return MonOut==null || MonOut.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(MonOut,"HHmm","hh:mm a");

    }
    public String getMonOutStr(){return MonOut;}

    public String getSatIn() {
        if(SatIn.equals("O")){
            return "-";
        }else if(SatIn.contains(":")){
            return SatIn==null?"":SatIn;
        }
        return SatIn==null || SatIn.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(SatIn,"HHmm","hh:mm a");

    }
    public String getSatInStr(){return SatIn;}
    public String getSatOut() {
        if(SatOut.equals("O")){
            return "-";
        }else if(SatOut.contains(":")){
            return SatOut==null?"":SatOut;
        }
        return SatOut==null || SatOut.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(SatOut,"HHmm","hh:mm a");

    }
    public String getSatOutStr(){return SatOut;}

    public String getSunIn() {
        if(SunIn.equals("O")){
            return "-";
        }else if(SunIn.contains(":")){
            return SunIn==null?"":SunIn;
        }
        return SunIn==null || SunIn.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(SunIn,"HHmm","hh:mm a");

    }
    public String getSunInStr(){return SunIn;}
    public String getSunOut() {
        if(SunOut.equals("O")){
            return "-";
        }else if(SunOut.contains(":")){
            return SunOut==null?"":SunOut;
        }
        return SunOut==null || SunOut.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(SunOut,"HHmm","hh:mm a");

    }
    public String getSunOutStr(){return SunOut;}

    /**
     * Same display rules as getFriIn, applied to ThuIn.
     */
    public String getThuIn() {
        if(ThuIn.equals("O")){
            return "-";
        }else if(ThuIn.contains(":")){
            return ThuIn==null?"":ThuIn;
        }
        return ThuIn==null || ThuIn.equals("") ?"":TimeUtils.dateStringToFormatStringNoTimezone(ThuIn,"HHmm","hh:mm a");

    }
    public String getThuInStr(){return ThuIn;}
    public String getThuOut() {
        if(ThuOut.equals("O")){
            return "-";
        }else if(ThuOut.contains(":")){
            return ThuOut==null?"":ThuOut;
        }
        return ThuOut==null || ThuOut.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(ThuOut,"HHmm","hh:mm a");

    }
    public String getThuOutStr(){return ThuOut;}

    public String getTueIn() {
        if(TueIn.equals("O")){
            return "-";
        }else if(TueIn.contains(":")){
            return TueIn==null?"":TueIn;
        }
        return TueIn==null || TueIn.equals("") ?"":TimeUtils.dateStringToFormatStringNoTimezone(TueIn,"HHmm","hh:mm a");

    }
    public String getTueInStr(){return TueIn;}
    public String getTueOut() {
        if(TueOut.equals("O")){
            return "-";
        }else if(TueOut.contains(":")){
            return TueOut==null?"":TueOut;
        }
        return TueOut==null || TueOut.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(TueOut,"HHmm","hh:mm a");

    }
    public String getTueOutStr(){return TueOut;}

    /**
     * Same display rules as getFriIn, applied to WedIn.
     */
    public String getWedIn() {
        if(WedIn.equals("O")){
            return "-";
        }else if(WedIn.contains(":")){
            return WedIn==null?"":WedIn;
        }
        return WedIn==null || WedIn.equals("") ?"":TimeUtils.dateStringToFormatStringNoTimezone(WedIn,"HHmm","hh:mm a");

    }
    public String getWedInStr(){return WedIn;}
    public String getWedOut() {
        if(WedOut.equals("O")){
            return "-";
        }else if(WedOut.contains(":")){
            return WedOut==null?"":WedOut;
        }
        return WedOut==null || WedOut.equals("")?"":TimeUtils.dateStringToFormatStringNoTimezone(WedOut,"HHmm","hh:mm a");

    }
    public String getWedOutStr(){return WedOut;}

    public void setCareCalendarId(String careCalendarId) {
        CareCalendarId = careCalendarId;
    }

    public void setCalendarType(String calendarType) {
        CalendarType = calendarType;
    }

    public void setCareId(String careId) {
        CareId = careId;
    }

    /**
     * Any input containing "m" or "M", such as "09:15 PM", is read as "hh:mm a" and stored as
     * "HHmm", so "09:15 PM" becomes "2115". Other input, including "", "O" or an already converted
     * "2115", is stored unchanged. The argument must be non-null. All thirteen other day setters
     * follow the same rule.
     */
    public void setWedOut(String wedOut) {
        if(wedOut.toLowerCase().contains("m")){
            WedOut = TimeUtils.dateStringToFormatStringNoTimezone(wedOut,"hh:mm a","HHmm");
        }else{
            WedOut = wedOut;
        }
    }

    public void setWedIn(String wedIn) {
        if(wedIn.toLowerCase().contains("m")){
            WedIn = TimeUtils.dateStringToFormatStringNoTimezone(wedIn,"hh:mm a","HHmm");
        }else{
            WedIn = wedIn;
        }
    }

    public void setTueOut(String tueOut) {
        if(tueOut.toLowerCase().contains("m")){
            TueOut = TimeUtils.dateStringToFormatStringNoTimezone(tueOut,"hh:mm a","HHmm");
        }else{
            TueOut = tueOut;
        }
    }
    public void setTueIn(String tueIn) {
        if(tueIn.toLowerCase().contains("m")){
            TueIn = TimeUtils.dateStringToFormatStringNoTimezone(tueIn,"hh:mm a","HHmm");
        }else{
            TueIn = tueIn;
        }
    }

    public void setThuIn(String thuIn) {
        if(thuIn.toLowerCase().contains("m")){
            ThuIn = TimeUtils.dateStringToFormatStringNoTimezone(thuIn,"hh:mm a","HHmm");
        }else{
            ThuIn = thuIn;
        }
    }

    public void setThuOut(String thuOut) {
        if(thuOut.toLowerCase().contains("m")){
            ThuOut = TimeUtils.dateStringToFormatStringNoTimezone(thuOut,"hh:mm a","HHmm");
        }else{
            ThuOut = thuOut;
        }
    }

    public void setSunOut(String sunOut) {
        if(sunOut.toLowerCase().contains("m")){
            SunOut = TimeUtils.dateStringToFormatStringNoTimezone(sunOut,"hh:mm a","HHmm");
        }else{
            SunOut = sunOut;
        }
    }

    public void setSunIn(String sunIn) {
        if(sunIn.toLowerCase().contains("m")){
            SunIn = TimeUtils.dateStringToFormatStringNoTimezone(sunIn,"hh:mm a","HHmm");
        }else{
            SunIn = sunIn;
        }
    }

    public void setSatOut(String satOut) {
        if(satOut.toLowerCase().contains("m")){
            SatOut = TimeUtils.dateStringToFormatStringNoTimezone(satOut,"hh:mm a","HHmm");
        }else{
            SatOut = satOut;
        }
    }

    public void setSatIn(String satIn) {
        if(satIn.toLowerCase().contains("m")){
            SatIn = TimeUtils.dateStringToFormatStringNoTimezone(satIn,"hh:mm a","HHmm");
        }else{
            SatIn = satIn;
        }
    }

    public void setMonOut(String monOut) {
        if(monOut.toLowerCase().contains("m")){
            MonOut = TimeUtils.dateStringToFormatStringNoTimezone(monOut,"hh:mm a","HHmm");
        }else{
            MonOut = monOut;
        }
    }

    public void setMonIn(String monIn) {
        if(monIn.toLowerCase().contains("m")){
            MonIn = TimeUtils.dateStringToFormatStringNoTimezone(monIn,"hh:mm a","HHmm");
        }else{
            MonIn = monIn;
        }
    }

    public void setFriOut(String friOut) {
        if(friOut.toLowerCase().contains("m")){
            FriOut = TimeUtils.dateStringToFormatStringNoTimezone(friOut,"hh:mm a","HHmm");
        }else{
            FriOut = friOut;
        }
    }

    public void setFriIn(String friIn) {
         if(friIn.toLowerCase().contains("m")){
             FriIn = TimeUtils.dateStringToFormatStringNoTimezone(friIn,"hh:mm a","HHmm");
         }else{
             FriIn = friIn;
         }
    }

    /**
     * The only writer of Id. getId returns the field without a null guard, so a null set here
     * reaches getId callers and can end up in another schedule's scheduleInfoIds through
     * addSchedule.
     */
    public void setCareScheduleId(String id) {
        Id = id;
    }
}
