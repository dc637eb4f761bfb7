/*
 * Adds a list of download models as Data; the field has no default, so it starts as null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;

import java.util.ArrayList;

public class DocumentDownloadResp extends MBaseResponse {
    public ArrayList<DocumentDownloadModel> Data;
}
