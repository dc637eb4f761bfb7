package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBTag;

import java.io.Serializable;

/**
 * A child tag of the site data. Gson fills objectId from the "tagid" key.
 */
public class Tag implements Serializable {

    @SerializedName("tagid")
    private String objectId;
    private String tagname;

    public Tag() {
    }

    public Tag(DBTag tag) {
        this.objectId = tag.objectId;
        this.tagname = tag.tagname;
    }

    public String getObjectId() {
        return objectId == null ? "" : objectId;
    }

    public String getTagname() {
        return tagname == null ? "" : tagname;
    }

    public DBTag getDBTag() {
        DBTag tag = new DBTag();
        tag.objectId = objectId;
        tag.tagname = tagname;
        return tag;
    }
}
