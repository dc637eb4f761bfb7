/*
 * Reads typed values from an org.json JSONObject without failing on missing keys. Each getter
 * returns a neutral default when the key is absent: "" for strings, false, 0, 0.0, or a new empty
 * object or array. A key that is present but holds the wrong type still throws JSONException from
 * the underlying getter.
 */
package com.jaldedex.careconnect.familyPortal.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    public static String getString(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            String str = obj.getString(key);
            // A present value whose string form is the literal text "null" is also turned into "",
            // so callers get the same result as for an absent key.
            if(str.equals("null")){
                str = "";
            }
            return str;
        } else {
            return "";
        }
    }

    public static boolean getBoolean(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getBoolean(key);
        } else {
            return false;
        }
    }

    public static double getDouble(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getDouble(key);
        } else {
            return 0.0d;
        }
    }

    public static int getInt(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getInt(key);
        } else {
            return 0;
        }
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getJSONObject(key);
        } else {
            // The new object is not added to obj, so writes to it never reach the source JSON.
            return new JSONObject();
        }
    }
    public static JSONArray getJSONArray(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getJSONArray(key);
        } else {
            return new JSONArray();
        }
    }
}
