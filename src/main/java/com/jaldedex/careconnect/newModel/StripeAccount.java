/*
 * Holds account and card details as plain strings, with a getter and a setter for each field. Most
 * getters map a null field to "", but getType and getLast4 return the field as stored.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class StripeAccount implements Serializable {
    String Brand="";
    String Customer="";
    String CustomerId="";
    /**
     * The expiration month and year are kept as strings, so no range or numeric check is applied
     * when they are set.
     */
    String ExpirationMonth="";
    String ExpirationYear="";
    String Last4="";
    String Id="";
    String CvcCheck="";
    String Country="";
    String Funding="";
    /**
     * From defaults to "Provider" and Type to "card". Both are settable, and getFrom maps a null
     * to "" while getType does not.
     */
    String From ="Provider";
    String Type="card";

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getCustomerId() {
        return CustomerId==null?"":CustomerId;
    }

    public String getId() {
        return Id==null?"":Id;
    }

    public String getCountry() {
        return Country==null?"":Country;
    }

    public String getCustomer() {
        return Customer==null?"":Customer;
    }

    /**
     * Returns the field as stored, so a null passed to setLast4 comes back as null, unlike the
     * getters around it.
     */
    public String getLast4() {
        return Last4;
    }

    public String getFunding() {
        return Funding==null?"":Funding;
    }

    public String getExpirationYear() {
        return ExpirationYear==null?"":ExpirationYear;
    }

    public String getExpirationMonth() {
        return ExpirationMonth==null?"":ExpirationMonth;
    }

    public String getCvcCheck() {
        return CvcCheck==null?"":CvcCheck;
    }

    public String getBrand() {
        return Brand==null?"":Brand;
    }

    public String getFrom() {
        return From==null?"":From;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public void setLast4(String last4) {
        Last4 = last4;
    }

    public void setFunding(String funding) {
        Funding = funding;
    }

    public void setExpirationYear(String expirationYear) {
        ExpirationYear = expirationYear;
    }

    public void setExpirationMonth(String expirationMonth) {
        ExpirationMonth = expirationMonth;
    }

    public void setCvcCheck(String cvcCheck) {
        CvcCheck = cvcCheck;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public void setFrom(String from) {
        From = from;
    }
}
