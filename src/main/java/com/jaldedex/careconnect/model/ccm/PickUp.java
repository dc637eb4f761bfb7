/*
 * Stores one pickup contact's id, PIN code, name parts, phone, email and relationship. It copies
 * these eight fields to and from a DBPickUp entity and reads them from an org.json object. Gson
 * fills the same fields by name, taking the id from the "pickupId" key.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBPickUp;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PickUp implements Serializable {
    /**
     * The JSON key "pickupId" maps onto objectId, matching the key populateJSON reads by hand.
     */
    @SerializedName("pickupId")
    private String objectId;
    private String pinCode;
    private String firstName;
    private String lastName;
    private String middleInitial;
    private String phone;
    private String email;
    private String releationship;

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getReleationship() {
        return releationship;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Builds a fresh entity on each call. This field-for-field copy mirrors the DBPickUp
     * constructor, so a new field must be added to both to survive a round trip.
     */
    public DBPickUp getDBPickUp() {
        DBPickUp dbPickUp = new DBPickUp();
        dbPickUp.setObjectId(objectId);
        dbPickUp.setPinCode(pinCode);
        dbPickUp.setFirstName(firstName);
        dbPickUp.setLastName(lastName);
        dbPickUp.setMiddleInitial(middleInitial);
        dbPickUp.setPhone(phone);
        dbPickUp.setEmail(email);
        dbPickUp.setReleationship(releationship);
        return dbPickUp;
    }

    public PickUp(DBPickUp dbPickUp) {
        objectId = dbPickUp.getObjectId();
        pinCode = dbPickUp.getPinCode();
        firstName = dbPickUp.getFirstName();
        lastName = dbPickUp.getLastName();
        middleInitial = dbPickUp.getMiddleInitial();
        phone = dbPickUp.getPhone();
        email = dbPickUp.getEmail();
        releationship = dbPickUp.getReleationship();
    }

    public PickUp() {

    }

    /**
     * Every key is required: getString throws on the first missing key and the exception is only
     * printed. Fields read before that key keep their new values, and the rest keep their old
     * ones.
     */
    public void populateJSON(JSONObject jsonObject) {
        try {
            objectId = jsonObject.getString("pickupId");
            pinCode = jsonObject.getString("pinCode");
            firstName = jsonObject.getString("firstName");
            lastName = jsonObject.getString("lastName");
            middleInitial = jsonObject.getString("middleInitial");
            phone = jsonObject.getString("phone");
            email = jsonObject.getString("email");
            releationship = jsonObject.getString("releationship");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
