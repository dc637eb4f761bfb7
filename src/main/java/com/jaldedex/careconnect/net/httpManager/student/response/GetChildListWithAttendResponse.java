/*
 * Holds a page of children with attendance data and its Pager. Unlike the copying getters in
 * nearby responses, getData returns the stored list itself, and both getters may return null since
 * neither field has a default.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.Pager;
import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;

import java.util.ArrayList;

public class GetChildListWithAttendResponse extends MBaseResponse {
    ArrayList<ChildrenInfoNew> Data;
    Pager Pager;

    public ArrayList<ChildrenInfoNew> getData() {
        return Data;
    }

    public Pager getPager() {
        return Pager;
    }
}
