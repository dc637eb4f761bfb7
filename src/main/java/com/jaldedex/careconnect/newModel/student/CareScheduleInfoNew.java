/*
 * Holds one weekly care schedule: an in and out time for each day of the week, plus ids, a
 * calendar type and a disable flag. It converts this data to the API request map and to display
 * text. The day setters take either 12-hour text such as "09:30 AM", which TimeUtils converts to
 * the "HHmm" pattern, or a value that is stored as given. The plain day getters turn stored "HHmm"
 * values back into "hh:mm a" for display, and the matching *Str getters return the stored text
 * unchanged. getDateCount, getTotalDays and getTotalHours count a day only when both its in and
 * out strings are non-empty, while validate needs just one of the fourteen times to be set. Three
 * extra lists collect ids from schedules passed to addSchedule, plus date and time labels, skip
 * duplicates, and are left out of toJson.
 */
package com.jaldedex.careconnect.newModel.student;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CareScheduleInfoNew implements Serializable {
    /**
     * An empty string means no server id has been assigned yet; toJson leaves the "Id" key out in
     * that case, and setCareScheduleId is the setter that writes this field.
     */
    String Id = "";
    String CareId = "";
    String CalendarType = "";
    String CareCalendarId = "";
    /**
     * Each day has an In/Out pair holding either a compact "HHmm" time, the marker "O" (which the
     * display getters show as "-"), or "" for no time on that side. Fields start as "" rather than
     * null because validate and getTotalDays call equals on them directly.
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
     * toJson always sends this flag, even when it is false, unlike the three optional id keys.
     */
    boolean Disable = false;

    /**
     * the following 3 variables are not part of api data!
     */
    ArrayList<String> scheduleInfoIds = new ArrayList<>();
    /**
     * showDate is filled through addShowDate, and time through addTime; each ignores values it
     * already holds. Replacing either list with a setter swaps in the caller's list object, so
     * later adds go into that list.
     */
    ArrayList<String> showDate = new ArrayList<>();
    ArrayList<String> time = new ArrayList<>();

    /**
     * Builds the request body from the stored values, so day times go out exactly as the setters
     * saved them (normally "HHmm"), not in the "hh:mm a" display form. CalendarType, Disable and
     * all fourteen day keys are always present. HashMap keeps no key order, so the put sequence
     * has no effect on the result.
     */
    public HashMap<String, Object> toJson() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("CalendarType", CalendarType);
        // Empty or null ids are left out of the map instead of being sent as "", so a new schedule
        // can be posted without Id, CareId or CareCalendarId.
        if (CareCalendarId != null && CareCalendarId.length() > 0) {
            body.put("CareCalendarId", CareCalendarId);
        }
        if (CareId != null && CareId.length() > 0) {
            body.put("CareId", CareId);
        }
        if (Id != null && Id.length() > 0) {
            body.put("Id", Id);
        }
        body.put("Disable", Disable);
        body.put("SunIn", SunIn);
        body.put("SunOut", SunOut);
        body.put("MonIn", MonIn);
        body.put("MonOut", MonOut);
        body.put("TueIn", TueIn);
        body.put("TueOut", TueOut);
        body.put("WedIn", WedIn);
        body.put("WedOut", WedOut);
        body.put("ThuIn", ThuIn);
        body.put("ThuOut", ThuOut);
        body.put("FriIn", FriIn);
        body.put("FriOut", FriOut);
        body.put("SatIn", SatIn);
        body.put("SatOut", SatOut);

        return body;
    }

    public boolean isDisable() {

        return this.Disable;
    }

    public void setScheduleInfoIds(ArrayList<String> scheduleInfoIds) {
        this.scheduleInfoIds = scheduleInfoIds;
    }

    /**
     * Returns false only when all fourteen day strings are empty. A single non-empty field, such
     * as MonIn "0900" with MonOut "", is enough to pass, even though the day-counting methods
     * would not count that day.
     */
    public Boolean validate() {
        if (SunIn.equals("") && SunOut.equals("") && MonIn.equals("") && MonOut.equals("") && WedIn.equals("")
                && WedOut.equals("") && ThuIn.equals("") && ThuOut.equals("") && TueIn.equals("") && TueOut.equals("")
                && FriIn.equals("") && FriOut.equals("") && SatIn.equals("") && SatOut.equals("")
        ) {
            return false;
        }
        return true;
    }

    /**
     * When the list has been set to null, this returns a new empty list without storing it, so
     * items added to that returned list are not kept.
     */
    public ArrayList<String> getScheduleInfoIds() {
        if (scheduleInfoIds == null) {
            return new ArrayList<>();
        } else {
            return scheduleInfoIds;
        }
    }

    /**
     * Records the other schedule's id once, so merging the same schedule twice leaves a single
     * entry. For an empty list the id is added first, and the loop that follows then finds it, so
     * it is not added a second time.
     */
    public void addSchedule(CareScheduleInfoNew csin) {
        if (scheduleInfoIds.size() == 0) {
            scheduleInfoIds.add(csin.getId());
        }
        Boolean found = false;
        for(int i=0;i<scheduleInfoIds.size();i++){
            if(scheduleInfoIds.get(i).equals(csin.getId())){
                found =true;
                break;
            }
        }
        if(!found){
            scheduleInfoIds.add((csin.getId()));
        }
    }

    public void setShowDate(ArrayList<String> showDate) {
        this.showDate = showDate;
    }

    /**
     * Adds the date only if an equal string is not already present, so repeated calls keep the
     * first position of each date.
     */
    public void addShowDate(String date) {
        if (!showDate.contains(date)) {
            this.showDate.add(date);
        }
    }

    public ArrayList<String> getTime() {
        return time;
    }

    /**
     * Skips duplicates and the literal " - ", which is the label an empty in/out pair would give
     * when joined with " - ".
     */
    public void addTime(String time) {
        if (!this.time.contains(time) && !time.equals(" - ")) {
            this.time.add(time);
        }
    }

    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    public ArrayList<String> getShowDate() {
        return showDate;
    }

    /**
     * Returns short day keys in Monday-to-Sunday order, and each key needs both of its times
     * non-null and non-empty. For example, MonIn "0900", MonOut "1700" and TueIn "0900", TueOut ""
     * give ["mon"].
     */
    public ArrayList<String> getDateCount() {
        ArrayList<String> dateCount = new ArrayList<>();
        if (this.MonIn != null && !this.MonIn.equals("") && this.MonOut != null && !this.MonOut.equals("")) {
            dateCount.add("mon");
        }
        if (this.TueIn != null && !this.TueIn.equals("") && this.TueOut != null && !this.TueOut.equals("")) {
            dateCount.add("tue");
        }
        if (this.WedIn != null && !this.WedIn.equals("") && this.WedOut != null && !this.WedOut.equals("")) {
            dateCount.add("wed");
        }
        if (this.ThuIn != null && !this.ThuIn.equals("") && this.ThuOut != null && !this.ThuOut.equals("")) {
            dateCount.add("thu");
        }
        if (this.FriIn != null && !this.FriIn.equals("") && this.FriOut != null && !this.FriOut.equals("")) {
            dateCount.add("fri");
        }
        if (this.SatIn != null && !this.SatIn.equals("") && this.SatOut != null && !this.SatOut.equals("")) {
            dateCount.add("sat");
        }
        if (this.SunIn != null && !this.SunIn.equals("") && this.SunOut != null && !this.SunOut.equals("")) {
            dateCount.add("sun");
        }
        return dateCount;

    }


    /**
     * This getter and the two that follow turn a null field (possible through the setters) into ""
     * so callers can compare without a null check.
     */
    public String getCareCalendarId() {
        if (CareCalendarId == null) {
            return "";
        } else {
            return CareCalendarId;
        }
    }

    public String getCalendarType() {
        if (CalendarType == null) {
            return "";
        }

        return CalendarType;
    }

    public String getCareId() {
        if (CareId == null) {
            return "";
        } else {
            return CareId;
        }
    }

    /**
     * Counts the same days as getDateCount, one per day whose in and out strings are both
     * non-empty, so the result is between 0 and 7.
     */
    public int getTotalDays() {
        int count = 0;
        if (!this.SunIn.equals("") && !this.SunOut.equals("")) {
            count = count + 1;
        }
        if (!this.MonIn.equals("") && !this.MonOut.equals("")) {
            count = count + 1;
        }
        if (!this.TueIn.equals("") && !this.TueOut.equals("")) {
            count = count + 1;
        }
        if (!this.WedIn.equals("") && !this.WedOut.equals("")) {
            count = count + 1;
        }
        if (!this.ThuIn.equals("") && !this.ThuOut.equals("")) {
            count = count + 1;
        }
        if (!this.FriIn.equals("") && !this.FriOut.equals("")) {
            count = count + 1;
        }
        if (!this.SatIn.equals("") && !this.SatOut.equals("")) {
            count = count + 1;
        }

        return count;
    }

    public double getTotalHours() {
        // sums the minutes of every day with both times set, returned in hours
        double count = 0;
        if (!this.SunIn.equals("") && !this.SunOut.equals("")) {
            count = count + TimeUtils.getGapCountM(TimeUtils.timeStringToDate(SunIn, "HHmm"), TimeUtils.timeStringToDate(SunOut, "HHmm"));

        }
        if (!this.MonIn.equals("") && !this.MonOut.equals("")) {

            count = count + TimeUtils.getGapCountM(TimeUtils.timeStringToDate(this.MonIn, "HHmm"), TimeUtils.timeStringToDate(this.MonOut, "HHmm"));
        }
        if (!this.TueIn.equals("") && !this.TueOut.equals("")) {
            count = count + TimeUtils.getGapCountM(TimeUtils.timeStringToDate(this.TueIn, "HHmm"), TimeUtils.timeStringToDate(this.TueOut, "HHmm"));
        }
        if (!this.WedIn.equals("") && !this.WedOut.equals("")) {
            count = count + TimeUtils.getGapCountM(TimeUtils.timeStringToDate(this.WedIn, "HHmm"), TimeUtils.timeStringToDate(this.WedOut, "HHmm"));
        }
        if (!this.ThuIn.equals("") && !this.ThuOut.equals("")) {
            count = count + TimeUtils.getGapCountM(TimeUtils.timeStringToDate(this.ThuIn, "HHmm"), TimeUtils.timeStringToDate(this.ThuOut, "HHmm"));
        }
        if (!this.FriIn.equals("") && !this.FriOut.equals("")) {
            count = count + TimeUtils.getGapCountM(TimeUtils.timeStringToDate(this.FriIn, "HHmm"), TimeUtils.timeStringToDate(this.FriOut, "HHmm"));
        }
        if (!this.SatIn.equals("") && !this.SatOut.equals("")) {
            count = count + TimeUtils.getGapCountM(TimeUtils.timeStringToDate(this.SatIn, "HHmm"), TimeUtils.timeStringToDate(this.SatOut, "HHmm"));
        }
        // The division is done in double, so partial hours are kept: a summed gap of 450 gives
        // 7.5.
        return count / 60;
    }


    /**
     * Unlike the other id getters, this returns the field as stored, with no null-to-""
     * conversion.
     */
    public String getId() {
        return Id;
    }


    /**
     * This getter and every other plain day getter below follow the same rule. "O" is shown as
     * "-". A non-empty value without ":" is read with the pattern "HHmm" and re-formatted as
     * "hh:mm a". A value that already contains ":" or is empty is returned unchanged.
     */
    public String getFriIn() {
        if (FriIn.equals("O"))
            return "-";
        // The ":" test keeps values that are already in display form from being parsed a second
        // time as "HHmm".
        if (!FriIn.contains(":") && !FriIn.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(FriIn, "HHmm", "hh:mm a");
        } else
            return FriIn;
    }

    /**
     * The *Str getters return the stored text with no "O" or format conversion, so they suit code
     * that needs the raw "HHmm" value.
     */
    public String getFriInStr() {
        return FriIn;
    }

    public String getFriOut() {
        if (FriOut.equals("O"))
            return "-";
        if (!FriOut.contains(":") && !FriOut.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(FriOut, "HHmm", "hh:mm a");
        } else
            return FriOut;
    }

    public String getFriOutStr() {
        return FriOut;
    }

    public String getMonIn() {
        if (MonIn.equals("O"))
            return "-";
        if (!MonIn.contains(":") && !MonIn.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(MonIn, "HHmm", "hh:mm a");
        } else
            return MonIn;
    }

    public String getMonInStr() {
        return MonIn;
    }

    public String getMonOut() {
        if (MonOut.equals("O"))
            return "-";
        if (!MonOut.contains(":") && !MonOut.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(MonOut, "HHmm", "hh:mm a");
        } else
            return MonOut;
    }

    public String getMonOutStr() {
        return MonOut;
    }

    public String getSatIn() {
        if (SatIn.equals("O"))
            return "-";
        if (!SatIn.contains(":") && !SatIn.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(SatIn, "HHmm", "hh:mm a");
        } else
            return SatIn;
    }

    public String getSatInStr() {
        return SatIn;
    }

    public String getSatOut() {
        if (SatOut.equals("O"))
            return "-";
        if (!SatOut.contains(":") && !SatOut.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(SatOut, "HHmm", "hh:mm a");
        } else
            return SatOut;
    }

    public String getSatOutStr() {
        return SatOut;
    }

    public String getSunIn() {
        if (SunIn.equals("O"))
            return "-";
        if (!SunIn.contains(":") && !SunIn.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(SunIn, "HHmm", "hh:mm a");
        } else
            return SunIn;
    }

    public String getSunInStr() {
        return SunIn;
    }

    public String getSunOut() {
        if (SunOut.equals("O"))
            return "-";
        if (!SunOut.contains(":") && !SunOut.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(SunOut, "HHmm", "hh:mm a");
        } else
            return SunOut;
    }

    public String getSunOutStr() {
        return SunOut;
    }

    public String getThuIn() {
        if (ThuIn.equals("O"))
            return "-";
        if (!ThuIn.contains(":") && !ThuIn.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(ThuIn, "HHmm", "hh:mm a");
        } else
            return ThuIn;
    }

    public String getThuInStr() {
        return ThuIn;
    }

    public String getThuOut() {
        if (ThuOut.equals("O"))
            return "-";
        if (!ThuOut.contains(":") && !ThuOut.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(ThuOut, "HHmm", "hh:mm a");
        } else
            return ThuOut;
    }

    public String getThuOutStr() {
        return ThuOut;
    }

    public String getTueIn() {
        if (TueIn.equals("O"))
            return "-";
        if (!TueIn.contains(":") && !TueIn.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(TueIn, "HHmm", "hh:mm a");
        } else
            return TueIn;
    }

    public String getTueInStr() {
        return TueIn;
    }

    public String getTueOut() {
        if (TueOut.equals("O"))
            return "-";
        if (!TueOut.contains(":") && !TueOut.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(TueOut, "HHmm", "hh:mm a");
        } else
            return TueOut;
    }

    public String getTueOutStr() {
        return TueOut;
    }

    public String getWedIn() {
        if (WedIn.equals("O"))
            return "-";
        if (!WedIn.contains(":") && !WedIn.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(WedIn, "HHmm", "hh:mm a");
        } else
            return WedIn;
    }

    public String getWedInStr() {
        return WedIn;
    }

    public String getWedOut() {
        if (WedOut.equals("O"))
            return "-";
        if (!WedOut.contains(":") && !WedOut.equals("")) {
            return TimeUtils.dateStringToFormatStringNoTimezone(WedOut, "HHmm", "hh:mm a");
        } else
            return WedOut;
    }

    public String getWedOutStr() {
        return WedOut;
    }

    public void setCareCalendarId(String val) {

        CareCalendarId = val;
    }


    public void setCalendarType(String val) {
        CalendarType = val;
    }


    public void setCareId(String val) {
        CareId = val;
    }


    /**
     * Each day setter applies the same rule. Text whose lower-cased form contains "m" (an "am" or
     * "pm" suffix) is parsed as "hh:mm a" and stored as "HHmm". Any other value, such as "1730",
     * "O" or "", is stored as given.
     */
    public void setWedOut(String val) {
        // Lower-casing first lets both "PM" and "pm" match. For example, "05:30 PM" is converted,
        // while "1730" has no "m" and is kept as it is.
        if (val.toLowerCase().contains("m"))

            WedOut = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            WedOut = val;
    }

    public void setWedIn(String val) {
        if (val.toLowerCase().contains("m"))
            WedIn = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            WedIn = val;
    }

    public void setTueOut(String val) {
        if (val.toLowerCase().contains("m"))
            TueOut = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            TueOut = val;
    }

    public void setTueIn(String val) {
        if (val.toLowerCase().contains("m"))
            TueIn = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            TueIn = val;
    }

    public void setThuIn(String val) {
        if (val.toLowerCase().contains("m"))
            ThuIn = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            ThuIn = val;
    }

    public void setThuOut(String val) {
        if (val.toLowerCase().contains("m"))
            ThuOut = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            ThuOut = val;
    }

    public void setSunOut(String val) {
        if (val.toLowerCase().contains("m"))
            SunOut = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            SunOut = val;
    }

    public void setSunIn(String val) {
        if (val.toLowerCase().contains("m"))

            SunIn = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            SunIn = val;
    }

    public void setSatOut(String val) {
        if (val.toLowerCase().contains("m"))
            SatOut = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            SatOut = val;
    }

    public void setSatIn(String val) {
        if (val.toLowerCase().contains("m"))
            SatIn = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            SatIn = val;
    }

    public void setMonOut(String val) {
        if (val.toLowerCase().contains("m"))
            MonOut = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            MonOut = val;
    }

    public void setMonIn(String val) {
        if (val.toLowerCase().contains("m"))
            MonIn = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            MonIn = val;
    }

    public void setFriOut(String val) {
        if (val.toLowerCase().contains("m"))
            FriOut = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            FriOut = val;
    }

    public void setFriIn(String val) {
        if (val.toLowerCase().contains("m"))
            FriIn = TimeUtils.dateStringToFormatStringNoTimezone(val, "hh:mm a", "HHmm");
        else
            FriIn = val;
    }

    /**
     * Writes the Id field that toJson sends as "Id" and getId returns.
     */
    public void setCareScheduleId(String val) {
        Id = val;
    }
}
