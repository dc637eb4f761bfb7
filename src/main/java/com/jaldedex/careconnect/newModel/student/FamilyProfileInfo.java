/*
 * Serializable profile of one family: ids, site, parent references, and lists of pickups and
 * children. The fields are public, so code can read them directly and skip the getters' null
 * handling. The getters return "" for null strings and copy the lists into new ArrayLists.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyProfileInfo implements Serializable {
    public String FamilyId = "";
    public String SiteId = "";
    public String CustomerId = "";
    public String ExternalId = "";
    public String ParentA = "";
    public String ParentB = "";
    /**
     * Public and reassignable; setPickups or direct assignment can leave it null, which getPickups
     * turns into an empty list.
     */
    public List<PickupInfo> Pickups = new ArrayList<PickupInfo>();
    public List<ChildInfo> Children = new ArrayList<ChildInfo>();

    public String getCustomerId() {
        if (CustomerId == null) {
            return "";
        }
        return CustomerId;
    }

    public String getFamilyId() {
        if (FamilyId == null) {
            return "";
        }
        return FamilyId;
    }

    public String getExternalId() {
        if (ExternalId == null) {
            return "";
        }
        return ExternalId;
    }

    public String getSiteId() {
        if (SiteId == null) {
            return "";
        }
        return SiteId;
    }

    public String getParentB() {
        if (ParentB == null) {
            return "";
        }
        return ParentB;
    }

    public String getParentA() {
        if (ParentA == null) {
            return "";
        }
        return ParentA;
    }

    /**
     * Returns a copy on each call, so adding or removing children on the result does not change
     * the profile; the ChildInfo objects themselves are shared.
     */
    public ArrayList<ChildInfo> getChildren() {
        if (Children == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Children);
    }

    public ArrayList<PickupInfo> getPickups() {
        if (Pickups == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Pickups);
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public void setParentB(String parentB) {
        ParentB = parentB;
    }

    public void setParentA(String parentA) {
        ParentA = parentA;
    }

    /**
     * Keeps the caller's list, so that caller's later edits show through the next getPickups copy.
     */
    public void setPickups(List<PickupInfo> pickups) {
        Pickups = pickups;
    }

    public void setChildren(List<ChildInfo> children) {
        Children = children;
    }
}
