/*
 * Holds a NewSignProcessReturnModel as Data and returns it as stored, so getData can return null.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.NewSignProcessReturnModel;

public class ConfirmSubmitResponse extends MBaseResponse {

    NewSignProcessReturnModel Data;

    public NewSignProcessReturnModel getData() {
        return Data;
    }
}
