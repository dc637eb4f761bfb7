/*
 * Holds the editable attendance of one child on one date: ids, the date, absence flag and type,
 * comment, chosen attendance types, status, signature state and a list of sign-in/sign-out pairs.
 * Getters replace null fields with empty values. The list helpers split or copy the pairs by their
 * delete flag, and each returns a new list, so adding or removing entries there leaves the stored
 * list unchanged.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttendanceViewData implements Serializable {
    private String FamilyId = "";             //家庭編號
    private String ChildId = "";              //兒童編號
    private String SiteId = "";               //地點編號
    private String Comment = "";
    private String AttendanceDateId = "";
    private String AbsenceType = "";
    private Boolean IsAbsence = false;
    private List<AttTime> InOuts = new ArrayList<>();
    private Boolean AttendanceTypeChanged =false;
    private List<String> AttendanceTypes = new ArrayList<>();
    private String AttDate = "";
    private String ClassroomId = "";
    private int AttendanceStatus = 0;
    /**
     * Stays -1 until setIsSignature is called; the class itself attaches no meaning to any value.
     */
    private int isSignature = -1;
    private boolean changeInout = false;
    private Boolean Delete = false;

    public void setChangeInout(boolean changeInout) {
        this.changeInout = changeInout;
    }

    public boolean isChangeInout() {
        return changeInout;
    }

    public int getIsSignature() {
        return isSignature;
    }

    public void setIsSignature(int isSignature) {
        this.isSignature = isSignature;
    }

    public String getFamilyId() {
        if (FamilyId == null)
            return "";
        return FamilyId;
    }

    public String getChildId() {
        if (ChildId == null)
            return "";
        return ChildId;
    }

    public String getSiteId() {
        if (SiteId == null)
            return "";
        return SiteId;
    }

    public String getComment() {
        if (Comment == null)
            return "";
        return Comment;
    }

    public String getAttendanceDateId() {
        if (AttendanceDateId == null)
            return "";
        return AttendanceDateId;
    }

    public String getAbsenceType() {
        if (AbsenceType == null)
            return "";
        return AbsenceType;
    }

    public Boolean getAbsence() {
        if (IsAbsence == null)
            return false;
        return IsAbsence;
    }

    /**
     * Unlike the other Boolean getters, a null here reads as true, so an unset flag counts as
     * changed.
     */
    public Boolean getAttendanceTypeChanged() {
        if (AttendanceTypeChanged == null)
            return true;
        return AttendanceTypeChanged;
    }

    public Boolean getDelete() {
        if (Delete == null)
            return false;
        return Delete;
    }

    public int getAttendanceStatus() {
        return AttendanceStatus;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object. When the field
     * is null, the empty list returned is not stored, so anything added to it is lost.
     */
    public List<AttTime> getInOuts() {
        if (InOuts == null)
            return new ArrayList<>();
        return InOuts;
    }

    /**
     * Collects the pairs whose delete flag is true, in list order, sharing the pair objects rather
     * than copying them. With InOuts holding A (not deleted) and B (deleted), the result is [B].
     */
    public ArrayList<AttTime> getDeleteInOuts() {
        ArrayList<AttTime> times = new ArrayList<>();
        if (InOuts == null)
            return times;
        for (AttTime attTime : InOuts) {
            if (attTime.getDelete()) {
                times.add(attTime);
            }
        }
        return times;
    }

    public ArrayList<AttTime> getNewInOuts() {
        if (InOuts == null)
            return new ArrayList<>();
        // A new list of the same AttTime objects: removing entries leaves InOuts intact, but
        // editing a pair's times edits the stored pair.
        return new ArrayList<>(InOuts);
    }

    public ArrayList<AttTime> getCreatedInOuts() {
        if (InOuts == null)
            return new ArrayList<>();
        ArrayList<AttTime> times = new ArrayList<>();
        for (AttTime attTime : InOuts) {
            // Each copy carries over the id, the delete flag and both times, but not the change
            // flag, which resets to false in the new AttTime.
            AttTime item = new AttTime();
            item.setTimeId(attTime.getTimeId());
            item.setDelete(attTime.getDelete());
            item.setSignIn(attTime.getSignIn());
            item.setSignOut(attTime.getSignOut());
            times.add(item);
        }
        return times;
    }

    /**
     * Does the opposite of getDeleteInOuts and keeps pairs whose delete flag is false, so for A
     * (not deleted) and B (deleted) it returns [A].
     */
    public ArrayList<AttTime> getValidateInOuts() {
        if (InOuts == null)
            return new ArrayList<>();
        ArrayList<AttTime> attTimes = new ArrayList<>();
        for (AttTime attTime : InOuts) {
            if (!attTime.getDelete())
                attTimes.add(attTime);
        }
        return attTimes;
    }

    /**
     * Returns the stored list, not a copy; a null field gives a fresh empty list that is not kept.
     */
    public List<String> getAttendanceTypes() {
        if (AttendanceTypes == null)
            return new ArrayList<>();
        return AttendanceTypes;
    }

    public String getAttDate() {
        if (AttDate == null)
            return "";
        return AttDate;
    }

    public String getClassroomId() {
        if (ClassroomId == null)
            return "";
        return ClassroomId;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setAttendanceDateId(String attendanceDateId) {
        AttendanceDateId = attendanceDateId;
    }

    public void setAbsenceType(String absenceType) {
        AbsenceType = absenceType;
    }

    public void setAbsence(Boolean absence) {
        IsAbsence = absence;
    }

    public void setAttDate(String attDate) {
        AttDate = attDate;
    }

    public void setAttendanceStatus(int attendanceStatus) {
        AttendanceStatus = attendanceStatus;
    }

    public void setAttendanceTypeChanged(Boolean attendanceTypeChanged) {
        AttendanceTypeChanged = attendanceTypeChanged;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setAttendanceTypes(List<String> attendanceTypes) {
        AttendanceTypes = attendanceTypes;
    }

    public void setClassroomId(String classroomId) {
        ClassroomId = classroomId;
    }

    public void setDelete(Boolean delete) {
        Delete = delete;
    }

    public void setInOuts(List<AttTime> inOuts) {
        InOuts = inOuts;
    }
}
