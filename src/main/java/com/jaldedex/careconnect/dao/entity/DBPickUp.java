/*
 * Holds the details of one pickup person in eight plain String fields, each with a setter and a
 * getter that do no checking, so any field may be null, empty or unformatted. It implements
 * Serializable, and every field is a String, so an instance can be written out with Java
 * serialization as a whole.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

/**
 * One person allowed to pick up a child, as stored in the DBPICKUP table. The field name
 * releationship keeps the spelling PickUp uses.
 */
public class DBPickUp implements Serializable {

    private String objectId;
    private String pinCode;
    private String firstName;
    private String lastName;
    private String middleInitial;
    private String phone;
    private String email;
    /**
     * Named releationship in its setter and getter as well, so callers must use that spelling.
     */
    private String releationship;

    /**
     * Only a no-argument constructor exists, so every field stays null until its setter is called.
     */
    public DBPickUp() {

    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReleationship(String releationship) {
        this.releationship = releationship;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getReleationship() {
        return releationship;
    }
}
