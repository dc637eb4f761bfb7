/*
 * Holds form template entries in Data.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;

import java.util.ArrayList;

public class EformListResponse extends MBaseResponse{


    /**
     * Returns a new empty list when Data is null, so callers can iterate without a null check; the
     * empty list is not stored back.
     */
    public ArrayList<TemplateCodeReturnEntity> getData() {
        return Data == null ?new ArrayList<>():Data;
    }

    ArrayList<TemplateCodeReturnEntity> Data ;
}
