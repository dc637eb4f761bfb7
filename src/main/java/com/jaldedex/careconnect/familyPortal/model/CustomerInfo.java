package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

/**
 * Serializable customer contact record holding the name, address parts, phone, email and a disable
 * flag. CustomerId starts at -1 and every string field starts empty, so a never-filled object
 * reports an id of -1 rather than 0.
 */
public class CustomerInfo implements Serializable {
    int CustomerId = -1;
    String Name = "";
    String Zip = "";
    String Address = "";
    String State = "";
    String City = "";
    String Phone = "";
    String EMailAddress = "";
    boolean Disable = false;

    public CustomerInfo() {
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public String getZip() {
        return Zip;
    }

    public String getState() {
        return State;
    }

    public String getPhone() {
        return Phone;
    }

    public String getCity() {
        return City;
    }

    public String getAddress() {
        return Address;
    }

    public String getName() {
        return Name;
    }

    public String getEMailAddress() {
        return EMailAddress;
    }
}
