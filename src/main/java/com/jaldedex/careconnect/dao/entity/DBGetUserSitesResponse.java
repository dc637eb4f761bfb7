/*
 * Holds an objectID together with a list of DBSite entries. Only objectID has a getter, so
 * siteList is read through the public field.
 */
package com.jaldedex.careconnect.dao.entity;

import java.util.List;

public class DBGetUserSitesResponse {

    private transient DBGetUserSitesResponse daoSession;
    private transient DBGetUserSitesResponse myDao;
    public String objectID;
    public List<DBSite> siteList;

    public DBGetUserSitesResponse(String objectID, List<DBSite> siteList){
        this.objectID = objectID;
        this.siteList = siteList;
    }
    public DBGetUserSitesResponse(){}

    public String getObjectID() {
        return objectID;
    }
}
