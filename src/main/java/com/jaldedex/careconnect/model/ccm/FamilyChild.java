/*
 * Holds a child's profile within a family: names, gender, picture, birthday, tags, cares, active
 * flag and notes, plus the expend flag. String and list getters turn null into "" or a new empty
 * list. It maps to and from a DBFamilyChild row that carries only the scalar profile fields.
 * getFamily searches the static SiteDataInfoResponse.currentFamilies for the family that lists
 * this child's id.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBFamilyChild;
import com.jaldedex.careconnect.net.response.SiteDataInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyChild implements Serializable {
    @SerializedName("childId")
    private String objectId;

    private String firstName;
    private String lastName;
    private String middleInitial;
    private String gender;
    private String pictureUrl;
    private String birthday;
    private List<String> tags;
    private List<Care> cares;
    private Boolean isActive;
    private String notes;
    /**
     * Not copied into or out of the database row, so it is false again whenever a child is rebuilt
     * from DBFamilyChild.
     */
    Boolean expend = false;

    public FamilyChild() {
    }

    /**
     * tags, cares and notes are not in the row and stay null, so their getters return empty
     * values.
     */
    public FamilyChild(DBFamilyChild dbFamilyChild) {
        this.objectId = dbFamilyChild.getObjectId();
        this.firstName = dbFamilyChild.getFirstName();
        this.lastName = dbFamilyChild.getLastName();
        this.middleInitial = dbFamilyChild.getMiddleInitial();
        this.gender = dbFamilyChild.getGender();
        this.pictureUrl = dbFamilyChild.getPictureUrl();
        this.birthday = dbFamilyChild.getBirthday();
        this.isActive = dbFamilyChild.getActive();
    }

    public void setExpend(Boolean expend) {
        this.expend = expend;
    }

    public Boolean getExpend() {
        return expend;
    }

    public String getObjectId() {
        return objectId == null ? "" : objectId;
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getMiddleInitial() {
        return middleInitial == null ? "" : middleInitial;
    }

    public String getPictureUrl() {
        return pictureUrl == null ? "" : pictureUrl;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public List<String> getTags() {
        return tags == null ? new ArrayList<String>() : tags;
    }

    public List<Care> getCares() {
        return cares == null ? new ArrayList<Care>() : cares;
    }

    /**
     * Unlike the other getters, returns the raw Boolean, which may be null.
     */
    public Boolean getActive() {
        return isActive;
    }

    public String getNotes() {
        return notes == null ? "" : notes;
    }

    public DBFamilyChild getDBFamilyChild() {
        DBFamilyChild child = new DBFamilyChild();
        child.setObjectId(objectId);
        child.setFirstName(firstName);
        child.setLastName(lastName);
        child.setMiddleInitial(middleInitial);
        child.setGender(gender);
        child.setPictureUrl(pictureUrl);
        child.setBirthday(birthday);
        child.setActive(isActive);
        return child;
    }

    public Family getFamily() {
        // Starts from an empty Family. The outer loop stops once a match has set a non-empty id,
        // so the first family listing this child wins, and the empty Family is returned when none
        // does.
        Family family = new Family();
        for(Family f : SiteDataInfoResponse.currentFamilies) {
            if(!family.getObjectId().equals(""))
                break;
            for(FamilyChild fc : f.getChildren()) {
                if(fc.getObjectId().equals(objectId)){
                    family = f;
                    break;
                }
            }
        }

        return family;
    }
}
