/*
 * Describes a family's connection to one customer and decides which portal sections to show from
 * that customer's list of service codes. Each show method scans service in order and returns true
 * at the first entry whose serviceCode equals its code exactly, case included. A null or empty
 * list makes every one of them false. For example, codes DOCUMENT and INVOICE make showDocument
 * and showBilling true, and showApplication and showEform false.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.util.ArrayList;

public class MyConnectionReturnModel extends NewBaseModel{
    FamilySimpleType familyModel;

    int customerId = 0;
    String customerName = "";
    String customerLogoTruePath = "";
    String customerCode = "";
    ArrayList<ServiceType> service;
    Boolean parentIgnore = false;

    public String getCustomerName() {
        return customerName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public Boolean getParentIgnore() {
        return parentIgnore;
    }

    public ArrayList<ServiceType> getService() {
        return service;
    }

    /**
     * Falls back to an empty string when no family model was set, so callers need no null check.
     */
    public String getFamilyExternalId(){
        return null == familyModel ? "" : familyModel.getFamilyExternalId();
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerLogoTruePath() {
        return customerLogoTruePath;
    }

    public FamilySimpleType getFamilyModel() {
        return familyModel;
    }

    public void setParentIgnore(Boolean parentIgnore) {
        this.parentIgnore = parentIgnore;
    }

    public boolean showApplication(){
        if (null != service){
            for (ServiceType model: service){
                if (model.serviceCode.equals("APPLICATION")){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean showDocument() {
        if (null != service) {
            for (ServiceType model : service) {
                if (model.serviceCode.equals("DOCUMENT")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Billing is keyed on INVOICE and the e-form section on EDOC, not on codes named after the
     * sections.
     */
    public boolean showBilling() {
        if (null != service) {
            for (ServiceType model : service) {
                if (model.serviceCode.equals("INVOICE")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean showEform() {
        if (null != service) {
            for (ServiceType model : service) {
                if (model.serviceCode.equals("EDOC")) {
                    return true;
                }
            }
        }
        return false;
    }
}
