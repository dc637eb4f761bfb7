/*
 * Holds a single string result and returns an empty string in place of null.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class SiteCodeResponse extends MBaseResponse {

    String Data;

    public String getData() {
        return Data==null?"":Data;
    }
}
