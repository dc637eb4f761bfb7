/*
 * Reads an absence type from a JSON object. TypeName is optional, but ShortName is required: if
 * ShortName is missing, the exception is only printed and shortName stays null.
 */
package com.jaldedex.careconnect.model.ccm;

import org.json.JSONException;
import org.json.JSONObject;

public class AbsentType {
    String typeName,shortName;

    public String getShortName() {
        return shortName;
    }

    public String getTypeName() {
        return typeName;
    }

    public AbsentType(JSONObject jsonObject){
        try {
            if(jsonObject.has("TypeName")){
                this.typeName = jsonObject.getString("TypeName");
            }
            this.shortName = jsonObject.getString("ShortName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
