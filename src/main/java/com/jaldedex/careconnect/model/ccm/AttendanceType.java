/*
 * Represents a sign type (id, name, value) and moves it between JSON, the DBAttendanceType entity
 * and plain setters. getDBAttendanceType and the entity constructor copy the same three fields in
 * opposite directions.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBAttendanceType;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceType implements Serializable {
    /**
     * Gson reads and writes this field under the JSON key signtypeid.
     */
    @SerializedName("signtypeid")
    private String objectId;
    private String signtypename, signtypevalue;

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSigntypevalue(String signtypevalue) {
        this.signtypevalue = signtypevalue;
    }

    public void setSigntypename(String signtypename) {
        this.signtypename = signtypename;
    }

    public String getSigntypename() {
        return signtypename;
    }

    public AttendanceType() {
    }

    public String getSigntypevalue() {
        return signtypevalue;
    }

    public DBAttendanceType getDBAttendanceType(){
        DBAttendanceType attendanceType = new DBAttendanceType();
        attendanceType.objectId = this.objectId;
        attendanceType.signtypename = signtypename;
        attendanceType.signtypevalue = signtypevalue;
        return attendanceType;
    }
    /**
     * Reads signtypeid, signtypename and signtypevalue in that order. getString throws on a
     * missing key; the exception is only printed, and the fields after the failing key stay null.
     */
    public AttendanceType(JSONObject jsonObject){
        try {
            this.objectId = jsonObject.getString("signtypeid");
            this.signtypename = jsonObject.getString("signtypename");
            this.signtypevalue = jsonObject.getString("signtypevalue");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public AttendanceType(DBAttendanceType attendanceType){
        this.objectId = attendanceType.objectId;
        this.signtypename = attendanceType.signtypename;
        this.signtypevalue = attendanceType.signtypevalue;

    }

    /**
     * Same parse as the JSON constructor, but on an existing object. If a key is missing, the
     * fields before it are already overwritten and the later fields keep their old values.
     */
    public void populateJSON(JSONObject jsonObject){
        try {
            this.objectId = jsonObject.getString("signtypeid");
            this.signtypename = jsonObject.getString("signtypename");
            this.signtypevalue = jsonObject.getString("signtypevalue");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
