/*
 * Holds DailyListItem entries and a Total, which is public and also readable through getTotal.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.DailyListItem;

import java.util.ArrayList;
import java.util.List;

public class GetDailyChildListResponse extends MBaseResponse {

    public int Total = 0;
    List<DailyListItem> Data;

    public int getTotal() {
        return Total;
    }

    public ArrayList<DailyListItem> getData() {
        // A null Data yields an empty list; otherwise a copy is returned, so callers cannot change
        // Data through it.
        return Data == null? new ArrayList<DailyListItem>(): new ArrayList<>(Data);
    }
}
