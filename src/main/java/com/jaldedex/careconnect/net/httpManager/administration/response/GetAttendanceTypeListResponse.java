/*
 * Carries a list of attendance types and exposes it as a fresh ArrayList, empty when the payload
 * has none.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;

import java.util.ArrayList;
import java.util.List;

public class GetAttendanceTypeListResponse extends MBaseResponse {
    List<AttendanceTypeItem> Data;

    public ArrayList<AttendanceTypeItem> getData() {
        if (Data == null)
            return new ArrayList<>();
        // The copy is shallow, so callers can reshape the list freely while the items themselves
        // stay shared.
        return new ArrayList<>(Data);
    }
}
