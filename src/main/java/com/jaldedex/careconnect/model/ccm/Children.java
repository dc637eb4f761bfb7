/*
 * Represents a child record with id, name, picture, last sign time and type, and attendance types,
 * built from a local database row, a JSON object or setters. It converts back to a DBChildren for
 * storage. Name parts are fetched on each call from the family-child DAO, and classroom ids come
 * from the static SiteDataInfoResponse.currentFamilyChildList. populateJSON merges a JSON object
 * into an existing instance and keeps the stored last sign time when the incoming one is blank.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.dao.entity.DBChildren;
import com.jaldedex.careconnect.net.response.SiteDataInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Children implements Serializable {

    /**
     * Gson maps the JSON key childid onto this field, the same key the JSON constructor and
     * populateJSON read.
     */
    @SerializedName("childid")
    private String objectId = "";
    private String childname = "";
    private String childpicture = "";
    private String lastsigntime = "";
    private String lastsigntype = "";
    private List<String> attendencetype = new ArrayList<>();

    public Children() {
    }

    /**
     * Copies the scalar columns only; attendencetype stays the empty list, and getDBChildren
     * likewise leaves it out, so a round trip through the row drops it.
     */
    public Children(DBChildren child) {
        this.objectId = child.objectId;
        this.childname = child.childname;
        this.childpicture = child.childpicture;
        this.lastsigntime = child.lastsigntime;
        this.lastsigntype = child.lastsigntype;
    }

    /**
     * Each getString or getJSONArray throws JSONException when its key is missing, and the single
     * catch ends parsing there. Fields read before the missing key keep their new values, and
     * later ones keep their defaults. For example, a missing childpicture leaves childpicture,
     * lastsigntime, lastsigntype and attendencetype at their initial values.
     */
    public Children(JSONObject jsonObject) {
        try {
            objectId = jsonObject.getString("childid");
            childname = jsonObject.getString("childname");
            childpicture = jsonObject.getString("childpicture");
            lastsigntime = jsonObject.getString("lastsigntime");
            lastsigntype = jsonObject.getString("lastsigntype");
            JSONArray jsonArray = jsonObject.getJSONArray("attendencetype");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    attendencetype.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setLastsigntype(String lastsigntype) {
        this.lastsigntype = lastsigntype;
    }

    public void setLastsigntime(String lastsigntime) {
        this.lastsigntime = lastsigntime;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public void setAttendencetype(List<String> attendencetype) {
        this.attendencetype = attendencetype;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getLastsigntype() {
        // A null can be stored through setLastsigntype, so it is mapped to an empty string here.
        if (lastsigntype != null) {
            return lastsigntype;
        } else {
            return "";
        }
    }

    public String getLastsigntime() {
        return lastsigntime;
    }

    public String getChildpicture() {
        return childpicture;
    }

    public void setChildpicture(String childpicture) {
        this.childpicture = childpicture;
    }

    public String getChildname() {
        return childname;
    }

    public List<String> getAttendencetype() {
        return attendencetype == null ? new ArrayList<>() : attendencetype;
    }

    public String getFirstName() {
        // Queries the family-child row by objectId on every call. A row whose id is empty counts
        // as not found and yields an empty name; getMiddleName and getLastName follow the same
        // rule.
        FamilyChild child = MApplication.getmApplication().getDaoSession().getDbFamilyChildDao().queryFamilyChild(objectId);
        if (!child.getObjectId().equals("")) {
            return child.getFirstName();
        } else {
            return "";
        }
    }

    public String getMiddleName() {
        FamilyChild child = MApplication.getmApplication().getDaoSession().getDbFamilyChildDao().queryFamilyChild(objectId);
        if (!child.getObjectId().equals("")) {
            return child.getMiddleInitial();
        } else {
            return "";
        }
    }

    public String getLastName() {
        FamilyChild child = MApplication.getmApplication().getDaoSession().getDbFamilyChildDao().queryFamilyChild(objectId);
        if (!child.getObjectId().equals("")) {
            return child.getLastName();
        } else {
            return "";
        }
    }

    /**
     * Builds a fresh DBChildren from the scalar fields for persistence; attendencetype is not part
     * of the row.
     */
    public DBChildren getDBChildren() {
        DBChildren child = new DBChildren();
        child.objectId = objectId;
        child.childname = childname;
        child.childpicture = childpicture;
        child.lastsigntime = lastsigntime;
        child.lastsigntype = lastsigntype;
        return child;
    }

    public void populateJSON(JSONObject jsonObject) {
        try {
            // childid, childname and attendencetype are read in order, and a missing key skips the
            // rest of this block. attendencetype keeps its previous list in that case, because it
            // is replaced only after the whole array has been read.
            objectId = jsonObject.getString("childid");
            childname = jsonObject.getString("childname");
            List<String> items = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("attendencetype");
            for (int i = 0; i < jsonArray.length(); i++) {
                items.add(jsonArray.getString(i));
            }
            attendencetype = items;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With lastsigntime present and non-empty, both time and type are taken from the JSON.
        // With it present but empty, the current time is kept, and the type is refreshed only when
        // the current time is null. For example, an object that already holds a time and receives
        // an empty string keeps both its time and its type.
        if (jsonObject.has("lastsigntime")) {
            try {
                if (!jsonObject.getString("lastsigntime").equals("")) {
                    lastsigntime = jsonObject.getString("lastsigntime");
                    lastsigntype = jsonObject.getString("lastsigntype");
                } else if (lastsigntime == null) {
                    lastsigntime = null;
                    lastsigntype = jsonObject.getString("lastsigntype");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A missing lastsigntime clears the stored time; the type is updated only if its own
            // key is present.
            lastsigntime = null;
            try {
                if (jsonObject.has("lastsigntype")) {
                    lastsigntype = jsonObject.getString("lastsigntype");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取孩子所有班级的objectId
     *
     * @return 班级objectId数组
     */
    public List<String> getChildClassObjectID() {
        // Starts from a blank FamilyChild, so when no entry in the static list matches objectId,
        // getCares yields an empty list and the result is empty. A null static list is treated as
        // empty.
        FamilyChild child = new FamilyChild();
        for (FamilyChild familyChild : SiteDataInfoResponse.currentFamilyChildList == null ? new ArrayList<FamilyChild>() : SiteDataInfoResponse.currentFamilyChildList) {
            if (familyChild.getObjectId().equals(objectId)) {
                child = familyChild;
                break;
            }
        }
        List<String> result = new ArrayList<>();
        if(child.getCares() != null && child.getCares().size() != 0) {
            for(Care care : child.getCares()) {
                result.add(care.getClassroomId());
            }
        }
        return result;
    }
}
