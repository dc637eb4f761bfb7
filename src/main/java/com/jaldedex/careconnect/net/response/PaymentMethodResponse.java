/*
 * Wraps a single payment-method string, which reads back as empty when absent.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class PaymentMethodResponse extends MBaseResponse {

    String Data;

    public String getData() {
        return Data == null ? "" : Data;
    }
}
