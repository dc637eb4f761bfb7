/*
 * Serializable child profile holding names, gender, a picture URL, a birthday string, an active
 * flag, and lists of tags, notes and cares. Every field except isActive is private and is reached
 * only through accessors. The three list getters return a new empty list while their field is
 * unset. The other getters return the stored value, including null.
 */
package com.jaldedex.careconnect.dao.entity;

import com.jaldedex.careconnect.model.ccm.Care;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DBFamilyChild implements Serializable{
    private String objectId;
    private String firstName;
    private String lastName;
    private String middleInitial;
    private String gender;
    private String pictureUrl;
    private String birthday;
    private List<String> tags;
    private List<String> notes;
    private List<Care> cares;
    /**
     * The only public field. It is boxed, so it may be null, and setActive and getActive read and
     * write this same field.
     */
    public Boolean isActive;

    /**
     * The lists are not parameters here. tags, notes and cares stay null until their setters are
     * called.
     */
    public DBFamilyChild(String objectId, String firstName, String lastName, String middleInitial, String gender, String pictureUrl, String birthday,Boolean isActive){
        this.objectId = objectId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleInitial = middleInitial;
        this.gender = gender;
        this.pictureUrl = pictureUrl;
        this.birthday = birthday;
        this.isActive = isActive;
    }

    public DBFamilyChild(){

    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCares(List<Care> cares) {
        this.cares = cares;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getObjectId() {
        return objectId;
    }

    public Boolean getActive() {
        return isActive;
    }

    public List<Care> getCares() {
        // While cares is unset, each call returns a new empty list, and changing it changes
        // nothing here. Use setCares to keep items.
        return null==cares?new ArrayList<Care>():cares;
    }

    public List<String> getNotes() {
        return null==notes?new ArrayList<String>():notes;
    }

    public List<String> getTags() {
        return null==tags?new ArrayList<String>():tags;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
