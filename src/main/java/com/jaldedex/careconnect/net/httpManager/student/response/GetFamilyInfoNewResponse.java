/*
 * Wraps a single BasicFamilyInfoResponseModel from a server response; getData returns the stored
 * object and yields null when none was assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.BasicFamilyInfoResponseModel;

public class GetFamilyInfoNewResponse extends MBaseResponse {

    BasicFamilyInfoResponseModel Data;

    public BasicFamilyInfoResponseModel getData() {
        return Data;
    }
}
