/*
 * Serializable settings record for one absence type, holding its id, names, description, pay
 * marker, enrolled hours, status and insert flag. Fields start with non-null defaults. Most string
 * getters, and the insert getter, also map a null field to an empty string or false, so callers
 * can read them without null checks; getDescription returns the field as stored.
 */
package com.jaldedex.careconnect.newModel.setting;

import java.io.Serializable;

public class AbsentTypeModel implements Serializable {
    String IsPay="";
    /**
     * Starts at -1, and getEnrolledHour returns it unchanged until setEnrolledHour is called.
     */
    int EnrolledHour=-1;
    Boolean isInsert=false;
    String id="";
    String TypeName="";
    String ShortName="";
    int Status=0;
    String Description="";

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getTypeName() {
        return TypeName==null?"":TypeName;
    }

    public String getShortName() {
        return ShortName==null?"":ShortName;
    }

    public Boolean getInsert() {
        return isInsert==null?false:isInsert;
    }

    public int getEnrolledHour() {
        return EnrolledHour;
    }

    public String getIsPay() {
        return IsPay==null?"":IsPay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEnrolledHour(int enrolledHour) {
        EnrolledHour = enrolledHour;
    }

    public void setInsert(Boolean insert) {
        isInsert = insert;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
