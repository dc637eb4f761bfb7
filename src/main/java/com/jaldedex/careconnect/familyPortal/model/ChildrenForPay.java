package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

/**
 * Serializable record of a child's id, first name and last name, each starting as an empty string.
 * Only getters are defined.
 */
public class ChildrenForPay implements Serializable {
String ChildId = "";
String FirstName = "";
String LastName = "";

    public ChildrenForPay() {
    }

    public String getLastName() {
        return LastName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getChildId() {
        return ChildId;
    }

}
