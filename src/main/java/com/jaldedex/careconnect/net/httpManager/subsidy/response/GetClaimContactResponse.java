/*
 * Holds the parent contact details for a claim.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.GetClaimParentContactInfoRtnModel;

public class GetClaimContactResponse extends MBaseResponse {

    GetClaimParentContactInfoRtnModel Data;

    public GetClaimParentContactInfoRtnModel getData() {
        // Substitutes a freshly built default model for a null Data, so callers can read fields
        // without a null check.
        return Data == null? new GetClaimParentContactInfoRtnModel(): Data;
    }
}
