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

    public DBTag getDBTag() {
        DBTag tag = new DBTag();
        tag.objectId = objectId;
        tag.tagname = tagname;
        return tag;
    }
}
