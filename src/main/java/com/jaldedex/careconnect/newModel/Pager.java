/*
 * Holds paging totals, a page size and a start-index map that describe a result page.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;
import java.util.HashMap;

public class Pager implements Serializable {
    int TotalPageNumber;
    int TotalRecords;
    HashMap <String, Object> StartIndex;
    /**
     * Defaults to 20 records per page; the other fields stay zero or null unless written directly.
     */
    int PageSize = 20;

    public HashMap <String, Object> getStartIndex() {
        return StartIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalPageNumber() {
        return TotalPageNumber;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }
}
