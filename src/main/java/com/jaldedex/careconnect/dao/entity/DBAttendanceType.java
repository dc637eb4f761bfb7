/*
 * Serializable holder pairing a sign type name with its value under an objectId. All fields are
 * public and have plain getters and setters. There are no defaults, so a no-argument instance
 * holds nulls until its fields are set.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

public class DBAttendanceType implements Serializable{
    public String objectId;
    public String signtypename;
    public String signtypevalue;

    public DBAttendanceType(String objectId,String signtypename, String signtypevalue){
        this.objectId = objectId;
        this.signtypename = signtypename;
        this.signtypevalue = signtypevalue;
    }

    public DBAttendanceType(){

    }

    public String getObjectId() {
        return objectId;
    }

    public String getSigntypename() {
        return signtypename;
    }

    public String getSigntypevalue() {
        return signtypevalue;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSigntypename(String signtypename) {
        this.signtypename = signtypename;
    }

    public void setSigntypevalue(String signtypevalue) {
        this.signtypevalue = signtypevalue;
    }
}
