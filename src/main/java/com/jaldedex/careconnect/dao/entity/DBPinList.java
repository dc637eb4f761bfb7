/*
 * Serializable list of Pin entries stored under an objectId that Gson maps to the JSON key
 * "siteid".
 */
package com.jaldedex.careconnect.dao.entity;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.model.ccm.Pin;

import java.io.Serializable;
import java.util.List;

public class DBPinList implements Serializable {

    /**
     * Gson reads and writes this field under the name "siteid", so JSON {"siteid": ...} fills
     * objectId.
     */
    @SerializedName("siteid")
    private String objectId;
    /**
     * pinlist has no accessor and no default, so it stays null until assigned directly.
     */
    public List<Pin> pinlist;

    public DBPinList(String objectId) {
        this.objectId = objectId;
    }

    public DBPinList() {
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }
}
