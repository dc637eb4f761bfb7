package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable summary of one customer with its applications: id, name, code, active application
 * count and a list of NewApplication entries. Only getters exist, and the list is null until it is
 * assigned, because it has no initializer.
 */
public class CustomerApplication implements Serializable {
    int CustomerId;

    String CustomerName;

    String CustomerCode;

    int ActiveApplicationCount;

    ArrayList<NewApplication> applications;

    public int getCustomerId() {
        return CustomerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public ArrayList<NewApplication> getApplications() {
        return applications;
    }

    public int getActiveApplicationCount() {
        return ActiveApplicationCount;
    }
}
