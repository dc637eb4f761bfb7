/*
 * Holds one day's attendance records and rewrites their sign-in and sign-out times so each carries
 * the record's attendance date. A static slot lets other code keep a current reply, while the
 * getters here read only the instance list.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.Attendance;
import com.jaldedex.careconnect.model.ccm.AttendanceTime;
import com.jaldedex.careconnect.model.ccm.Children;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAllAttendanceForDayResponse extends MBaseResponse {

    /**
     * Shared across the app; nothing in this class assigns it.
     */
    public static GetAllAttendanceForDayResponse currentAttendanceResponse;
    List<Attendance> data;

    /**
     * Rewrites the times in place on the held records, so the change also shows through any
     * earlier reference to the same list.
     */
    public List<Attendance> getData() {
        if(data == null)
            return new ArrayList<>();
        for(Attendance attendance: data) {
            if(attendance.getAttendancetimes().size()>0) {
                for(AttendanceTime attendanceTime: attendance.getAttendancetimes()) {
                    if(attendanceTime.getSignin() != null) {
                        // A time that already contains a hyphen counts as prefixed and is left
                        // alone, so repeated calls never prefix twice; for attendance date D and
                        // sign-in 8:00 the stored value becomes "D - 8:00".
                        if(!attendanceTime.getSignin().contains("-"))
                        attendanceTime.setSignin(attendance.getAttendancedate() + " - " + attendanceTime.getSignin());
                    }
                    // Sign-out times get the same date prefix and the same hyphen check as sign-in
                    // times.
                    if(attendanceTime.getSignout() != null) {
                        if(!attendanceTime.getSignout().contains("-"))
                        attendanceTime.setSignout(attendance.getAttendancedate() + " - " + attendanceTime.getSignout());
                    }
                }
            }
        }
        return data;
    }

    public List<Children> getIncompleteChildList() {
        if(data == null)
            return new ArrayList<>();

        List<Children> incompleteChildrenList = new ArrayList<>();
        List<AttendanceTime> timeList = new ArrayList<>();

        for(Attendance attendance: data) {
            // Absence records are passed over, so only records of days the child attended are
            // examined.
            if(!attendance.getIsabsence()) {
                for(AttendanceTime time: attendance.getAttendancetimes()) {
                    if(((time.getSignin() == null || time.getSignin().equals("")) && (time.getSignout() != null && !time.getSignout().equals(""))) ||
                            (time.getSignout() == null || time.getSignout().equals("")) && time.getSignin() != null && time.getSignin().equals("")) {
                        // incomplete records are currently not collected
                    }
                }
            }
        }
        timeList.clear();
        return incompleteChildrenList;
    }

    /**
     * Unlike getIncompleteChildList, this loop also walks the times of absence records.
     */
    public int getUniqueIncompleteChildCount() {
        if(data == null)
            return 0;
        List<String> incompleteChildrenList = new ArrayList<>();
        for(Attendance attendance: data) {
            for(AttendanceTime time: attendance.getAttendancetimes()) {
                if(((time.getSignin() == null || time.getSignin().equals("")) && (time.getSignout() != null && !time.getSignout().equals(""))) ||
                        (time.getSignout() == null || time.getSignout().equals("")) && time.getSignin() != null && time.getSignin().equals("")) {
                    // incomplete records are currently not collected
                }
            }
        }
        return incompleteChildrenList.size();
    }
}
