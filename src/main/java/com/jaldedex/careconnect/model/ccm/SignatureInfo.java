/*
 * Holds one signature record as strings plus optional geo info, with getters and setters for most
 * fields, and can be built from a JSON object. generateDictionary turns it into a key-value map:
 * it splits the sign time, tags the device id with the app version and the current time, and adds
 * the picture name and absence type only when they are set.
 */
package com.jaldedex.careconnect.model.ccm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.base.MApplication;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureInfo implements Serializable {
    String objectID = "";
    String uuID = "";
    String deviceID = "";
    /**
     * pickup defaults to the text "0" rather than an empty string, and generateDictionary passes
     * it through unchanged.
     */
    String pickup = "0";
    String pickupID = "";
    String strSignTime = "";
    String signatureFileName = "";
    String signPictureName = "";
    String signature = "";
    String absentType = "";
    com.jaldedex.careconnect.newModel.GeoInfo geoInfo;

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setGeoInfo(com.jaldedex.careconnect.newModel.GeoInfo geoInfo) {
        this.geoInfo = geoInfo;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public void setPickupID(String pickupID) {
        this.pickupID = pickupID;
    }

    public void setSignatureFileName(String signatureFileName) {
        this.signatureFileName = signatureFileName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAbsentType(String absentType) {
        this.absentType = absentType;
    }

    public void setSignPictureName(String signPictureName) {
        this.signPictureName = signPictureName;
    }

    public void setStrSignTime(String strSignTime) {
        this.strSignTime = strSignTime;
    }

    public void setUuID(String uuID) {
        this.uuID = uuID;
    }

    public com.jaldedex.careconnect.newModel.GeoInfo getGeoInfo() {
        return geoInfo;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getPickup() {
        return pickup;
    }

    public String getPickupID() {
        return pickupID;
    }

    public String getSignatureFileName() {
        return signatureFileName;
    }

    public String getSignPictureName() {
        return signPictureName;
    }

    public String getStrSignTime() {
        return strSignTime;
    }

    public String getUuID() {
        return uuID;
    }


    public SignatureInfo(){

    }


    /**
     * geoInfo is optional. Every other key read here is required, and the first missing one ends
     * parsing with the remaining fields left at their defaults. deviceID is read last, so it stays
     * "" on any earlier failure. signature and absentType are optional and keep their defaults when absent.
     */
    public SignatureInfo(JSONObject jsonObject) {
        try {
            signature = jsonObject.optString("signature", signature);
            absentType = jsonObject.optString("absentType", absentType);
            objectID = jsonObject.getString("objectID");
            uuID = jsonObject.getString("uuID");
            pickup = jsonObject.getString("pickup");
            pickupID = jsonObject.getString("pickupID");
            strSignTime = jsonObject.getString("strSignTime");
            signatureFileName = jsonObject.getString("signatureFileName");
            signPictureName = jsonObject.getString("signPictureName");
            if (jsonObject.has("geoInfo")) {
                geoInfo = new com.jaldedex.careconnect.newModel.GeoInfo(jsonObject.getJSONObject("geoInfo"));
            }
            deviceID = jsonObject.getString("deviceID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the installed app's versionName from the package manager on each call. The map keys
     * differ from the field names, such as "signid" for uuID and "Signature" for signature.
     */
    public HashMap<String, Object> generateDictionary() {
        HashMap<String, Object> dicronary = new HashMap<String, Object>();
        dicronary.put("signid", uuID);
        PackageInfo pi = null;
        try {
            pi = MApplication.getmApplication().getApplicationContext().getPackageManager().getPackageInfo(MApplication.getmApplication().getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pi.versionName;

        // The device id value joins three parts with "@": deviceID, the version name, and the
        // current device time in "yyyy-MM-dd'T'HH:mm:ss.SSSZ" with a numeric zone offset.
        dicronary.put("deviceid", deviceID + "@" + version + "@" + TimeUtils.dateToString(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        dicronary.put("pickup", pickup);
        // sign time is expected as "yyyy-MM-dd HH:mm:ss"; split into yyyyMMdd and HHmmss
        String localsigndate = strSignTime.substring(0, 4) + strSignTime.substring(5, 7) + strSignTime.substring(8, 10);
        String localsigntime = strSignTime.substring(11, 13) + strSignTime.substring(14, 16) + strSignTime.substring(17, 19);

        dicronary.put("localsigndate", localsigndate);
        dicronary.put("localsigntime", localsigntime);

        if (pickupID != "") {
            dicronary.put("pickupid", pickupID);
        } else {
            dicronary.put("pickupid", "");
        }
        // signtime carries the full original string alongside the split date and time parts.
        dicronary.put("signtime", strSignTime);
        dicronary.put("signaturefilename", signatureFileName);
        // The "geo" entry is always the text "null"; geoInfo is not written into the map.
        dicronary.put("geo", "null");
        // The picture name and absence type are added only when non-empty, so with their ""
        // defaults those keys are left out of the map rather than set to empty values.
        if (!"".equals(signPictureName)) {
            dicronary.put("signpicturename", signPictureName);
        }
        dicronary.put("Signature", signature);
        if (!"".equals(absentType)) {
            dicronary.put("AbsenceType", absentType);
        }

        // Every map carries the same fixed application tag.
        dicronary.put("TraceApp", "CareConnect Mobile");

        return dicronary;
    }
}
