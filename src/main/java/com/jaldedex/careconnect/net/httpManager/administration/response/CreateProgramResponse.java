/*
 * Carries a single string result and never returns null; a null value becomes an empty string.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class CreateProgramResponse extends MBaseResponse {
    String Data = "";
    public String getData() {
        return Data == null ? "" : Data;
    }
}
