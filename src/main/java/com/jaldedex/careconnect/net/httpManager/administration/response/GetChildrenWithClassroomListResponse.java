/*
 * Carries a page of children with their classrooms plus a Pager. It builds on the family portal's
 * MBaseResponse rather than the one in the net package.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;
import com.jaldedex.careconnect.newModel.ChildrenInfoWithClassroomModel;
import com.jaldedex.careconnect.newModel.Pager;

import java.util.ArrayList;

public class GetChildrenWithClassroomListResponse extends MBaseResponse {
    ArrayList<ChildrenInfoWithClassroomModel> Data;
    Pager Pager;

    public ArrayList<ChildrenInfoWithClassroomModel> getData() {
        // Returned as held, with no copy and no empty-list fallback, so callers must allow for
        // null.
        return Data;
    }

    public Pager getPager() {
        return Pager;
    }
}
