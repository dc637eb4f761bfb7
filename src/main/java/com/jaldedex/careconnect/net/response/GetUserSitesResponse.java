/*
 * Holds the sites available to a user and can append further Site objects built from a JSON array.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.Site;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserSitesResponse extends MBaseResponse {

    private String objectId = "1";

    private List<Site> data;

    public List<Site> getUserSiteList() {
        if (data == null)
            return new ArrayList<>();
        return data;
    }

    /**
     * Elements are read one at a time inside their own try, so a failing element is logged and
     * skipped and the loop moves on to the next index.
     */
    public void populateJSON(JSONArray directory) {
        for (int i = 0; i < directory.length(); i++) {
            try {
                JSONObject siteObject = directory.getJSONObject(i);
                Site userSite = new Site();
                userSite.populateJSON(siteObject);
                data.add(userSite);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void saveSite() {

    }

}
