/*
 * Holds one parent payment account that is linked to an entity by type and id, along with its
 * Stripe id. Only the account name, linked entity, customer id and Stripe id have setters; the id,
 * audit fields and row version can only be read. The defaults are -1 for the customer and the
 * updating user, 0 for the creating user, and 1 for the row version.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class ParentAccountModel implements Serializable {
    String Id = "";
    int CustomerId = -1;
    String AccountName = "";
    String LinkedEntityType = "";
    String LinkedEntityId = "";
    boolean IsPrimary = false;
    String StripeId = "";
    boolean Disable = false;
    int UpdateUserId = -1;
    int CreateUserId = 0;
    String CreateTime = "";
    String UpdateTime = "";
    int RowVersion = 1;

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setLinkedEntityId(String linkedEntityId) {
        LinkedEntityId = linkedEntityId;
    }

    public void setLinkedEntityType(String linkedEntityType) {
        LinkedEntityType = linkedEntityType;
    }

    /**
     * The customer id stays -1 until this is called.
     */
    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public void setStripeId(String stripeId) {
        StripeId = stripeId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getId() {
        return Id;
    }

    public int getUpdateUserId() {
        return UpdateUserId;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public int getRowVersion() {
        return RowVersion;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getLinkedEntityId() {
        return LinkedEntityId;
    }

    public String getLinkedEntityType() {
        return LinkedEntityType;
    }

    public String getStripeId() {
        return StripeId;
    }
}
