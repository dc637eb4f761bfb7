/*
 * Carries a list of site summaries and returns the held list itself, so edits by callers change
 * Data.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.SiteSummaryModel;

import java.util.ArrayList;

public class GetSiteSummaryResponse extends MBaseResponse {
    ArrayList<SiteSummaryModel> Data;
    public ArrayList<SiteSummaryModel> getData() {
        // Only an absent Data gives a new empty list, and that list is not stored.
        return Data == null ? new ArrayList<>() : Data;
    }
}
