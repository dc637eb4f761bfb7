/*
 * Holds upload history items with a DynamoPager. The fields are public and also exposed through
 * getters.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.DocumentUploadHistoryItem;
import com.jaldedex.careconnect.familyPortal.model.DynamoPager;

import java.util.ArrayList;

public class GetUploadDocumentHistoryListResponse extends MBaseResponse {
    public ArrayList<DocumentUploadHistoryItem> DocumentUploadItems;
    public DynamoPager Pager;

    /**
     * There is no null fallback: a missing list is returned as null.
     */
    public ArrayList<DocumentUploadHistoryItem> getDocumentUploadItems() {
        return DocumentUploadItems;
    }

    public DynamoPager getPager() {
        return Pager;
    }
}
