/*
 * Carries a fee quote as flat float fields, each exposed unchanged. A float that is never set
 * stays 0 by Java's field default, so missing and zero look alike.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class GetTransactionFeeResponse extends MBaseResponse {
    float TransactionFee;
    float PercentFee;
    float FixedFee;
    float Capping;
    float FeeByParent;
    float InvoiceAmount;
    float ApplicationFee;
    String BearFee;
    float GrandTotalAmount;
    float OPApi_ApplicationFee;

    public float getApplicationFee() {
        return ApplicationFee;
    }

    public float getCapping() {
        return Capping;
    }

    public float getFeeByParent() {
        return FeeByParent;
    }

    public float getFixedFee() {
        return FixedFee;
    }

    public float getGrandTotalAmount() {
        return GrandTotalAmount;
    }

    public float getInvoiceAmount() {
        return InvoiceAmount;
    }

    public float getOPApi_ApplicationFee() {
        return OPApi_ApplicationFee;
    }

    public float getPercentFee() {
        return PercentFee;
    }

    public float getTransactionFee() {
        return TransactionFee;
    }

    public String getBearFee() {
        // BearFee is text, and a missing value reads as "0", so callers can compare it without a
        // null check.
        return BearFee == null ? "0" : BearFee;
    }
}
