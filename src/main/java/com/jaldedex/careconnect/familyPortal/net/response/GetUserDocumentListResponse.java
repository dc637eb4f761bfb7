/*
 * Holds user document items with a DynamoPager.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.DocumentItemEx;
import com.jaldedex.careconnect.familyPortal.model.DynamoPager;

import java.util.ArrayList;

public class GetUserDocumentListResponse extends MBaseResponse{
    /**
     * Starts as an empty list, so getDocumentItems returns non-null unless something assigns null.
     */
    ArrayList<DocumentItemEx> DocumentItems = new ArrayList<>();
    DynamoPager Pager;

    public ArrayList<DocumentItemEx> getDocumentItems() {
        return DocumentItems;
    }

    /**
     * Pager has no default and may be null.
     */
    public DynamoPager getPager() {
        return Pager;
    }

}
