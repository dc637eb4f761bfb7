/*
 * Holds one extra field value for a family member: the raw value as a string, plus a helper that
 * parses it as a JSON object.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyMemberFieldReturnType implements Serializable {
    String Id = "";
    String FamilyMemberId = "";
    String FamilyId = "";
    String FieldId = "";
    String DataValue = "";

    public String getFamilyId() {
        return FamilyId;
    }

    public String getId() {
        return Id;
    }

    public String getDataValue() {
        return DataValue;
    }

    /**
     * Parses DataValue on every call and returns a new JSONObject. If the text is not a valid JSON
     * object, the exception's stack trace is printed and null is returned, so callers must check
     * for null.
     */
    public JSONObject getDataJSON() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(DataValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getFamilyMemberId() {
        return FamilyMemberId;
    }

    public String getFieldId() {
        return FieldId;
    }

    public void setDataValue(String dataValue) {
        DataValue = dataValue;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        FamilyMemberId = familyMemberId;
    }

    public void setFieldId(String fieldId) {
        FieldId = fieldId;
    }

    public void setId(String id) {
        Id = id;
    }
}
