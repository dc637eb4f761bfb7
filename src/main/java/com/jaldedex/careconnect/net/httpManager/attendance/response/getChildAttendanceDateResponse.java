/*
 * Reply holding a list of child attendance date items; getData returns an empty list when Data is
 * missing, so callers can loop without a null check.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.ChildAttendanceDateItem;

import java.util.ArrayList;

public class getChildAttendanceDateResponse extends MBaseResponse {
    ArrayList<ChildAttendanceDateItem> Data;

    public ArrayList<ChildAttendanceDateItem> getData() {
        return Data == null ? new ArrayList<>() : Data;
    }
}
