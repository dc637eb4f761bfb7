/*
 * Reduces a SubmissionInfo to the claim id and provider id of one claim, taking the provider id
 * from the submission's site id.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class ClaimObj  implements Serializable {

    String ProviderId = "";
    String ClaimId = "";
    /**
     * The constructor reads info directly, so info must be non-null.
     */
    public ClaimObj(SubmissionInfo info){
        this.ClaimId = info.getClaimId();
        this.ProviderId = info.getSiteId();

    }

    public String getProviderId() {
        return ProviderId;
    }

    public String getClaimId() {
        return ClaimId;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setClaimId(String claimId) {
        ClaimId = claimId;
    }
}
