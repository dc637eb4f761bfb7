/*
 * Serializable base record for a family member: identity, name, contact details, status, picture
 * and tags. Most string getters replace null with an empty string. getFamilyId, getExternalId,
 * getMiddleInitial, getPictureUrl and getSSNumber return the field as stored, and getPictureData
 * returns null until set. ParentReturnType builds on these getters, for example to collect phone
 * numbers.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyMemberBaseType implements Serializable {

    String Id = "";
    String FamilyId = "";
    String ExternalId = "";
    String FirstName = "";
    String MiddleInitial = "";
    String LastName = "";
    String Gender = "";
    String Relationship = "";
    String SSNumber = "";
    String EMailAddress = "";
    String HomePhone = "";
    String WorkPhone = "";
    String Cell = "";
    String Note = "";
    /**
     * Status starts at -1, so an unset status differs from an explicit 0.
     */
    int Status = -1;
    String PictureUrl = "";
    /**
     * No initializer: PictureData is null until setPictureData is called.
     */
    ChildPictureData PictureData;
    /**
     * Starts as an empty list; setTags can replace it with any list, including null.
     */
    ArrayList<String> Tags = new ArrayList<>();

    public String getId() {
        if (this.Id == null) {
            return "";
        }
        return this.Id;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getExternalId() {
        return ExternalId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this member's tags.
     * When the field is null, a fresh empty list is returned and additions to it are lost.
     */
    public ArrayList<String> getTags() {
        if (Tags == null) {
            return new ArrayList<>();
        }
        return Tags;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public ChildPictureData getPictureData() {
        return PictureData;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Returns "" for null; getPhones in ParentReturnType then sees an empty string here and skips
     * it by its zero length.
     */
    public String getCell() {
        if (Cell == null) {
            return "";
        }
        return this.Cell;
    }

    public String getEMailAddress() {
        if (this.EMailAddress == null) {
            return "";
        }
        return this.EMailAddress;
    }

    public String getFirstName() {
        if (this.FirstName == null) {
            return "";
        }
        return this.FirstName;
    }

    public String getGender() {
        if (this.Gender == null) {
            return "";
        }
        return this.Gender;
    }

    public String getHomePhone() {
        if (this.HomePhone == null) {
            return "";
        }
        return this.HomePhone;
    }

    public String getLastName() {
        if (this.LastName == null) {
            return "";
        }
        return this.LastName;
    }

    /**
     * Returns the stored value with no null substitution, unlike getFirstName and getLastName.
     */
    public String getMiddleInitial() {
        return this.MiddleInitial;
    }

    public String getNote() {
        if (this.Note == null) {
            return "";
        }
        return this.Note;
    }

    public String getPictureUrl() {
        return this.PictureUrl;
    }

    public String getRelationship() {
        if (this.Relationship == null) {
            return  "";
        }
        return this.Relationship;
    }

    public String getSSNumber() {
        return this.SSNumber;
    }

    public String getWorkPhone() {
        if (this.WorkPhone == null) {
            return  "";
        }
        return this.WorkPhone;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getTags.
     */
    public void setTags(ArrayList<String> tags) {
        Tags = tags;
    }

    public void setCell(String cell) {
        Cell = cell;
    }

    public void setEMailAddress(String EMailAddress) {
        this.EMailAddress = EMailAddress;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        MiddleInitial = middleInitial;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setPictureData(ChildPictureData pictureData) {
        PictureData = pictureData;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    /**
     * Any int is accepted; there is no range check against the -1 default.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public void setWorkPhone(String workPhone) {
        WorkPhone = workPhone;
    }

    public void setId(String id) {
        Id = id;
    }
}
