/*
 * Response extending MBaseResponse whose Data field carries one document submit-detail model.
 */
package com.jaldedex.careconnect.both.net;

import com.jaldedex.careconnect.both.model.DocumentSubmitDetailModel;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

public class DocumentSubmitDetailResp extends MBaseResponse {


    public DocumentSubmitDetailModel Data;
}
