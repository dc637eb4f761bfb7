/*
 * A serializable record for one schedule. It holds an object id, a calendar type, an In and an Out
 * string for each day from Monday to Sunday, a care id, a schedule class name, start and end
 * dates, and a site name. Every field is a String. Values are set through the full constructor or
 * the setters and read back through the getters, with no checks or conversion along the way.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

public class DBSchedule implements Serializable {

    /**
     * Identifier of this record. The class never checks it for null or uniqueness.
     */
    private String objectId;

    private String calendarType;

    /**
     * Each weekday has an In and an Out string stored exactly as given. Nothing here parses or
     * compares the pair, so a null, an empty string or an Out earlier than its In is kept
     * unchanged.
     */
    private String monIn;

    private String monOut;

    private String tueIn;

    private String tueOut;

    private String wedIn;

    private String wedOut;

    private String thuIn;

    private String thuOut;

    private String friIn;

    private String friOut;

    private String satIn;

    private String satOut;

    private String sunIn;

    private String sunOut;

    private String careId;

    private String scheduleClassName;

    /**
     * The start and end dates are plain strings too, and no order between them is enforced.
     */
    private String startDate;

    private String endDate;

    private String siteName;

    /**
     * Leaves every field null until a setter fills it in, so each getter returns null until its
     * setter runs.
     */
    public DBSchedule() {

    }

    /**
     * Assigns the arguments in the same order as the fields are declared. All 21 parameters are
     * String, so swapping two of them, such as monIn and monOut, still compiles and silently
     * stores the values under the wrong days. Match the order by position.
     */
    public DBSchedule(String objectId, String calendarType, String monIn, String monOut, String tueIn, String tueOut, String wedIn, String wedOut, String thuIn, String thuOut, String friIn, String friOut, String satIn, String satOut, String sunIn, String sunOut, String careId, String scheduleClassName, String startDate, String endDate, String siteName) {
        this.objectId = objectId;
        this.calendarType = calendarType;
        this.monIn = monIn;
        this.monOut = monOut;
        this.tueIn = tueIn;
        this.tueOut = tueOut;
        this.wedIn = wedIn;
        this.wedOut = wedOut;
        this.thuIn = thuIn;
        this.thuOut = thuOut;
        this.friIn = friIn;
        this.friOut = friOut;
        this.satIn = satIn;
        this.satOut = satOut;
        this.sunIn = sunIn;
        this.sunOut = sunOut;
        this.careId = careId;
        this.scheduleClassName = scheduleClassName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.siteName = siteName;
    }

    /**
     * Each setter replaces the stored value outright, null included, without checking it.
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCareId(String careId) {
        this.careId = careId;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public void setFriIn(String friIn) {
        this.friIn = friIn;
    }

    public void setFriOut(String friOut) {
        this.friOut = friOut;
    }

    public void setMonIn(String monIn) {
        this.monIn = monIn;
    }

    public void setMonOut(String monOut) {
        this.monOut = monOut;
    }

    public void setSatIn(String satIn) {
        this.satIn = satIn;
    }

    public void setSatOut(String satOut) {
        this.satOut = satOut;
    }

    public void setScheduleClassName(String scheduleClassName) {
        this.scheduleClassName = scheduleClassName;
    }

    public void setSunIn(String sunIn) {
        this.sunIn = sunIn;
    }

    public void setSunOut(String sunOut) {
        this.sunOut = sunOut;
    }

    public void setThuOut(String thuOut) {
        this.thuOut = thuOut;
    }

    public void setThuIn(String thuIn) {
        this.thuIn = thuIn;
    }

    public void setTueIn(String tueIn) {
        this.tueIn = tueIn;
    }

    public void setTueOut(String tueOut) {
        this.tueOut = tueOut;
    }

    public void setWedIn(String wedIn) {
        this.wedIn = wedIn;
    }

    public void setWedOut(String wedOut) {
        this.wedOut = wedOut;
    }

    /**
     * Each getter returns the stored reference as is, which is null when it was never set.
     */
    public String getObjectId() {
        return objectId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCareId() {
        return careId;
    }

    public String getCalendarType() {
        return calendarType;
    }

    public String getFriIn() {
        return friIn;
    }

    public String getFriOut() {
        return friOut;
    }

    public String getMonIn() {
        return monIn;
    }

    public String getMonOut() {
        return monOut;
    }

    public String getSatIn() {
        return satIn;
    }

    public String getSatOut() {
        return satOut;
    }

    public String getScheduleClassName() {
        return scheduleClassName;
    }

    public String getSunIn() {
        return sunIn;
    }

    public String getSunOut() {
        return sunOut;
    }

    public String getThuIn() {
        return thuIn;
    }

    public String getThuOut() {
        return thuOut;
    }

    public String getTueIn() {
        return tueIn;
    }

    public String getTueOut() {
        return tueOut;
    }

    public String getWedIn() {
        return wedIn;
    }

    public String getWedOut() {
        return wedOut;
    }
}
