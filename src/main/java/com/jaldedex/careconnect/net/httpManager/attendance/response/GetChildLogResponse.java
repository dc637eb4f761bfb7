/*
 * Holds a list of child log entries and returns that list itself, or a new empty list when Data is
 * null.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.ChildLog;

import java.util.ArrayList;

public class GetChildLogResponse extends MBaseResponse {
    ArrayList<ChildLog> Data ;

    public ArrayList<ChildLog> getData() {
        return Data==null?new ArrayList<>():Data;
    }
}
