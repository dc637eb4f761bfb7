/*
 * Holds one contact's name, relationship, pin code, contact methods, and home and work phone
 * lists. The list getters return an unstored empty list when a field is null.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Contact implements Serializable {

    String name= "";
    String relationship= "";
    String pinCode= "";

    List<String> contactMethods = new ArrayList<>();
    List<Phone> homePhoneList = new ArrayList<>();
    List<Phone> workPhoneList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRelationship() {
        return relationship;
    }

    public List<Phone> getHomePhoneList() {
        return homePhoneList == null ? new ArrayList<Phone>() : homePhoneList;
    }

    public List<Phone> getWorkPhoneList() {
        return workPhoneList == null ? new ArrayList<Phone>() : workPhoneList;
    }

    /**
     * Picks at most two numbers: the first home phone, then the first work phone. For example, two
     * home phones and no work phones give a one-element list holding the first home phone.
     */
    public List<Phone> getPhoneList() {
        List<Phone> phones = new ArrayList<>();
        if(homePhoneList != null && homePhoneList.size() != 0){
            phones.add(homePhoneList.get(0));
        }

        if(workPhoneList != null && workPhoneList.size() != 0){
            phones.add(workPhoneList.get(0));
        }

        return phones;
    }

    public List<String> getContactMethods() {
        return contactMethods == null ? new ArrayList<String>() : contactMethods;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * Accepts null; getContactMethods then hands back a new empty list rather than null.
     */
    public void setContactMethods(List<String> contactMethods) {
        this.contactMethods = contactMethods;
    }

    public void setHomePhoneList(List<Phone> homePhoneList) {
        this.homePhoneList = homePhoneList;
    }

    public void setWorkPhoneList(List<Phone> workPhoneList) {
        this.workPhoneList = workPhoneList;
    }
}
