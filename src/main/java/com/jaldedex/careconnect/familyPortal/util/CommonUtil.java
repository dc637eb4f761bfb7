package com.jaldedex.careconnect.familyPortal.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;

import java.util.Map;

/**
 * JSON helpers of the document screens.
 */
public class CommonUtil {

    /**
     * The fields of the model as a map (through its JSON); null for a null model.
     */
    public static Map getObjValue(DateSourceInfoModel model) {
        if (model == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(model), Map.class);
    }

    /**
     * A JSON object text as a map; null when the text is not a JSON object.
     */
    public static Map json2map(String json) {
        try {
            return new Gson().fromJson(json, Map.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
