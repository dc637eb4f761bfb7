/*
 * Permission reply listing permission strings.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;

public class PermissionResponse extends MBaseResponse {

    /**
     * Starts as an empty list, so getData is non-null unless the deserializer writes null.
     */
    ArrayList<String> Data = new ArrayList<>();

    public ArrayList<String> getData() {
        return Data;
    }
}
