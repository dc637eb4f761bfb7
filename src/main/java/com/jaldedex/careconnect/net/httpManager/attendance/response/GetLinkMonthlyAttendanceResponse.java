/*
 * Turns a range of per-day child attendance records into AttendanceViewData objects. getData walks
 * Data and, for each record, copies its absence, status, types, date, IDs, comment and signature
 * fields. It then converts each of the record's attendance times into an AttTime holding a sign-in
 * and sign-out. BaseAttTime is the shape of those attendance times, with a getter and setter for
 * every field.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.model.ccm.ChildAttendanceByRangeReturnType;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.AttTime;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;

import java.util.ArrayList;
import java.util.List;

public class GetLinkMonthlyAttendanceResponse extends MBaseResponse {
    /**
     * This is a non-static inner class, so each instance needs an enclosing response. getData
     * reads only IsDelete, LocalSignIn, LocalSignOut and AttendanceTimeId; the other fields are
     * carried but not converted.
     */
    public class BaseAttTime{
        public String AttendanceDateId = "";
        public String AttendanceTimeId = "";
        public String ChildId = "";
        public String ClassroomId = "";
        public String CustomerId = "";
        public Boolean IsDelete = false;
        public Boolean IsNew = false;
        public String LocalDate = "";
        public String LocalSignIn = "";
        public String LocalSignOut = "";
        public String ProviderId = "";

        public String getLocalDate() {
            return LocalDate;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getProviderId() {
            return ProviderId;
        }

        public String getChildId() {
            return ChildId;
        }

        public String getAttendanceDateId() {
            return AttendanceDateId;
        }

        public String getClassroomId() {
            return ClassroomId;
        }

        /**
         * The getter names drop the Is prefix: getDelete and setDelete read and write IsDelete,
         * and getNew and setNew do the same for IsNew.
         */
        public Boolean getDelete() {
            return IsDelete;
        }

        public Boolean getNew() {
            return IsNew;
        }

        public String getAttendanceTimeId() {
            return AttendanceTimeId;
        }

        public String getLocalSignIn() {
            return LocalSignIn;
        }

        public String getLocalSignOut() {
            return LocalSignOut;
        }

        public void setLocalDate(String localDate) {
            LocalDate = localDate;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public void setProviderId(String providerId) {
            ProviderId = providerId;
        }

        public void setChildId(String childId) {
            ChildId = childId;
        }

        public void setAttendanceDateId(String attendanceDateId) {
            AttendanceDateId = attendanceDateId;
        }

        public void setClassroomId(String classroomId) {
            ClassroomId = classroomId;
        }

        public void setDelete(Boolean delete) {
            IsDelete = delete;
        }

        public void setAttendanceTimeId(String attendanceTimeId) {
            AttendanceTimeId = attendanceTimeId;
        }

        public void setLocalSignIn(String localSignIn) {
            LocalSignIn = localSignIn;
        }

        public void setLocalSignOut(String localSignOut) {
            LocalSignOut = localSignOut;
        }

        public void setNew(Boolean aNew) {
            IsNew = aNew;
        }
    }

    List<ChildAttendanceByRangeReturnType> Data;

    /**
     * Builds a new list of new AttendanceViewData objects on every call, or an empty list when
     * Data is null. Edits to the result never reach Data, and each repeated call does the full
     * conversion again.
     */
    public ArrayList<AttendanceViewData> getData() {
        if(Data==null){
            return new ArrayList<>();
        }
        ArrayList<AttendanceViewData> rtList = new ArrayList<>();
        for(ChildAttendanceByRangeReturnType itry : Data){
            AttendanceViewData nd = new AttendanceViewData();
            nd.setAbsence(itry.getAbsence());
            nd.setAbsenceType(itry.getAbsenceType());
            nd.setAttDate(itry.getLocalDate());
            nd.setAttendanceDateId(itry.getAttendanceDateId());
            nd.setAttendanceStatus(itry.getAttendanceStatus());
            nd.setAttendanceTypes(itry.getAttendanceTypes());
            nd.setChildId(itry.getChildId());
            nd.setClassroomId(itry.getClassroomId());
            nd.setComment(itry.getComment());
            nd.setIsSignature(itry.getIsSignature());

            // Times are converted in the order getAttendanceTimes yields them. Each BaseAttTime
            // holds both a sign-in and a sign-out, so a day with one such entry yields a list with
            // one AttTime.
            ArrayList<AttTime> inouts = new ArrayList<>();
            for(BaseAttTime basetime : itry.getAttendanceTimes()){
                AttTime attTime = new AttTime();
                attTime.setDelete(basetime.getDelete());
                attTime.setSignIn(basetime.getLocalSignIn());
                attTime.setSignOut(basetime.getLocalSignOut());
                // AttendanceTimeId becomes the AttTime's time ID. The time's date, child,
                // classroom, customer, provider and IsNew values are not copied.
                attTime.setTimeId(basetime.getAttendanceTimeId());
                inouts.add(attTime);
            }
            nd.setInOuts(inouts);
            rtList.add(nd);
        }
        return rtList;
    }
}
