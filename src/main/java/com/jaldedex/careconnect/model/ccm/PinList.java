/*
 * Holds a site id and its list of pins, filled from JSON. It maps to a DBPinList entity that
 * carries only the site id, so the pins are left out of that conversion in both directions.
 */
package com.jaldedex.careconnect.model.ccm;

import com.jaldedex.careconnect.dao.entity.DBPinList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinList implements Serializable {
    private String siteid = "";
    private List<Pin> pinlist = new ArrayList<>();


    public PinList() {}

    public PinList(DBPinList dbPinList) {
        this.siteid = dbPinList.getObjectId();
    }

    public List<Pin> getPinlist() {
        // A null list yields a new empty list on each call, so items added to that returned list
        // are not kept.
        if (pinlist == null) {
            return new ArrayList<>();
        }
        return pinlist;
    }

    public DBPinList getDBPinList() {
        DBPinList dbPinList = new DBPinList();
        dbPinList.setObjectId(siteid);
        return dbPinList;
    }

    /**
     * Pins are collected in a local list and assigned only after the whole array parses, so a
     * failure keeps the previous pinlist even though siteid may already be replaced. Each pin
     * receives the site id as it is parsed.
     */
    public void populateJSON(JSONObject jsonObject) {
        try {
            siteid = jsonObject.getString("siteid");
            JSONArray pinArray = jsonObject.getJSONArray("pinlist");
            ArrayList<Pin> pins = new ArrayList<>();
            for (int i = 0; i < pinArray.length(); i++) {
                JSONObject pinObject = pinArray.getJSONObject(i);
                Pin pin = new Pin();
                pin.populateJSON(pinObject, siteid);
                pins.add(pin);
            }
            pinlist = pins;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
