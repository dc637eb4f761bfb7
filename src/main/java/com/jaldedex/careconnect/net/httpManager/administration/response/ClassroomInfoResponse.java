/*
 * Carries one classroom payload and returns it as received, with no fallback when it is absent.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.AdministrationClassroom;
import com.jaldedex.careconnect.net.MBaseResponse;

public class ClassroomInfoResponse extends MBaseResponse {
    AdministrationClassroom Data;

    public AdministrationClassroom getData() {
        return Data;
    }
}
