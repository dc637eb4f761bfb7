package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBPin;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parent PIN in a site's pin list. Gson fills objectId from "pinid"; populateJSON reads the
 * same keys by hand and takes the site id from the enclosing PinList.
 */
public class Pin implements Serializable {

    @SerializedName("pinid")
    private String objectId;
    @SerializedName("pincode")
    private String pinCode;
    @SerializedName("familyid")
    private String familyId;
    private String siteId;

    public Pin() {
    }

    public DBPin getDBPin() {
        return new DBPin(objectId, pinCode, familyId, siteId);
    }

    /**
     * siteId is set first. A missing key stops parsing: fields read before it are updated and the
     * rest keep their old values.
     */
    public void populateJSON(JSONObject jsonObject, String siteId) {
        this.siteId = siteId;
        try {
            objectId = jsonObject.getString("pinid");
            pinCode = jsonObject.getString("pincode");
            familyId = jsonObject.getString("familyid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
