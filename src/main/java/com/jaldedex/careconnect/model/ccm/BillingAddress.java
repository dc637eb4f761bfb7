/*
 * Holds a billing contact and address as a serializable bean of ten string fields with plain
 * getters and setters.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

public class BillingAddress implements Serializable {
    /**
     * Every field starts as an empty string, so getters return non-null values on a new object. No
     * setter guards against null, so passing null makes the matching getter return null. Nothing
     * here checks the format or presence of any field, such as Phone, Email or Zip.
     */
    String FirstName = "", LastName = "", Phone = "", Email = "", Address1 = "", Address2 = "", City = "", State = "", Zip = "", Comment = "";

    public String getState() {
        return State;
    }

    public String getCity() {
        return City;
    }

    public String getPhone() {
        return Phone;
    }

    public String getZip() {
        return Zip;
    }

    public String getEmail() {
        return Email;
    }

    public String getComment() {
        return Comment;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getAddress1() {
        return Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public void setState(String state) {
        State = state;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }
}
