/*
 * Carries a list of early-submit check results but exposes only its first entry.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.model.ccm.CheckAgencyProhibitEarlySubmitRtnModel;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;

public class CheckClaimResponse extends MBaseResponse {

    ArrayList<CheckAgencyProhibitEarlySubmitRtnModel> Data = new ArrayList<>();

    public CheckAgencyProhibitEarlySubmitRtnModel getData() {
        // A null or empty Data yields a new default model, so a missing list never comes back as
        // null.
        return Data == null || Data.isEmpty()? new CheckAgencyProhibitEarlySubmitRtnModel(): Data.get(0);
    }
}
