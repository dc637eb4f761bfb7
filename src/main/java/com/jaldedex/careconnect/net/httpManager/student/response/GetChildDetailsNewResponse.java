/*
 * Wraps one GetChildDetailsNewResponseModel as Data, returned unchanged by getData and null until
 * assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.GetChildDetailsNewResponseModel;

public class GetChildDetailsNewResponse extends MBaseResponse {
    GetChildDetailsNewResponseModel Data;

    public GetChildDetailsNewResponseModel getData() {
        return Data;
    }
}
