/*
 * Carries one child's attendance sign-in data for display: name, picture, id, last sign time and
 * type, the attendance types, and an integer in/out status. The fields are public and also have
 * plain accessors. The only getter with logic turns a null attendance-type list into an empty one.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildAttSignInfo implements Serializable {
    public String childname="";
    public String childpicture="";
    public  String childid="";
    public String lastsigntime="";
    public   String lastsigntype="";
    /**
     * This starts as an empty list, but setAttendencetype can replace it with null, so read it
     * through getAttendencetype.
     */
    public List<String> attendencetype= new ArrayList<>();
    public  int inoutstatus=0;


    public int getInoutstatus() {
        return inoutstatus;
    }

    public List<String> getAttendencetype() {
        // Returns a new empty list for null without storing it, so items added to that returned
        // list are lost.
        if(attendencetype==null){
            return  new ArrayList<>();
        }else {
            return attendencetype;
        }
    }

    public String getChildid() {
        return childid;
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

    public void setAttendencetype(List<String> attendencetype) {
        this.attendencetype = attendencetype;
    }

    public void setChildid(String childid) {
        this.childid = childid;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public void setChildpicture(String childpicture) {
        this.childpicture = childpicture;
    }

    public void setInoutstatus(int inoutstatus) {
        this.inoutstatus = inoutstatus;
    }

    public void setLastsigntime(String lastsigntime) {
        this.lastsigntime = lastsigntime;
    }

    public void setLastsigntype(String lastsigntype) {
        this.lastsigntype = lastsigntype;
    }
}
