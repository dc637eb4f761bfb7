/*
 * Carries the string result of an add-family-note call; Data starts as an empty string and is
 * returned unchanged.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class AddFamilyNoteResponse  extends MBaseResponse {

    String Data = "";

    public String getData() {
        return Data;
    }
}
