/*
 * Carries a list of customer programs and exposes it as a fresh ArrayList, empty when the payload
 * has none.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.user.CustomerProgram;

import java.util.ArrayList;
import java.util.List;

public class GetCustomerProgramListResponse extends MBaseResponse {
    List<CustomerProgram> Data;

    public ArrayList<CustomerProgram> getData() {
        if (Data == null)
            return new ArrayList<>();
        // The copy is shallow, so removing entries from the result does not alter Data, though the
        // programs are shared.
        return new ArrayList<>(Data);
    }
}
