/*
 * Carries one payment search result as public fields, with getters that turn a null string into ""
 * for most of them. Because the fields are public, code that reads them directly bypasses that
 * null mapping.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class PaymentSearchReturnType implements Serializable {
    public String EOPId="";
    public String ProviderId="";
    public String CustomerId="";
    public String PayDate="";
    public String DocId="";
    /**
     * Stored as a double but set through setAmount(float), so the value is widened from float:
     * passing 0.1f stores 0.10000000149011612, not 0.1. getAmount returns this stored value
     * unchanged.
     */
    public double Amount=0.0;
    public String CreateUserId="";
    public String Site="";
    public String Agency="";
    public String AgencyShortName="";
    /**
     * Has a setter but no getter, so it is read only through the public field.
     */
    public String IsCustomerForm="";
    public String EOPIsRead="";

    public String getEOPIsRead() {
        return EOPIsRead==null?"":EOPIsRead;
    }

    /**
     * Has no null guard, and AgencyShortName has no setter, so it changes only through the public
     * field and returns null if that field is set to null.
     */
    public String getAgencyShortName() {
        return AgencyShortName;
    }

    public void setEOPIsRead(String EOPIsRead) {
        this.EOPIsRead = EOPIsRead;
    }

    public String getDocId() {
        return DocId==null?"":DocId;
    }

    public double getAmount() {
        return Double.valueOf(Amount);
    }

    public String getProviderId() {
        return ProviderId==null?"":ProviderId;
    }

    public String getCustomerId() {
        return CustomerId==null?"":CustomerId;
    }

    public String getCreateUserId() {
        return CreateUserId==null?"":CreateUserId;
    }

    public String getPayDate() {
        return PayDate==null?"":PayDate;
    }

    public String getAgency() {
        return Agency==null?"":Agency;
    }

    public String getEOPId() {
        return EOPId==null?"":EOPId;
    }

    public String getSite() {
        return Site==null?"":Site;
    }

    public void setDocId(String docId) {
        DocId = docId;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public void setAgency(String agency) {
        Agency = agency;
    }

    public void setEOPId(String EOPId) {
        this.EOPId = EOPId;
    }

    public void setIsCustomerForm(String isCustomerForm) {
        IsCustomerForm = isCustomerForm;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public void setSite(String site) {
        Site = site;
    }
}
