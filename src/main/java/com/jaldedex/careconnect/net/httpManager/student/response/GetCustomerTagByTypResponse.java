/*
 * Carries a list of strings returned by a server response.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;

public class GetCustomerTagByTypResponse extends MBaseResponse {
    ArrayList<String> Data;

    public ArrayList<String> getData() {
        // A null Data yields a new empty list; otherwise the stored list itself is returned, so a
        // caller's changes reach it.
        return Data == null ? new ArrayList<>() : Data;
    }
}
