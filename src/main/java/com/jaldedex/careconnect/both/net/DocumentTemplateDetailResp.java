/*
 * Response extending MBaseResponse whose Data field holds a TemplateCodeReturnEntity from the
 * family portal models.
 */
package com.jaldedex.careconnect.both.net;

import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

public class DocumentTemplateDetailResp extends MBaseResponse {

    public TemplateCodeReturnEntity Data;
}
