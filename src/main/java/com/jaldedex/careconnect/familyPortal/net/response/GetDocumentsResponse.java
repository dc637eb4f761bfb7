/*
 * Turns a paged document response into DocumentList objects, for either the regular or the
 * uploaded documents. Both getters copy the pager's start index as a JSON string, attach the
 * matching list, and set hasMore from the pager's counts and start index.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.DocumentList;
import com.jaldedex.careconnect.familyPortal.model.DocumentModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetDocumentsResponse extends BaseResponse{

    ArrayList<DocumentModel> documentItems;
    pager pager;
    ArrayList<DocumentModel> documentUploadItems;
    /**
     * Builds a page from documentItems. hasMore is true only when totalRecords >= pageSize and the
     * start-index object has at least one key.
     */
    public DocumentList getDocumentItems(){
        DocumentList documentList = new DocumentList();
        // Requires pager and its startIndex to be non-null; if either is missing, a
        // NullPointerException is thrown here.
        documentList.setPagerStartIndexJson(pager.getStartIndex());
        documentList.setArrayList(documentItems);
        // Example: with pageSize 10, totalRecords 25 passes this check, while totalRecords 5 fails
        // it and hasMore is set to false.
        if(pager.getTotalRecords() >= pager.getPageSize()){
            documentList.setHasMore(true);

            // An empty start-index object overrides the count check and clears hasMore.
            if(pager.startIndex.length() == 0){
                documentList.setHasMore(false);
            }
        }else{
            documentList.setHasMore(false);
        }
        return documentList;
    }


    /**
     * Applies the same paging rule as getDocumentItems, to documentUploadItems.
     */
    public DocumentList getDocumentUploadItems(){
        DocumentList documentList = new DocumentList();
        documentList.setPagerStartIndexJson(pager.getStartIndex());
        documentList.setArrayList(documentUploadItems);
        if(pager.getTotalRecords() >= pager.getPageSize()){
            documentList.setHasMore(true);

            if(pager.startIndex.length() == 0){
                documentList.setHasMore(false);
            }
        }else{
            documentList.setHasMore(false);
        }
        return documentList;
    }


    /**
     * Inner pager holding the start index as a JSONObject along with page counters;
     * totalPageNumber has no getter.
     */
    class pager{

        JSONObject startIndex;
        int pageSize;
        int totalPageNumber;
        int totalRecords;

        public String getStartIndex(){
            // JSONObject.toString returns compact JSON text for the start index.
            return startIndex.toString();
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalRecords() {
            return totalRecords;
        }
    }
}
