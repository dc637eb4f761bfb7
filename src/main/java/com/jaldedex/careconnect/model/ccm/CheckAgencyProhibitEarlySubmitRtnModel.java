/*
 * Holds a claim-submission check result: the claim id, whether submission is allowed, a numeric
 * check code and a reason, defaulting to not allowed.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

//检查打卡时间是否可以提交给CCA
public class CheckAgencyProhibitEarlySubmitRtnModel implements Serializable {
    String ClaimId="";
    boolean CouldSubmit=false;
    int CheckCode=0;
    String Reason="";

    public String getClaimId() {
        return ClaimId;
    }

    public boolean isCouldSubmit() {
        return CouldSubmit;
    }

    public int getCheckCode() {
        return CheckCode;
    }
}
