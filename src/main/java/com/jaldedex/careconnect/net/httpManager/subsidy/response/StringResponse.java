/*
 * Holds a single string result and returns an empty string instead of null.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class StringResponse extends MBaseResponse {

    String Data = "";

    public String getData() {
        return Data == null? "": Data;
    }
}
