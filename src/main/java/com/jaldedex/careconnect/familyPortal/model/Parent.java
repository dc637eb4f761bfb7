/*
 * Holds one parent's contact and account details for a customer and family, exposed only through
 * getters. Every String field starts as an empty string, so the getters return empty text rather
 * than null unless a null is assigned from outside. CustomerId starts at -1. Online and AutoPay
 * are kept as text rather than booleans, so callers compare their string values.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class Parent implements Serializable {
    int CustomerId = -1;
    String FamilyId = "";
    String ParentId = "";
    String FirstName = "";
    String LastName = "";
    String Email = "";
    String Address = "";
    String City = "";
    String State = "";
    String Zip = "";
    String HomePhone = "";
    String WorkPhone = "";
    String Cell = "";
    String Online = "";
    String AutoPay = "";

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getState() {
        return State;
    }

    public String getZip() {
        return Zip;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getEmail() {
        return Email;
    }

    public String getCell() {
        return Cell;
    }

    public String getAutoPay() {
        return AutoPay;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public String getOnline() {
        return Online;
    }

    public String getWorkPhone() {
        return WorkPhone;
    }
}
