/*
 * Holds child attendance-sign entries and returns them as a fresh ArrayList, or an empty list when
 * Data is null. Adding or removing entries on the result leaves Data unchanged.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ChildAttSignInfo;

import java.util.ArrayList;
import java.util.List;

public class GetSiteChildrenResponseV2 extends MBaseResponse {

    List<ChildAttSignInfo> Data;

    public ArrayList<ChildAttSignInfo> getData() {

        if((Data==null)){
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }

}
