/*
 * Serializable entry for one child: name, picture, last sign time and type, and a list of
 * attendance types. The no-argument constructor and getObjectId keep objectId non-null by using ""
 * in its place. The attendance type list likewise falls back to a new empty list.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBChildren implements Serializable{
    public String objectId;
    public String childname;
    public String childpicture;
    public String lastsigntime;
    public List<String> attendencetype;
    public String lastsigntype;

    public DBChildren(String objectId,String childname, String childpicture, String lastsigntime, String lastsigntype){
        this.objectId = objectId;
        this.childname = childname;
        this.childpicture = childpicture;
        this.lastsigntime = lastsigntime;
        this.lastsigntype = lastsigntype;

    }
    public DBChildren(){
        // Starts as "" rather than null. The five-argument constructor can still store null, which
        // getObjectId then hides by returning "".
        this.objectId = "";
    }

    public void setAttendencetype(List<String> attendencetype) {
        this.attendencetype = attendencetype;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public void setChildpicture(String childpicture) {
        this.childpicture = childpicture;
    }

    public void setLastsigntime(String lastsigntime) {
        this.lastsigntime = lastsigntime;
    }

    public void setLastsigntype(String lastsigntype) {
        this.lastsigntype = lastsigntype;
    }

    public List<String> getAttendencetype() {
        // The empty list is new on each call and is never stored, so adding to it has no effect on
        // this object.
        return null==attendencetype?new ArrayList<>():attendencetype;
    }

    public String getObjectId() {
        return null==objectId?"":objectId;
    }

    public String getChildname() {
        return childname;
    }

    public String getChildpicture() {
        return childpicture;
    }

    public String getLastsigntime() {
        return lastsigntime;
    }

    public String getLastsigntype() {
        return lastsigntype;
    }
}
