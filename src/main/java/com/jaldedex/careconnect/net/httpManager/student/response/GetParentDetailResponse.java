/*
 * Carries a single GetParentDetailsNewResponseModel from a server response; getData hands back the
 * stored reference, which is null if never set.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.GetParentDetailsNewResponseModel;

public class GetParentDetailResponse extends MBaseResponse {
    GetParentDetailsNewResponseModel Data;

    public GetParentDetailsNewResponseModel getData() {
        return Data;
    }

}
