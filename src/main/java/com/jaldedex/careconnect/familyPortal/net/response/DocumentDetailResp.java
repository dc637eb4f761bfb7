/*
 * Adds a single document detail model as Data to the shared response.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.DocumentDetailModel;

public class DocumentDetailResp extends MBaseResponse {
    public DocumentDetailModel Data;
}
