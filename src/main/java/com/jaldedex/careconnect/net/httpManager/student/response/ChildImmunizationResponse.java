/*
 * Holds a string-to-string map as Data; getData returns that same map, so changes made through it
 * show in this response, and it is null until assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.HashMap;

public class ChildImmunizationResponse extends MBaseResponse {

    HashMap<String, String> Data;

    public HashMap<String, String> getData() {
        return Data;
    }
}
