/*
 * Holds one child's entry in a daily attendance list: names, family and site ids, in/out text,
 * whole hours, attendance type, date and date id, absence flag and type, comment and signature
 * state. The fields are public and are also reached through getters and setters, which read and
 * write them directly with no null handling.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;

public class DailyListItem implements Serializable{
    public String ChildId = "";
    public String FirstName = "";
    public String LastName = "";
    public String FamilyId = "";
    /**
     * In/out is a single text value here, rather than the list of sign-in/sign-out pairs that
     * AttendanceViewData holds.
     */
    public String InOut = "";
    /**
     * An int, so hours are whole numbers only; it starts at 0.
     */
    public int Hours = 0;
    public String AttendanceType = "";
    public String AttendanceDate = "";
    public String AttendanceDateId = "";
    /**
     * Absence is text here, starting as "0", while AttendanceViewData keeps it as a Boolean; this
     * class does no conversion between the two.
     */
    public String IsAbsence = "0";
    public String AbsenceType = "";
    public String Comment = "";
    /**
     * Signature state is text here, starting as empty, whereas AttendanceViewData stores it as an
     * int starting at -1.
     */
    public String IsSignature = "";
    public String SiteId = "";

    public String getIsAbsence() {
        return IsAbsence;
    }

    public int getHours() {
        return Hours;
    }

    public String getAbsenceType() {
        return AbsenceType;
    }

    public String getAttendanceDate() {
        return AttendanceDate;
    }

    public String getAttendanceDateId() {
        return AttendanceDateId;
    }

    public String getAttendanceType() {
        return AttendanceType;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getComment() {
        return Comment;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getInOut() {
        return InOut;
    }

    public String getIsSignature() {
        return IsSignature;
    }

    public String getLastName() {
        return LastName;
    }

    public String getSiteId() {
        return SiteId;
    }

    public void setIsAbsence(String isAbsence) {
        IsAbsence = isAbsence;
    }

    public void setAbsenceType(String absenceType) {
        AbsenceType = absenceType;
    }

    public void setAttendanceDate(String attendanceDate) {
        AttendanceDate = attendanceDate;
    }

    public void setAttendanceDateId(String attendanceDateId) {
        AttendanceDateId = attendanceDateId;
    }

    public void setAttendanceType(String attendanceType) {
        AttendanceType = attendanceType;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setHours(int hours) {
        Hours = hours;
    }

    public void setInOut(String inOut) {
        InOut = inOut;
    }

    public void setIsSignature(String isSignature) {
        IsSignature = isSignature;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }
}
