/*
 * Wraps the list of ChildInfo records returned by a server response.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ChildInfo;

import java.util.ArrayList;
import java.util.List;

public class GetFamilyChildListResponse extends MBaseResponse {
    List<ChildInfo> Data;

    /**
     * Always returns a new ArrayList: empty when Data is null, otherwise a shallow copy, so adding
     * or removing items never changes Data.
     */
    public ArrayList<ChildInfo> getData() {
        if (Data == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<ChildInfo>(Data);
        }
    }
}
