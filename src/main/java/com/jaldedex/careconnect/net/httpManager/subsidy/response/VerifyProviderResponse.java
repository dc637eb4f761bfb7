/*
 * Holds a GetClaimSubmissionSummaryReturnModel as Data; getData returns it as stored, so callers
 * must handle null.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.GetClaimSubmissionSummaryReturnModel;

public class VerifyProviderResponse extends MBaseResponse {

    GetClaimSubmissionSummaryReturnModel Data;

    public GetClaimSubmissionSummaryReturnModel getData() {
        return Data;
    }
}
