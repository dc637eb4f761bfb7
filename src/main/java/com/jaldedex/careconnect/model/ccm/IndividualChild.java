/*
 * Records one child's sign action with an id, child id, sign type and absence comment. It is
 * filled from JSON or from populateData and turned into a key-value map by generateDictionary.
 */
package com.jaldedex.careconnect.model.ccm;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IndividualChild implements Serializable {

    String objectID = "";
    String childID = "";
    String absenceComment = "";
    String lastSignType;

    public IndividualChild(){

    }

    /**
     * objectID, childID and lastSignType are required and read in that order. A missing one stops
     * parsing and leaves later fields at their defaults, so lastSignType stays null.
     * absenceComment is optional and read only when present.
     */
    public IndividualChild(JSONObject jsonObject) {
        try {
            objectID = jsonObject.getString("objectID");
            childID = jsonObject.getString("childID");
            lastSignType = jsonObject.getString("lastSignType");
            if(jsonObject.has("absenceComment")){
                absenceComment = jsonObject.getString("absenceComment");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAbsenceComment() {
        return absenceComment;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getChildID() {
        return childID;
    }

    public String getLastSignType() {
        return lastSignType;
    }

    public HashMap<String, Object> generateDictionary() {
        HashMap<String, Object> behaviorDict = new HashMap<>();
        // Uses the keys childid, signtype and comment; objectID is not included.
        behaviorDict.put("childid", childID);
        behaviorDict.put("signtype", lastSignType);
        behaviorDict.put("comment", absenceComment);
        return behaviorDict;
    }

    public void populateData(String childID, String signType, String comment) {
        Date date = new Date();
        // The id is the current time formatted with a timezone offset, then a dash and the child
        // id, so for childID "c1" it ends with "-c1". The pattern stops at seconds, so two calls
        // for the same child within one second give the same id.
        objectID = TimeUtils.dateToString(date,"yyyy-MM-dd'T'HH:mm:ssZ")+ "-" +childID;
        this.childID = childID;
        lastSignType = signType;
        absenceComment = comment;
    }

}
