/*
 * Carries one billing address payload and returns it as received, so it is null when the reply has
 * none.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.BillingAddress;
import com.jaldedex.careconnect.net.MBaseResponse;

public class BillingAddressResponse extends MBaseResponse {
    BillingAddress Data;

    public BillingAddress getData() {
        return Data;
    }
}
