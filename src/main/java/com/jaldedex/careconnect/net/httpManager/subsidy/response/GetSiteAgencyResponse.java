/*
 * Holds a list of Agency records.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.Agency;

import java.util.ArrayList;
import java.util.List;

public class GetSiteAgencyResponse extends MBaseResponse {

    List<Agency> Data;

    public ArrayList<Agency> getData() {
        // Gives each caller its own ArrayList, empty when Data is null, so Data is never changed
        // through the result.
        return Data == null? new ArrayList<Agency>(): new ArrayList<>(Data);
    }
}
