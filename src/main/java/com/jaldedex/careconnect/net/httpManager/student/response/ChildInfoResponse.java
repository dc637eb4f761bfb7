/*
 * Pairs one ChildInfo with a FamilyId string; FamilyId starts empty while Data starts null, so
 * callers should check Data before using it.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ChildInfo;

public class ChildInfoResponse  extends MBaseResponse {

    ChildInfo Data;
    String FamilyId = "";

    public String getFamilyId() {
        return FamilyId;
    }

    public ChildInfo getData() {
        return Data;
    }
}
