package com.jaldedex.careconnect.newModel;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a signature was taken, as a stored signature's "geoInfo" object carries it (kept as text,
 * since JSONObject is not Serializable).
 */
public class GeoInfo implements Serializable {
    private final String json;

    public GeoInfo(JSONObject jsonObject) {
        json = jsonObject.toString();
    }
}
