/*
 * Holds one page of ChildrenInfo records with the newModel Pager, not the Pager nested in
 * GetAgencyChildListResponse.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.Pager;
import com.jaldedex.careconnect.newModel.student.ChildrenInfo;

import java.util.ArrayList;
import java.util.List;

public class GetLinkableChildResponse extends MBaseResponse {

    Pager Pager;
    List<ChildrenInfo> Data;

    public Pager getPager() {
        return Pager;
    }

    public ArrayList<ChildrenInfo> getData() {
        // A null Data yields an empty list; otherwise a copy is returned.
        return Data == null? new ArrayList<>(): new ArrayList<>(Data);
    }
}
