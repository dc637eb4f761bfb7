package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The parent's signature on an absence report: device, Base64 signature picture, local date
 * (yyyyMMdd) and time (HHmmss), the app that signed and, when the parent allowed it, where.
 */
public class SignInfo implements Serializable {
    String deviceId = "";
    String signature = "";
    String localSignDate = "";
    String localSignTime = "";
    String traceApp = "";
    boolean parentSign = true;
    GEOInfo geo;

    public SignInfo(String deviceId, String signature, String localSignDate, String localSignTime, String traceApp, boolean parentSign) {
        this.deviceId = deviceId;
        this.signature = signature;
        this.localSignDate = localSignDate;
        this.localSignTime = localSignTime;
        this.traceApp = traceApp;
        this.parentSign = parentSign;
    }

    public void setGeo(GEOInfo geo) {
        this.geo = geo;
    }

    public HashMap<String, Object> generateDictionary() {
        HashMap<String, Object> dictionary = new HashMap<>();
        dictionary.put("DeviceId", deviceId);
        dictionary.put("Signature", signature);
        dictionary.put("LocalSignDate", localSignDate);
        dictionary.put("LocalSignTime", localSignTime);
        dictionary.put("TraceApp", traceApp);
        dictionary.put("IsParentSign", parentSign);
        if (geo != null) {
            dictionary.put("Geo", geo.generateData());
        }
        return dictionary;
    }
}
