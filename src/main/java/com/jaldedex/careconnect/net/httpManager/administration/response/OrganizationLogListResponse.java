/*
 * Carries a batch of organization log entries plus a LastIndex string, which is returned as
 * received.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.Log;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrganizationLogListResponse extends MBaseResponse {
    String LastIndex;
    List<Log> Data;

    public String getLastIndex() {
        return LastIndex;
    }

    public ArrayList<Log> getData() {
        if (Data == null)
            return new ArrayList<>();
        // Shallow copy, so callers can change the list while Data stays intact; the Log objects
        // are shared.
        return new ArrayList<>(Data);
    }
}
