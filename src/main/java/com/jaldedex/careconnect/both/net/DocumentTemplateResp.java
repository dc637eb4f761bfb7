/*
 * Response extending MBaseResponse that carries a single TemplateInfoModel in its Data field.
 */
package com.jaldedex.careconnect.both.net;

import com.jaldedex.careconnect.both.model.TemplateInfoModel;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

public class DocumentTemplateResp extends MBaseResponse {


    public TemplateInfoModel Data;
}
