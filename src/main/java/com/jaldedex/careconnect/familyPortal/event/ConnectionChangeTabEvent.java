/*
 * Immutable event holding a tab index, a customer's id and name, and a family's id, name and
 * external id.
 */
package com.jaldedex.careconnect.familyPortal.event;

public class ConnectionChangeTabEvent {
    int index;
    String familyName;
    String familyId;
    String familyExternalId;
    String customerName;
    String customerId;

    /**
     * Arguments come customer first, then family, which is not the field order; swapping two
     * String arguments still compiles.
     */
    public ConnectionChangeTabEvent(int index, String customerId, String customerName, String familyId, String familyName, String familyExternalId) {
        this.index = index;
        this.familyExternalId = familyExternalId;
        this.familyId = familyId;
        this.familyName = familyName;
        this.customerId = customerId;
        this.customerName = customerName;
    }

    public int getIndex() {
        return index;
    }

    public String getFamilyName(){
        return this.familyName;
    }

    public String getFamilyId(){
        return this.familyId;
    }

    public String getFamilyExternalId(){
        return this.familyExternalId;
    }

    public String getCustomerName(){
        return this.customerName;
    }

    public String getCustomerId(){
        return this.customerId;
    }
}
