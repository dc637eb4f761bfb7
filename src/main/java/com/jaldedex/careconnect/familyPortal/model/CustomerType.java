package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describes a customer and the services it exposes, with the service list deciding what may be
 * shown. Each show method scans service for an entry with a given code (INVOICE, ANNOUNCEMENT,
 * DOCUMENT or APPLICATION) whose view flag is set. Each count method returns the count of the
 * first such entry. A null service list gives false and 0, and every field is public as well as
 * having a getter.
 */
public class CustomerType implements Serializable{
    public String customerName = "";
    public int customerId = 0;
    public String customerLogoUrl = "";
    public String customerLogoTruePath = "";
    public String customerCode = "";
    public String announcement = "";
    /**
     * Order matters, because the count methods stop at the first visible entry for a code and
     * ignore later entries with the same code.
     */
    public ArrayList<ServiceType> service = new ArrayList<>();
    public boolean showFull = false;

    public boolean isShowFull() {
        return showFull;
    }

    public void setShowFull(boolean showFull) {
        this.showFull = showFull;
    }

    public ArrayList<ServiceType> getService() {
        return service;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerLogoTruePath() {
        return customerLogoTruePath;
    }

    public String getCustomerLogoUrl() {
        return customerLogoUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Matching uses equals, so it is exact and case-sensitive, and a lower-case invoice code is
     * not recognised.
     */
    public boolean showBilling(){
        if(service != null){
            for(ServiceType type: service){
                if(type.serviceCode.equals("INVOICE") && type.view == true)
                    return true;
            }
        }
        return false;
    }

    /**
     * Entries with view false are skipped. For example, a hidden INVOICE with count 5 followed by
     * a visible one with count 2 yields 2, and no visible entry yields 0.
     */
    public int getBillingsCount(){
        if(service != null){
            for(ServiceType type: service){
                if(type.serviceCode.equals("INVOICE") && type.view == true)
                    return type.getCountNumber();
            }
        }
        return 0;
    }

    /**
     * Only the view flag of an ANNOUNCEMENT entry is checked, and this class has no matching count
     * method.
     */
    public boolean showAnnouncement(){
        if(service != null){
            for(ServiceType type: service){
                if(type.serviceCode.equals("ANNOUNCEMENT") && type.view == true)
                    return true;
            }
        }
        return false;
    }

    public boolean showDocument(){
        if(service != null){
            for(ServiceType type: service){
                if(type.serviceCode.equals("DOCUMENT") && type.view == true)
                    return true;
            }
        }
        return false;
    }

    /**
     * Same first-visible-entry rule as getBillingsCount, applied to DOCUMENT entries.
     */
    public int getDocumentsCount(){
        if(service != null){
            for(ServiceType type: service){
                if(type.serviceCode.equals("DOCUMENT") && type.view == true)
                    return type.getCountNumber();
            }
        }
        return 0;
    }

    public boolean showApplication(){
        if(service != null){
            for(ServiceType type: service){
                if(type.serviceCode.equals("APPLICATION") && type.view == true)
                    return true;
            }
        }
        return false;
    }

    /**
     * Same first-visible-entry rule as getBillingsCount, applied to APPLICATION entries.
     */
    public int getApplicationsCount(){
        if(service != null){
            for(ServiceType type: service){
                if(type.serviceCode.equals("APPLICATION") && type.view == true)
                    return type.getCountNumber();
            }
        }
        return 0;
    }
}
