/*
 * Holds one text result; its getter turns a null Data into an empty string.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class SaveDictionaryOrderResponse extends MBaseResponse {
    String Data = "";

    public String getData() {
        return Data == null ? "" : Data;
    }
}
