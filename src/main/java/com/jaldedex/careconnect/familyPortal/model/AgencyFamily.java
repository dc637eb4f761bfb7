/*
 * Groups one family's parent, the children billed for, the customer information and the parent's
 * Stripe account record, plus an auto-pay flag that defaults to false, into one Serializable
 * object. Parent, Children and CustomerInfo have no setters here, so only same-package code or a
 * mechanism that writes fields directly can fill them.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AgencyFamily implements Serializable {
    Parent Parent;
    ArrayList<ChildrenForPay> Children;
    CustomerInfo CustomerInfo;
    ParentStripeAccount account;
    boolean autoPay = false;

    public boolean isAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    public ParentStripeAccount getAccount() {
        return account;
    }

    public void setAccount(ParentStripeAccount account) {
        this.account = account;
    }

    public ArrayList<ChildrenForPay> getChildren() {
        return Children;
    }

    public com.jaldedex.careconnect.familyPortal.model.CustomerInfo getCustomerInfo() {
        return CustomerInfo;
    }

    public com.jaldedex.careconnect.familyPortal.model.Parent getParent() {
        return Parent;
    }
}
