/*
 * Holds daily child records plus a Total count that is stored separately from the list.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;

import java.util.ArrayList;
import java.util.List;

public class GetDailyChildListMsignRuleResponse extends MBaseResponse {

    int Total = 0;
    List<DailyChildReturnType> Data;

    public int getTotal() {
        return Total;
    }

    public ArrayList<DailyChildReturnType> getData() {
        // Copies the list on each call; Total is not derived from it, so it can differ from the
        // returned size.
        return Data == null? new ArrayList<>(): new ArrayList<>(Data);
    }
}
