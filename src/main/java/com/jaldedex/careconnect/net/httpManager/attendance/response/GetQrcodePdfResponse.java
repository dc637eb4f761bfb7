/*
 * Holds a list of string-to-string maps that starts empty; getData returns that list itself, not a
 * copy.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class GetQrcodePdfResponse extends MBaseResponse {

    ArrayList<HashMap<String,String>> Data=new ArrayList<>();

    public ArrayList<HashMap<String, String>> getData() {
        return Data;
    }
}
