/*
 * Wraps a single Payment record; getData returns it as held, which is null when none was set.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.Payment;
import com.jaldedex.careconnect.net.MBaseResponse;

public class PaymentInfoResponse extends MBaseResponse{

    Payment Data;

    public Payment getData() {
        return Data;
    }
}
