/*
 * Wraps one page of daily child attendance records with its pager.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;

import java.io.Serializable;
import java.util.ArrayList;

class Attendance implements Serializable {

    ArrayList<DailyChildReturnType> AttendList;

    GetAgencyChildListResponse.Pager pager;

    public ArrayList<DailyChildReturnType> getAttendList() {
        // Returns the stored list itself rather than a copy, so caller edits change this object; a
        // null list becomes a new empty one.
        return AttendList == null? new ArrayList<>(): AttendList;
    }

    public GetAgencyChildListResponse.Pager getPager() {
        return pager;
    }
}
