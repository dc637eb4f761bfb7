/*
 * Holds attendance dates as strings, plus a Pager reused from the subsidy response types.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetAgencyChildListResponse;

import java.util.ArrayList;

public class GetChildAttendanceDateByCustomerResponse extends MBaseResponse{
    ArrayList<String> Data;
    GetAgencyChildListResponse.Pager Pager;

    /**
     * Returns a fresh empty list when Data is null.
     */
    public ArrayList<String> getData() {
        return Data == null ?new ArrayList<>():Data;
    }
}
