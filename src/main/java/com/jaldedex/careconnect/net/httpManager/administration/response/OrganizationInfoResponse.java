/*
 * Carries one organization payload and returns it as received, with no fallback when absent.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.Organization;

public class OrganizationInfoResponse extends MBaseResponse {
    Organization Data;

    public Organization getData() {
        return Data;
    }
}
