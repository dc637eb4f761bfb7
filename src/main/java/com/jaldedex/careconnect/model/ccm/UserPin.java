/*
 * Holds a user's PIN record, converting to and from a DBUserPin entity and filling from JSON;
 * getters replace null with an empty string.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBUserPin;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPin implements Serializable {
    @SerializedName("userId")
    private String objectId;
    private String customerId;
    private String pinCode;

    public UserPin() {
        super();
    }

    public String getObjectId() {
        return objectId == null?"":objectId;
    }

    public String getCustomerId() {
        return customerId == null?"":customerId;
    }

    public String getPinCode() {
        return pinCode == null?"":pinCode;
    }

    public UserPin(DBUserPin dbUserPin) {
        super();
        objectId = dbUserPin.getObjectId();
        customerId = dbUserPin.getCustomerId();
        pinCode = dbUserPin.getPinCode();
    }

    /**
     * Copies the raw fields, so nulls reach the entity unchanged, unlike the getters.
     */
    public DBUserPin getDBUserPin(){
        DBUserPin dbUserPin = new DBUserPin();
        dbUserPin.setObjectId(objectId);
        dbUserPin.setCustomerId(customerId);
        dbUserPin.setPinCode(pinCode);
        return dbUserPin;
    }

    /**
     * Assigns each value as it is read, so a missing key stops midway: earlier fields take new
     * values while later ones keep their old ones, and the exception is only printed.
     */
    public void  populateJSON(JSONObject object){
        try {
            objectId = object.getString("userId");
            customerId = object.getString("customerId");
            pinCode = object.getString("pinCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
