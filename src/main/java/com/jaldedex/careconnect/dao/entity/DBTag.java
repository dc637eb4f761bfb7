package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

/**
 * Serializable id and name pair for a child tag. The no-arg constructor leaves both fields null.
 */
public class DBTag implements Serializable {

    public String objectId;
    public String tagname;

    public DBTag() {
    }

    public DBTag(String objectId, String tagname) {
        this.objectId = objectId;
        this.tagname = tagname;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getTagname() {
        return tagname;
    }
}
