/*
 * Carries one customer program payload and returns it as received, with no fallback when absent.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.user.CustomerProgram;

public class GetProgramDetailResponse extends MBaseResponse {
    CustomerProgram Data;

    public CustomerProgram getData() {
        return Data;
    }
}
