/*
 * Wraps one GetParentDetailsNewResponseModel from a server response; getData returns the field as
 * stored, so it is null when no value was assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.GetParentDetailsNewResponseModel;

public class GetParentDetailNewResponse extends MBaseResponse {
    GetParentDetailsNewResponseModel Data;

    public GetParentDetailsNewResponseModel getData() {
        return Data;
    }

}
