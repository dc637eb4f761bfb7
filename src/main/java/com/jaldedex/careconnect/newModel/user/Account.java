/*
 * Serializable data holder for one account record: contact details, audit stamps, tax, billing and
 * linked-entity references. Every String field starts non-null, set either by a field initializer
 * or by the constructor. Setters store whatever they are given, including null. Each String getter
 * turns a stored null into "", so callers never get null text back. The two Boolean getters do not
 * guard, and they return the stored object as it is.
 */
package com.jaldedex.careconnect.newModel.user;

import java.io.Serializable;

public class Account implements Serializable {
    /**
     * Id, CustomerId, AccountName, TaxId and the linked-entity fields get "" from initializers,
     * which run before the constructor body.
     */
    String Id = "";
    String CustomerId = "";
    /**
     * setPrimary accepts null and getPrimary returns it unguarded, so unboxing the result to
     * boolean can throw NullPointerException.
     */
    Boolean IsPrimary = false;
    String Phone;
    String Email;
    String Address;
    String Zip;
    String City;
    String State;
    String UpdateTime;
    String UpdateUserId;
    String CreateTime;
    String CreateUserId;
    String AccountName = "";

    /**
     * Returns the stored Boolean. The constructor sets it to false, but after setDisable(null)
     * this returns null.
     */
    public Boolean getDisable() {
        return Disable;
    }

    public void setDisable(Boolean disable) {
        Disable = disable;
    }

    Boolean Disable;
    String TaxId = "";
    String LinkedEntityType = "";

    /**
     * Maps a stored null to "". For example, setLinkedEntityId(null) followed by this call yields
     * "".
     */
    public String getLinkedEntityId() {
        return LinkedEntityId==null ? "" : LinkedEntityId;
    }

    String LinkedEntityId = "";
    /**
     * RowVersion is a primitive long, so it can never be null. Its setter stores the value
     * unchanged and nothing here increments it.
     */
    long RowVersion;
    String StripeId;


    /**
     * Fills the String fields that lack an initializer so a fresh instance never holds null text.
     * Disable starts false and RowVersion starts at 0.
     */
    public Account() {
        Address = "";
        City = "";
        State = "";
        Zip = "";
        Email = "";
        Phone = "";
        TaxId = "";
        StripeId = "";
        Disable = false;
        UpdateUserId = "";
        CreateUserId = "";
        CreateTime = "";
        UpdateTime = "";
        RowVersion = 0;
    }

    /**
     * Setters do no null check, so the empty-string fallback is applied here at read time. Every
     * other String getter in the class uses the same pattern.
     */
    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCustomerId() {
        return CustomerId == null ? "" : CustomerId;
    }

    public void setCustomerId(String customerId) {
        this.CustomerId = customerId;
    }
    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getEmail() {
        return Email == null ? "" : Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getCity() {
        return City == null ? "" : City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getZip() {
        return Zip == null ? "" : Zip;
    }

    public void setZip(String zip) {
        this.Zip = zip;
    }

    public String getState() {
        return State == null ? "" : State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getUpdateTime() {
        return UpdateTime == null ? "" : UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.UpdateTime = updateTime;
    }

    public String getUpdateUserId() {
        return UpdateUserId == null ? "" : UpdateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.UpdateUserId = updateUserId;
    }

    public String getCreateTime() {
        return CreateTime == null ? "" : CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public String getCreateUserId() {
        return CreateUserId == null ? "" : CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.CreateUserId = createUserId;
    }

    /**
     * Unlike the String getters, this has no fallback and may return null.
     */
    public Boolean getPrimary() {
        return IsPrimary;
    }

    public void setPrimary(Boolean primary) {
        IsPrimary = primary;
    }



    public String getTaxId() {
        return TaxId == null ? "" : TaxId;
    }

    public void setTaxId(String taxId) {
        this.TaxId = taxId;
    }

    public String getAccountName() {
        return AccountName == null ? "" : AccountName;
    }

    public void setAccountName(String accountName) {
        this.AccountName = accountName;
    }



    public long getRowVersion() {
        return RowVersion;
    }

    public void setRowVersion(long rowVersion) {
        RowVersion = rowVersion;
    }

    /**
     * Stores null as given. Only the getter converts it to "".
     */
    public void setLinkedEntityId(String linkedEntityId) {
        LinkedEntityId = linkedEntityId;
    }

    public void setLinkedEntityType(String entityType) {
        this.LinkedEntityType = entityType;
    }

    public String getLinkedEntityType() {
        return LinkedEntityType==null ? "" : LinkedEntityType;
    }

    /**
     * StripeId is set to "" by the constructor, and this getter still covers a later
     * setStripeId(null).
     */
    public String getStripeId() {
        return StripeId==null? "" : StripeId;
    }

    public void setStripeId(String stripeId) {
        this.StripeId = stripeId;
    }

}
