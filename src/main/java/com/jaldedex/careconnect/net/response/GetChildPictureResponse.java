/*
 * Wraps one Family record and exposes its customer id, site id, object id, pickups and children.
 * Each of those getters checks both the family and the field, and returns an empty string or a
 * fresh empty list when either is missing. Only getData can return null.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.Family;
import com.jaldedex.careconnect.model.ccm.FamilyChild;
import com.jaldedex.careconnect.model.ccm.PickUp;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetChildPictureResponse extends MBaseResponse {

    Family data;

    public Family getData() {
        return data;
    }

    public String getCustomerId() {
        if (data == null || data.getCustomerId() == null)
            return "";
        return data.getCustomerId();
    }

    public String getSiteId() {
        if (data == null || data.getSiteId() == null)
            return "";
        return data.getSiteId();
    }

    public List<PickUp> getPickups() {
        if (data == null || data.getPickups() == null)
            return new ArrayList<>();
        return data.getPickups();
    }
    public String getFamilyId() {
        if (data == null || data.getObjectId() == null)
            return "";
        return data.getObjectId();
    }

    public List<FamilyChild> getChildren() {
        if (data == null || data.getChildren() == null)
            return new ArrayList<>();
        return data.getChildren();
    }
}
