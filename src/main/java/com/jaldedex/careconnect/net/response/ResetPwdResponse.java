/*
 * Carries the password-reset reply text, returned as an empty string when missing.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class ResetPwdResponse extends MBaseResponse {

    private String data;

    public String getData() {
        return data == null ? "" : data;
    }

}
