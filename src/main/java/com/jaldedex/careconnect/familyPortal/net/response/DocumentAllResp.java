/*
 * Returns a list of document models, with page counters in a nested PaginationModel.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;

import java.util.List;

public class DocumentAllResp extends MBaseResponse {
    public List<DocumentAllModel> Data;
    public PaginationModel Pagination;

    /**
     * Inner, non-static class holding the current page, page size, total pages and total records.
     */
    public class PaginationModel {
        public int currentPage;
        public int pageSize;
        public int totalPageNumber;
        public int totalRecords;
    }
}
