/*
 * Serializable record of a care arrangement: start and end date strings, a weekDays int,
 * schedules, site and classroom ids and names, and a status flag. The constructor sets everything
 * except schedules, which stays null until setSchedules is called. getSchedules returns a new
 * empty list while schedules is unset; the other getters return the stored values as they are.
 */
package com.jaldedex.careconnect.dao.entity;

import com.jaldedex.careconnect.model.ccm.Schedule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBCare implements Serializable{
    public String objectId;
    public String startDate;
    public String endDate;
    /**
     * Primitive int, so a no-argument instance holds 0 and the value can never be null, unlike
     * status.
     */
    public int weekDays;
    public List<Schedule> schedules;
    public String siteId;
    public String siteName;
    public String classroom;
    public String classroomId;
    /**
     * Boxed Boolean, so null is possible as well as true or false. Unboxing the result of
     * getStatus() needs a null check.
     */
    public Boolean status;

    public DBCare(String objectId, String startDate, String endDate, int weekDays, String siteId, String siteName,
                  String classroom,String classroomId,Boolean status){
        this.objectId = objectId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.weekDays = weekDays;

        this.siteId = siteId;
        this.siteName = siteName;
        this.classroom = classroom;
        this.classroomId = classroomId;
        this.status = status;
    }

    public DBCare(){

    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setWeekDays(int weekDays) {
        this.weekDays = weekDays;
    }

    public String getObjectId() {
        return objectId;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getWeekDays() {
        return weekDays;
    }

    public List<Schedule> getSchedules() {
        // While schedules is unset, each call returns a different new empty list, so items added
        // to it are not stored here.
        return null==schedules?new ArrayList<Schedule>():schedules;
    }

    public String getClassroom() {
        return classroom;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStartDate() {
        return startDate;
    }
}
