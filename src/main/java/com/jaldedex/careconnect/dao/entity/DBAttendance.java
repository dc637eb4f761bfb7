/*
 * Serializable holder for one attendance record. It keeps ids linking customer, site, classroom,
 * child and user, plus a date string, an absence flag and type, a comment, and lists of sign times
 * and types. All fields are public and are also reached through getters and setters. The two list
 * getters never return null and substitute a new empty list.
 */
package com.jaldedex.careconnect.dao.entity;

import com.jaldedex.careconnect.model.ccm.AttendanceTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBAttendance implements Serializable{
    public String objectId;
    public String siteId;
    public String attendanceDate;
    /**
     * Boxed Boolean, so it can be null as well as true or false. Callers that unbox getAbsence()
     * must handle null.
     */
    public Boolean isAbsence;
    public String childId;
    public String userId;
    public String comment;
    public String customerId;
    public String classroomId;
    /**
     * The ten-argument constructor does not set either list, so both stay null until
     * setAttendanceTimes or setAttendanceTypes is called.
     */
    public List<AttendanceTime> attendanceTimes;
    public List<String> attendanceTypes;
    public String absenceType;

    /**
     * The parameter order differs from the field order: classroomId comes before childId, and
     * userId is last. Positional callers must follow this signature.
     */
    public DBAttendance(String objectId, String customerId, String siteId,String classroomId,
                        String childId, String attendanceDate, Boolean isAbsence, String comment,
                        String absenceType,String userId){
        this.objectId = objectId;
        this.customerId = customerId;
        this.siteId = siteId;
        this.childId = childId;
        this.classroomId = classroomId;
        this.attendanceDate = attendanceDate;
        this.isAbsence = isAbsence;
        this.comment = comment;
        this.absenceType = absenceType;
        this.userId = userId;
    }

    public DBAttendance(){

    }

    public String getObjectId() {
        return objectId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public Boolean getAbsence() {
        return isAbsence;
    }

    public String getChildId() {
        return childId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerId() {
        return customerId;
    }
    public String getComment() {
        return comment;
    }
    public String getClassroomId() {
        return classroomId;
    }
    public List<AttendanceTime> getAttendanceTimes() {
        // While unset it returns a new empty list on each call, so anything added to that list is
        // not kept. Once a list is set, the caller gets the stored list itself.
        return null==attendanceTimes?new ArrayList<AttendanceTime>():attendanceTimes;
    }

    public List<String> getAttendanceTypes() {
        return null==attendanceTypes?new ArrayList<String>():attendanceTypes;
    }

    public String getAbsenceType() {
        return absenceType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setAbsence(Boolean absence) {
        isAbsence = absence;
    }

    public void setAbsenceType(String absenceType) {
        this.absenceType = absenceType;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setAttendanceTimes(List<AttendanceTime> attendanceTimes) {
        this.attendanceTimes = attendanceTimes;
    }

    public void setAttendanceTypes(List<String> attendanceTypes) {
        this.attendanceTypes = attendanceTypes;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
