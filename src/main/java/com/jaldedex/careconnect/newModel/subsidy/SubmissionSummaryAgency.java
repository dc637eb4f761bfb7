/*
 * Serializable holder of agency summary text; only NeedVerifyPassword has a getter, which returns
 * the field without a null check.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class SubmissionSummaryAgency implements Serializable {
    String CustomerId = "";
    String Code = "";
    String NeedSign = "";
    String NeedVerifyPassword = "";
    String CustomerLogo = "";

    public String getNeedVerifyPassword() {
        return NeedVerifyPassword;
    }

}
