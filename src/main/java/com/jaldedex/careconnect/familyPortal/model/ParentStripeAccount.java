/*
 * Pairs a parent payment account with its Stripe account string; either may be null when unset.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class ParentStripeAccount implements Serializable {
    ParentAccountModel ParentAccount;
    String StripeAccount;

    public ParentAccountModel getParentAccount() {
        return ParentAccount;
    }

    public String getStripeAccount() {
        return StripeAccount;
    }
}
