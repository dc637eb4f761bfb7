/*
 * Serializable family record linking a site and a customer, with the children held as one string
 * and a list of pickups. The children and pickups getters replace null with "" and with a new
 * empty list. The other getters return the stored values as they are.
 */
package com.jaldedex.careconnect.dao.entity;

import com.jaldedex.careconnect.model.ccm.PickUp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBFamily implements Serializable{
    public String objectId;
    public String siteId;
    public String customerId;
    public String children;
    /**
     * The four-argument constructor does not set this list, so it stays null until setPickups is
     * called.
     */
    public List<PickUp> pickups;

    public DBFamily(String objectId, String siteId, String customerId, String children){
        this.objectId = objectId;
        this.siteId = siteId;
        this.customerId = customerId;
        this.children = children;
    }

    public DBFamily(){

    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPickups(List<PickUp> pickups) {
        this.pickups = pickups;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getChildren() {
        // For example, a family built with children null reads back as "", so callers cannot tell
        // an unset value from an empty one.
        return null==children?"":children;
    }

    public List<PickUp> getPickups() {
        return null==pickups?new ArrayList<PickUp>():pickups;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getObjectId() {
        return objectId;
    }
}
