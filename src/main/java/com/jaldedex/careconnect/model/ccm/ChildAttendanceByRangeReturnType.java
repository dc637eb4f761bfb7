/*
 * A mutable record of one child's attendance entry, tying customer, provider, classroom and child
 * ids to a local date, an absence flag and type, a status code, a comment, sign times, attendance
 * types, an IP and a signature flag. Plain getters and setters move values in and out. The two
 * list getters substitute a new empty list when the field is null. That substitute is not stored,
 * so items added to it are lost unless passed back through the matching setter.
 */
package com.jaldedex.careconnect.model.ccm;

import com.jaldedex.careconnect.familyPortal.model.NewBaseModel;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetLinkMonthlyAttendanceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：根据范围获取孩子的出勤信息
 */

public class ChildAttendanceByRangeReturnType extends NewBaseModel {
    String AttendanceDateId = "";
    String CustomerId = "";
    String ProviderId = "";
    String ClassroomId = "";
    String ChildId = "";
    String LocalDate = "";
    /**
     * Boxed, so passing null to setAbsence makes getAbsence return null rather than false.
     */
    Boolean IsAbsence = false;
    int AttendanceStatus = 0;
    String AbsenceType = "";
    String Comment = "";
    List<GetLinkMonthlyAttendanceResponse.BaseAttTime> AttendanceTimes = new ArrayList<>();
    String IP = "";
    List<String> AttendanceTypes = new ArrayList<>();
    /**
     * Starts at -1 and keeps that value until setIsSignature assigns another.
     */
    int IsSignature = -1;

    /**
     * Only readable through these accessors; with no setter here, it keeps its empty default
     * unless assigned from outside this class's methods.
     */
    String ProviderName = "";

    public String getProviderName() {
        return ProviderName;
    }

    public String getClassroomId() {
        return ClassroomId;
    }

    public List<String> getAttendanceTypes() {
        // Returns a fresh empty list when the field is null, which is the case after
        // setAttendanceTypes(null).
        return AttendanceTypes == null ? new ArrayList<>() : AttendanceTypes;
    }

    public int getAttendanceStatus() {
        return AttendanceStatus;
    }

    public Boolean getAbsence() {
        return IsAbsence;
    }
    public String getAbsenceType(){return AbsenceType;}
    public String getAttendanceDateId() {
        return AttendanceDateId;
    }

    public String getComment() {
        return Comment;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public int getIsSignature() {
        return IsSignature;
    }

    public List<GetLinkMonthlyAttendanceResponse.BaseAttTime> getAttendanceTimes() {
        // Same null handling as getAttendanceTypes: the empty list returned for a null field is
        // not kept in the object.
        return AttendanceTimes == null ? new ArrayList<>() : AttendanceTimes;
    }


    public String getCustomerId() {
        return CustomerId;
    }

    public String getIP() {
        return IP;
    }

    public String getLocalDate() {
        return LocalDate;
    }

    public void setClassroomId(String classroomId) {
        ClassroomId = classroomId;
    }

    public void setAttendanceTypes(List<String> attendanceTypes) {
        AttendanceTypes = attendanceTypes;
    }

    public void setAttendanceStatus(int attendanceStatus) {
        AttendanceStatus = attendanceStatus;
    }

    public void setAbsence(Boolean absence) {
        IsAbsence = absence;
    }

    public void setAbsenceType(String absenceType) {
        AbsenceType = absenceType;
    }

    public void setAttendanceDateId(String attendanceDateId) {
        AttendanceDateId = attendanceDateId;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setIsSignature(int isSignature) {
        IsSignature = isSignature;
    }

    public void setAttendanceTimes(List<GetLinkMonthlyAttendanceResponse.BaseAttTime> attendanceTimes) {
        AttendanceTimes = attendanceTimes;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setLocalDate(String localDate) {
        LocalDate = localDate;
    }
}
