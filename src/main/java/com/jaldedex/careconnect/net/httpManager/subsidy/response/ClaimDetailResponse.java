/*
 * Holds one SubmissionInfo as Data; getData returns it unchanged, including null when it is
 * absent.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;

public class ClaimDetailResponse extends MBaseResponse {

    SubmissionInfo Data;

    public SubmissionInfo getData() {
        return Data;
    }
}
