/*
 * Unwraps the attendance list from a nested Attendance object.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;

import java.util.ArrayList;

public class GetDailyAttendanceChildResponse extends MBaseResponse {

    Attendance Data;

    public ArrayList<DailyChildReturnType> getAttendanceChild() {
        // A null Data gives an empty list; otherwise Attendance.getAttendList supplies the list,
        // which is also empty when absent.
        return Data == null? new ArrayList<>(): Data.getAttendList();
    }
}
