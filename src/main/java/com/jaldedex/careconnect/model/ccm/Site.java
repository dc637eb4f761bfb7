/*
 * Holds a site's id and name, filled from JSON or by setters and copied into a DBSite entity for
 * storage. A single shared currentSite is kept in a static field until clear() sets it back to
 * null.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBSite;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Site implements Serializable {

    @SerializedName("id")
    private String objectId = "";
    private String sitename = "";

    public String getObjectId() {
        return objectId;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Static, so one value is shared across the whole process; null until assigned and again after
     * clear().
     */
    public static Site currentSite;

    /**
     * If "id" or "sitename" is missing, objectId and sitename both keep their previous
     * values.
     */
    public void populateJSON(JSONObject object) {
        try {
            String id = object.getString("id");
            String name = object.getString("sitename");
            objectId = id;
            sitename = name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new entity on each call, copying the current id and name.
     */
    public DBSite getDBsite(){
        DBSite dbSite = new DBSite();
        dbSite.setObjectId(objectId);
        dbSite.setSitename(sitename);
        return dbSite;
    }
    public static void clear(){
        currentSite = null;
    }
}
