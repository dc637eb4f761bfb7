/*
 * Pairs a site's object id with its name in a serializable holder.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

public class DBSite implements Serializable {


    public DBSite(String objectId,String name){
        this.objectId=objectId;
        this.sitename=name;
    }

    public DBSite(){

    }

    public String getObjectId() {
        return objectId;
    }

    public String getSitename() {
        return sitename;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }



    /**
     * These fields are public, so code can write them directly instead of using the setters.
     */
    public String objectId;
    public String sitename;
}
