/*
 * Links an object id and a customer id to a pin code string in a serializable record.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

public class DBUserPin implements Serializable {

    private String objectId;
    private String customerId;
    private String pinCode;

    public DBUserPin() {

    }

    public DBUserPin(String objectId, String customerId, String pinCode) {
        this.objectId = objectId;
        this.customerId = customerId;
        this.pinCode = pinCode;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Returns the empty string instead of null when no pin code was set, so callers can use string
     * methods on the result without a null check. The other two getters can still return null.
     */
    public String getPinCode() {
        String code = pinCode;
        if (code == null) code = "";
        return code;
    }

    public String getCustomerId() {
        return customerId;
    }
}
