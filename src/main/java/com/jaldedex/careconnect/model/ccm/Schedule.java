/*
 * Holds one care schedule: an id, a calendar type, an optional care id, site and class names,
 * start and end dates, and an in and out time for each weekday, where null means no time for that
 * slot. populateJSON fills it from JSON with the dates, site and class supplied by the caller, the
 * DBSchedule constructor copies it from an entity, and getDBSchedule copies it back.
 * getTotalCountOfTime and getFirstDate summarize the weekday times.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBSchedule;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Schedule implements Serializable {
    /**
     * Gson reads the id from the "careScheduleId" key, the same key populateJSON reads by hand.
     */
    @SerializedName("careScheduleId")
    private String objectId;
    private String wedOut;
    private String wedIn;
    private String tueOut;
    private String tueIn;
    private String thuOut;
    private String thuIn;
    private String sunOut;
    private String sunIn;
    private String scheduleClassName;
    private String satOut;
    private String satIn;
    private String monOut;
    private String monIn;
    private String friOut;
    private String friIn;
    private String endDate;
    private String siteName;
    private String startDate;

    /**
     * calendarType and careId have getters but no setters; only populateJSON and the DBSchedule
     * constructor assign them.
     */
    private String calendarType;
    private String careId;

    public String getObjectId() {
        return objectId;
    }

    public String getWedOut() {

        return wedOut;
    }

    public String getWedIn() {
        return wedIn;
    }

    public String getTueOut() {
        return tueOut;
    }

    public String getTueIn() {
        return tueIn;
    }

    public String getThuOut() {
        return thuOut;
    }

    public String getThuIn() {
        return thuIn;
    }

    public String getSunOut() {
        return sunOut;
    }

    public String getSunIn() {
        return sunIn;
    }

    public String getScheduleClassName() {
        return scheduleClassName;
    }

    public String getSatOut() {
        return satOut;
    }

    public String getSatIn() {
        return satIn;
    }

    public String getMonOut() {
        return monOut;
    }

    public String getMonIn() {
        return monIn;
    }

    public String getFriOut() {
        return friOut;
    }

    public String getFriIn() {
        return friIn;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setScheduleClassName(String scheduleClassName) {
        this.scheduleClassName = scheduleClassName;
    }

    /**
     * The four caller values are assigned before any parsing, so they stay set even when the JSON
     * is incomplete. "careScheduleId" and "calendarType" are required and "careId" is optional. A
     * failure stops parsing with the exception printed, leaving the remaining day fields at their
     * old values.
     */
    public void populateJSON(JSONObject jsonObject, String startDate, String endDate, String siteName, String className) {
        try {
            this.startDate = startDate;
            this.endDate = endDate;
            this.siteName = siteName;
            this.scheduleClassName = className;
            objectId = jsonObject.getString("careScheduleId");
            // Without this check a missing careId would throw and skip calendarType and every
            // weekday field below.
            if (jsonObject.has("careId")){
                this.careId = jsonObject.getString("careId");
            }
            calendarType = jsonObject.getString("calendarType");
            // Days are read Monday through Sunday in in/out pairs, and each key must be present,
            // even if its value is null.
            monIn = getStringOrNull(jsonObject, "monIn");
            monOut = getStringOrNull(jsonObject, "monOut");
            tueIn = getStringOrNull(jsonObject, "tueIn");
            tueOut = getStringOrNull(jsonObject, "tueOut");
            wedIn = getStringOrNull(jsonObject, "wedIn");
            wedOut = getStringOrNull(jsonObject, "wedOut");
            thuIn = getStringOrNull(jsonObject, "thuIn");
            thuOut = getStringOrNull(jsonObject, "thuOut");
            friIn = getStringOrNull(jsonObject, "friIn");
            friOut = getStringOrNull(jsonObject, "friOut");
            satIn = getStringOrNull(jsonObject, "satIn");
            satOut = getStringOrNull(jsonObject, "satOut");
            sunIn = getStringOrNull(jsonObject, "sunIn");
            sunOut = getStringOrNull(jsonObject, "sunOut");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null only for a key that is present with a JSON null value; any other present value
     * goes through getString, and a missing key throws JSONException. For example, {"monIn": null}
     * gives null, while an object without "monIn" ends populateJSON at that point.
     */
    private static String getStringOrNull(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key) && jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.getString(key);
    }

    public Schedule(){

    }

    /**
     * Copies all twenty-one fields from the entity. getDBSchedule copies the same set back, so
     * adding a field means updating both methods.
     */
    public Schedule(DBSchedule dbSchedule) {
        this.objectId = dbSchedule.getObjectId();
        this.calendarType = dbSchedule.getCalendarType();
        this.monIn = dbSchedule.getMonIn();
        this.monOut = dbSchedule.getMonOut();
        this.tueIn = dbSchedule.getTueIn();
        this.tueOut = dbSchedule.getTueOut();
        this.wedIn = dbSchedule.getWedIn();
        this.wedOut = dbSchedule.getWedOut();
        this.thuIn = dbSchedule.getThuIn();
        this.thuOut = dbSchedule.getThuOut();
        this.friIn = dbSchedule.getFriIn();
        this.friOut = dbSchedule.getFriOut();
        this.satIn = dbSchedule.getSatIn();
        this.satOut = dbSchedule.getSatOut();
        this.sunIn = dbSchedule.getSunIn();
        this.sunOut = dbSchedule.getSunOut();

        this.startDate = dbSchedule.getStartDate();
        this.endDate = dbSchedule.getEndDate();
        this.siteName = dbSchedule.getSiteName();
        this.scheduleClassName = dbSchedule.getScheduleClassName();
        this.careId = dbSchedule.getCareId();
    }

    /**
     * Builds a new entity on each call, and fields that are null here are passed to it as null.
     */
    public DBSchedule getDBSchedule() {
        DBSchedule schedule = new DBSchedule();
        schedule.setObjectId(this.objectId);
        schedule.setCalendarType(this.calendarType);
        schedule.setMonIn(this.monIn);
        schedule.setMonOut(this.monOut);
        schedule.setTueIn(this.tueIn);
        schedule.setTueOut(this.tueOut);
        schedule.setWedIn(this.wedIn);
        schedule.setWedOut(this.wedOut);
        schedule.setThuIn(this.thuIn);
        schedule.setThuOut(this.thuOut);
        schedule.setFriIn(this.friIn);
        schedule.setFriOut(this.friOut);
        schedule.setSatIn(this.satIn);
        schedule.setSatOut(this.satOut);
        schedule.setSunIn(this.sunIn);
        schedule.setSunOut(this.sunOut);

        schedule.setStartDate(this.startDate);
        schedule.setEndDate(this.endDate);
        schedule.setSiteName(this.siteName);
        schedule.setScheduleClassName(this.scheduleClassName);
        schedule.setCareId(this.careId);
        return schedule;
    }

    /**
     * Counts the non-null times across the fourteen day fields, with each in and out counting as
     * one. For example, monIn, monOut and friIn set with the rest null gives 3. An empty string
     * still counts, because only null is skipped.
     */
    public int getTotalCountOfTime() {
        int countOfTime = 0;
        if (this.monIn != null) {
            countOfTime += 1;
        }
        if (this.monOut != null) {
            countOfTime += 1;
        }

        if (this.tueIn != null) {
            countOfTime += 1;
        }

        if (this.tueOut != null) {
            countOfTime += 1;
        }

        if (this.wedIn != null) {
            countOfTime += 1;
        }

        if (this.wedOut != null) {
            countOfTime += 1;
        }

        if (this.thuIn != null) {
            countOfTime += 1;
        }

        if (this.thuOut != null) {
            countOfTime += 1;
        }

        if (this.friIn != null) {
            countOfTime += 1;
        }

        if (this.friOut != null) {
            countOfTime += 1;
        }

        if (this.satIn != null) {
            countOfTime += 1;
        }

        if (this.satOut != null) {
            countOfTime += 1;
        }

        if (this.sunIn != null) {
            countOfTime += 1;
        }

        if (this.sunOut != null) {
            countOfTime += 1;
        }

        return countOfTime;
    }

    /**
     * Returns the first non-null in time in Monday-to-Sunday order, ignoring out times, or "" when
     * no day has one. For example, with monIn null and wedIn and friIn set, it returns wedIn,
     * whatever the clock values of the two.
     */
    public String getFirstDate() {
        if (this.monIn != null) {
            return this.monIn;
        }
        if (this.tueIn != null) {
            return this.tueIn;
        }
        if (this.wedIn != null) {
            return this.wedIn;
        }
        if (this.thuIn != null) {
            return this.thuIn;
        }
        if (this.friIn != null) {
            return this.friIn;
        }
        if (this.satIn != null) {
            return this.satIn;
        }
        if (this.sunIn != null) {
            return this.sunIn;
        }
        return "";
    }

    public String getCalendarType() {
        return calendarType;
    }

    public String getCareId() {
        return careId;
    }
}
