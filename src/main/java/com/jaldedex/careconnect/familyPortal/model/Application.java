/*
 * Holds one application record (identifier, external identifier, customer id, numeric status and
 * status name). init fills it from a JSON object, and CREATOR fills it from a Parcel.
 * writeToParcel and createFromParcel move the same five fields in the same order, so the object
 * keeps its values when passed between Android components through a Parcel.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Application extends NewBaseModel implements Parcelable {

    String applicationId = "";
    String applicationExteranlId = "";
    int customerId = 0;
    int status = 0;
    String statusName = "";

    public static Application instance() {
        return new Application();
    }

    /*
    ################## Getters Methods ##################
     */
    public String getApplicationExteranlId() {
        return applicationExteranlId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getCustomerId() {
        return customerId;
    }

    /**
     * Reads the keys in field order. The first missing or mistyped key throws JSONException, which
     * is only logged, so fields read before it hold new values and the rest keep their previous
     * ones (empty strings and 0 on a fresh instance).
     */
    public void init(JSONObject obj) {
        try {
            applicationId = obj.getString("applicationId");
            applicationExteranlId = obj.getString("applicationExteranlId");
            customerId = obj.getInt("customerId");
            status = obj.getInt("status");
            statusName = obj.getString("statusName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads string, string, int, int, string, matching writeToParcel. A field added on one side
     * must be added at the same position on the other, or every later value is read shifted.
     */
    public static final Parcelable.Creator<Application> CREATOR = new Parcelable.Creator<Application>() {
        @Override
        public Application createFromParcel(Parcel in) {
            Application item = Application.instance();
            item.applicationId = in.readString();
            item.applicationExteranlId = in.readString();
            item.customerId = in.readInt();
            item.status = in.readInt();
            item.statusName = in.readString();
            return item;
        }

        @Override
        public Application[] newArray(int size) {
            return new Application[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applicationId);
        dest.writeString(applicationExteranlId);
        dest.writeInt(customerId);
        dest.writeInt(status);
        dest.writeString(statusName);
    }


}
