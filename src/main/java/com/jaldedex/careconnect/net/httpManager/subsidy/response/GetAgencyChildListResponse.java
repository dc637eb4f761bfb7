/*
 * Holds one page of LinkChild records with a Pager for page position and totals; getData copies
 * the list, while getPager returns the Pager as stored, possibly null.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.LinkChild;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAgencyChildListResponse extends MBaseResponse {

    Pager Pager;
    List<LinkChild> Data;

    public Pager getPager() {
        return Pager;
    }

    public ArrayList<LinkChild> getData() {
        // The copy leaves Data unchanged when callers add or remove items; a null Data becomes an
        // empty list.
        return Data == null? new ArrayList<LinkChild>(): new ArrayList<>(Data);
    }

    /**
     * Paging state, with pageSize defaulting to 50 and currentPage to 0 when not set; both totals
     * default to 0.
     */
    public class Pager implements Serializable {
        int pageSize = 50;
        int currentPage = 0;

        int totalRecords;
        int totalPageNumber;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public int getTotalPageNumber() {
            return totalPageNumber;
        }
    }
}
