/*
 * Holds one PIN record in four String fields: objectId, pinCode, familyId and siteId. Each field
 * has a setter and a getter with no checks, and the class implements Serializable.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

/**
 * One parent PIN of a site, as stored in the DBPIN table. siteId is the site the enclosing
 * PinList belongs to.
 */
public class DBPin implements Serializable {

    private String objectId;
    private String pinCode;
    private String familyId;
    private String siteId;

    public DBPin() {

    }

    /**
     * Sets all four fields in one call; the argument order is objectId, pinCode, familyId, siteId,
     * and as all are Strings, swapping two arguments goes unnoticed by the compiler.
     */
    public DBPin(String objectId, String pinCode, String familyId, String siteId) {
        this.objectId = objectId;
        this.pinCode = pinCode;
        this.familyId = familyId;
        this.siteId = siteId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getSiteId() {
        return siteId;
    }
}
