/*
 * Response extending MBaseResponse that carries a list of submitted-document rows in Data and
 * paging counters in Pagination.
 */
package com.jaldedex.careconnect.both.net;

import com.jaldedex.careconnect.both.model.DocumentSubmitModel;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

import java.util.List;

public class DocumentSubmitResp extends MBaseResponse {


    public List<DocumentSubmitModel> Data;
    public PaginationModel Pagination;

    /**
     * Non-static inner class, so each instance is bound to an enclosing response object.
     */
    public class PaginationModel {
        public int currentPage;
        public int pageSize;
        public int totalPageNumber;
        public int totalRecords;

    }
}
