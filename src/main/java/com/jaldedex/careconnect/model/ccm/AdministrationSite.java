/*
 * Holds a provider site's profile (address, account, accreditation and age groups) as a
 * serializable bean, with the care type stored as a numeric code in string form. setCareType maps
 * one of four labels to the codes "2", "3", "4" or "11", and getCareTypeStr maps them back, so the
 * two must be edited together. Most address and identity getters replace null with an empty
 * string; the rest return the field as set.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

public class AdministrationSite implements Serializable {
    String ProviderId = "", CustomerId = "", ProviderName = "", Agency = "", Location = "",
            Phone = "", Zip = "", DefaultAccount = "", UpdateUserId = "", UpdateTime = "";
    /**
     * Boxed flags with no initializer, so their getters return null, not false, until a setter has
     * run.
     */
    Boolean AccountDisable, Disable;
    /**
     * CareType has no default and stays null until setCareType runs.
     */
    String CareType, StreetAddress = "", City = "", State = "", County = "", TaxId = "", TimeZone = "",
            AccountName = "", QRIS = "", AccreditationStatus = "", FIPS = "";
    /**
     * Age groups; null until set, but getChildAge never returns null.
     */
    String[] ChildAge;

    /**
     * Holds the four care-type labels. They equal the strings used by setCareType and
     * getCareTypeStr, but those methods compare against their own literals, not these constants,
     * so changing a constant here does not change them.
     */
    public class TypeClass {
        public static final String type0 = "Licensed family child care home";
        public static final String type1 = "Licensed large family child care home";
        public static final String type2 = "Licensed center-based care";
        public static final String type3 = "License-exempt center-based care";
    }

    public String getCity() {
        return City == null ? "" : City;
    }

    public String getAccountName() {
        return AccountName == null ? "" : AccountName;
    }

    public String getAccreditationStatus() {
        return AccreditationStatus == null ? "" : AccreditationStatus;
    }

    public String getCareType() {
        return CareType;
    }

    /**
     * Requires CareType to be set, because equals is called on it; a null code throws
     * NullPointerException. An empty or unknown code, such as the empty string left by an
     * unmatched label, returns an empty string.
     */
    public String getCareTypeStr() {
        if (CareType.equals("2"))
            return "Licensed family child care home";
        if (CareType.equals("3"))
            return "Licensed large family child care home";
        if (CareType.equals("4"))
            return "Licensed center-based care";
        if (CareType.equals("11"))
            return "License-exempt center-based care";
        return "";
    }

    public String getCounty() {
        return County == null ? "" : County;
    }

    public String getFIPS() {
        return FIPS == null ? "" : FIPS;
    }

    public String getQRIS() {
        return QRIS == null ? "" : QRIS;
    }

    public String getState() {
        return State == null ? "" : State;
    }

    public String getStreetAddress() {
        return StreetAddress == null ? "" : StreetAddress;
    }

    public String getTaxId() {
        return TaxId == null ? "" : TaxId;
    }

    public String getTimeZone() {
        return TimeZone == null ? "" : TimeZone;
    }

    /**
     * Returns a new empty array when no ages are set, so callers can loop without a null check. A
     * set array is returned as is, so changes made by the caller alter this site.
     */
    public String[] getChildAge() {
        return ChildAge == null ? new String[]{} : ChildAge;
    }

    /**
     * CustomerId, Zip, Phone, Agency, DefaultAccount, Location, ProviderName and the update fields
     * have no null guard: they start as empty strings but return null if a setter was given null.
     */
    public String getCustomerId() {
        return CustomerId;
    }

    public String getZip() {
        return Zip;
    }

    public String getUpdateUserId() {
        return UpdateUserId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getPhone() {
        return Phone;
    }

    public Boolean getAccountDisable() {
        return AccountDisable;
    }

    public Boolean getDisable() {
        return Disable;
    }

    public String getAgency() {
        return Agency;
    }

    public String getDefaultAccount() {
        return DefaultAccount;
    }

    public String getLocation() {
        return Location;
    }

    public String getProviderId() {
        return ProviderId == null ? "" : ProviderId;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setState(String state) {
        State = state;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public void setAccountDisable(Boolean accountDisable) {
        AccountDisable = accountDisable;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setAccreditationStatus(String accreditationStatus) {
        AccreditationStatus = accreditationStatus;
    }

    public void setAgency(String agency) {
        Agency = agency;
    }

    /**
     * The label must match exactly. For example, "Licensed center-based care" stores "4", while
     * any other text stores an empty string, not null. Type must not be null.
     */
    public void setCareType(String Type) {
        if (Type.equals("Licensed family child care home")) {
            this.CareType = "2";
        } else if (Type.equals("Licensed large family child care home")) {
            this.CareType = "3";
        } else if (Type.equals("Licensed center-based care")) {
            this.CareType = "4";
        } else if (Type.equals("License-exempt center-based care")) {
            this.CareType = "11";
        } else {
            this.CareType = "";
        }
    }

    public void setChildAge(String[] childAge) {
        ChildAge = childAge;
    }

    public void setCounty(String county) {
        County = county;
    }

    public void setDefaultAccount(String defaultAccount) {
        DefaultAccount = defaultAccount;
    }

    public void setDisable(Boolean disable) {
        Disable = disable;
    }

    public void setFIPS(String FIPS) {
        this.FIPS = FIPS;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setProviderName(String providerName) {
        ProviderName = providerName;
    }

    public void setQRIS(String QRIS) {
        this.QRIS = QRIS;
    }

    public void setStreetAddress(String streetAddress) {
        StreetAddress = streetAddress;
    }

    public void setTaxId(String taxId) {
        TaxId = taxId;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
