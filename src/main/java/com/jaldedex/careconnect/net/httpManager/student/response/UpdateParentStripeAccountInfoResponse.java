/*
 * Holds a single string result from a server response, starting as an empty string.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class UpdateParentStripeAccountInfoResponse extends MBaseResponse {
    String Data = "";

    public String getData() {
        return Data;
    }
}
