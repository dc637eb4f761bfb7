/*
 * Holds a list of AdministrationSite records, with paging counts in a private Pager block that has
 * no getter.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.AdministrationSite;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SiteListResponse extends MBaseResponse {


    private class Pager {
        int currentPage;
        int pageSize;
        int totalPageNumber;
        int totalRecords;

    }

    List<AdministrationSite> Data;
    Pager Pager;

    /**
     * Returns a fresh copy, or an empty list when Data is null, so edits by callers never reach
     * Data.
     */
    public ArrayList<AdministrationSite> getData() {
        if (Data == null){
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }
}
