/*
 * Pairs a ChildInfo with a FamilyId; FamilyId starts as an empty string, while Data starts null
 * and is returned unchanged.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ChildInfo;

public class GetChildDetailResponse extends MBaseResponse {
    ChildInfo Data;
    String FamilyId = "";

    public ChildInfo getData() {
        return Data;
    }

    public String getFamilyId() {
        return FamilyId;
    }
}
