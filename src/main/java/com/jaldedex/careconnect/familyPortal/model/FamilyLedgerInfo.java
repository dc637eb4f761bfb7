/*
 * Serializable record of one family ledger entry, exposing its fields both publicly and through
 * getters, with setters for only some of them such as amount, status and sequence number.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyLedgerInfo implements Serializable
{
    public String transId = "";
    public String prentId = "";
    public String parentFirstName = "";
    public String parentLastName = "";
    public String familyId = "";
    public String customerId = "";
    public String postDate = "";
    public String dueDate = "";
    /**
     * Defaults to -1 rather than 0 until setStatus or a direct assignment changes it.
     */
    public int status = -1;
    public double amount = 0.00;
    public double chargeBalance = 0.00;
    public String comment = "";
    public String sequenceNo = "";
    public String thirdPartyAccountName = "";
    /**
     * The field and isThirdAccount() share a name, which Java allows because fields and methods
     * live in separate namespaces.
     */
    public boolean isThirdAccount = false;
    /**
     * No initializer, so items is null and getItems returns null until a list is assigned; callers
     * iterating it must check.
     */
    public ArrayList<LedgerInvoiceItem> items;
    /**
     * Stored as an int with default 0 and returned unchanged by getIsPayment.
     */
    public int isPayment = 0;
    public String periodStart = "";
    public String periodEnd = "";
    /**
     * No initializer, so planId defaults to 0.
     */
    public int planId;
    /**
     * Stored as an int with default 0; the boolean disable below is a separate field with no
     * accessor in this class.
     */
    public int collectionAccountDisable = 0;
    public boolean disable = false;
    /**
     * Independent of amount; only amount has a setter, so actuallyAmount changes only through
     * direct field access.
     */
    public double actuallyAmount = 0.00;

    public void setChargeBalance(double chargeBalance) {
        this.chargeBalance = chargeBalance;
    }

    public boolean isThirdAccount() {
        return isThirdAccount;
    }

    public int getStatus() {
        return status;
    }

    public String getDueDate() {
        return dueDate;
    }

    public double getActuallyAmount() {
        return actuallyAmount;
    }

    public double getAmount() {
        return amount;
    }

    public double getChargeBalance() {
        return chargeBalance;
    }

    public int getPlanId() {
        return planId;
    }

    public String getComment() {
        return comment;
    }

    public String getPeriodEnd() {
        return periodEnd;
    }

    public String getPeriodStart() {
        return periodStart;
    }


    public String getPostDate() {
        return postDate;
    }

    public String getTransId() {
        return transId;
    }

    public String getThirdPartyAccountName() {
        return thirdPartyAccountName;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public String getParentLastName() {
        return parentLastName;
    }

    public String getParentFirstName() {
        return parentFirstName;
    }

    public String getFamilyId() {
        return familyId;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public int getCollectionAccountDisable() {
        return collectionAccountDisable;
    }


    /**
     * Returns the live list, not a copy, so changes made by the caller affect this entry.
     */
    public ArrayList<LedgerInvoiceItem> getItems() {
        return items;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPrentId() {
        return prentId;
    }


    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setParentFirstName(String parentFirstName) {
        this.parentFirstName = parentFirstName;
    }

    public void setParentLastName(String parentLastName) {
        this.parentLastName = parentLastName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
