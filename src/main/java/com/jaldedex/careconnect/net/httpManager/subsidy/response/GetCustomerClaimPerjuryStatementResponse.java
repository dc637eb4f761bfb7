/*
 * Holds template detail entries for a claim statement, plus a customization flag and a template
 * code id; only the detail list, and each entry's language and content, have getters.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCustomerClaimPerjuryStatementResponse extends MBaseResponse {

    Boolean IsCustomize = false;
    String TemplateCodeId = "";
    ArrayList<TemplateDetailsReturnEntity_Admin> Data = new ArrayList<>();

    public ArrayList<TemplateDetailsReturnEntity_Admin> getData() {
        // Data starts as an empty list, and this check also covers it being set to null; a
        // non-null list is returned uncopied.
        return Data == null? new ArrayList<TemplateDetailsReturnEntity_Admin>(): Data;
    }

    /**
     * Each entry defaults to language 1, version 0, empty strings and an empty metadata map.
     */
    public class TemplateDetailsReturnEntity_Admin {

        String DetailsId = "";
        String DetailsTempalteCodeId = "";
        int DetailsLanguage = 1;
        int DetailsVersion = 0;
        String DetailsDescription = "";
        String DetailsContent = "";
        String DetailsMetaData = "";
        HashMap<String, Object> DetailsMetaEntity = new HashMap<>();

        public int getDetailsLanguage() {
            return DetailsLanguage;
        }

        public String getDetailsContent() {
            return DetailsContent;
        }
    }
}
