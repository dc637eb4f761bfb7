/*
 * Wraps a single GetCareDetailsNewResponseModel as Data; getData returns it as is, and it stays
 * null until assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.GetCareDetailsNewResponseModel;

public class GetCareDetailResponse extends MBaseResponse {
    GetCareDetailsNewResponseModel Data;

    public GetCareDetailsNewResponseModel getData() {
        return Data;
    }
}
