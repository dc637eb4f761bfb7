/*
 * Returns the care calendar list as a fresh ArrayList copy, or a new empty list when Data is null,
 * so callers can change it without affecting the stored list.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.CareCalendar;

import java.util.ArrayList;
import java.util.List;

public class GetCareCalendarListResponse extends MBaseResponse {
    List<CareCalendar> Data;

    public ArrayList<CareCalendar> getData() {
        if (Data == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(Data);
        }
    }
}
