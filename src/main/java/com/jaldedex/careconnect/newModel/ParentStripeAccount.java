/*
 * Pairs an Account with a string account value, both settable and returned as stored.
 * StripeAccount starts as "" and ParentAccount as null until setParentAccount is called.
 */
package com.jaldedex.careconnect.newModel;

import com.jaldedex.careconnect.newModel.user.Account;

import java.io.Serializable;

public class ParentStripeAccount implements Serializable {
    Account ParentAccount;
    String StripeAccount="";

    public Account getParentAccount() {
        return ParentAccount;
    }

    public String getStripeAccount() {
        return StripeAccount;
    }

    public void setParentAccount(Account parentAccount) {
        ParentAccount = parentAccount;
    }

    public void setStripeAccount(String stripeAccount) {
        StripeAccount = stripeAccount;
    }
}
