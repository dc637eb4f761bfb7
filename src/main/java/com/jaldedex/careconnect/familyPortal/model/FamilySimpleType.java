/*
 * Read-only view of a family's ids and name: the fields have no setters here, and getFamilyName
 * turns a null name into an empty string.
 */
package com.jaldedex.careconnect.familyPortal.model;

public class FamilySimpleType extends NewBaseModel {
    int customerId = 0;
    String familyId = "";
    String familyExternalId = "";
    String familyName = "";

    public int getCustomerId() {
        return customerId;
    }

    public String getFamilyExternalId() {
        return familyExternalId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName == null ? "" : familyName;
    }
}
