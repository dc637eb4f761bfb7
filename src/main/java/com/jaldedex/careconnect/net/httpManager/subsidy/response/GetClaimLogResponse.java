/*
 * Holds claim log entries as EntityLogEX items.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.EntityLogEX;

import java.util.ArrayList;
import java.util.List;

public class GetClaimLogResponse extends MBaseResponse {

    List<EntityLogEX> Data;

    public ArrayList<EntityLogEX> getData() {
        // Returns a new ArrayList on each call: empty for a null Data, otherwise a copy of its
        // entries.
        return Data == null? new ArrayList<EntityLogEX>(): new ArrayList<>(Data);
    }
}
