/*
 * Adds a list of form models as Data; the field has no default, so it starts as null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.DocumentFormModel;

import java.util.ArrayList;

public class DocumentFormResp extends MBaseResponse {
    public ArrayList<DocumentFormModel> Data;
}
