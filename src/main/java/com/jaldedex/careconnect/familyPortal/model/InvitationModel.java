/*
 * Holds a customer name, id and logo, plus a nested InvitationModel for the current invite user.
 */
package com.jaldedex.careconnect.familyPortal.model;

public class InvitationModel extends NewBaseModel {

    String customerName;

    String customerId;

    String customerLogo;



    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }
    InvitationModel currentInviteUser;

    public  InvitationModel getCurrentInviteUser() {
        // When unset, returns a fresh empty model that is not stored, so changes made to it are
        // lost and each call yields a new object.
        return currentInviteUser == null ?  new InvitationModel() : currentInviteUser;
    }

    public void setCurrentInviteUser(InvitationModel currentInviteUser) {
        this.currentInviteUser = currentInviteUser;
    }
}
