/*
 * Wraps one FamilyProfileInfo as Data, returned unchanged by getData; it has no default and stays
 * null until assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.FamilyProfileInfo;

public class CreateFamilyResponse extends MBaseResponse {

    FamilyProfileInfo Data;

    public FamilyProfileInfo getData() {
        return Data;
    }
}
