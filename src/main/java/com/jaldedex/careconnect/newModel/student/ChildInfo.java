/*
 * Carries one child's profile (names, dates, family and contact fields, cares, tags, picture and
 * external-source data), and can be filled from a DBChildInfo row. Most getters turn a null field
 * into "", an empty list or false, while setters store what they are given, null included. The
 * site id is read from the site cache when the object is created. getSiteId reads the cache again
 * on each call while the stored value is null or empty. Two nested classes hold external-source
 * and picture data for the child.
 */
package com.jaldedex.careconnect.newModel.student;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.dao.newEntity.DBChildInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildInfo implements Serializable {

    /**
     * Returns the stored id, or the current "cacheSiteId" cache value when it is null or "", so
     * after setSiteId("") each read follows the cache.
     */
    public String getSiteId() {
        return SiteId == null || SiteId.equals("") ? CacheUtils.getSiteData("cacheSiteId") : SiteId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    /**
     * Read from the cache once, when the instance is created.
     */
    String SiteId = CacheUtils.getSiteData("cacheSiteId");
    String ChildId = "";
    String FirstName = "";
    String LastName = "";
    String MiddleInitial = "";
    String Gender = "";
    List<CareInfo> Cares = new ArrayList<>();
    /**
     * Null until getPictureData creates it or setPictureData is called; its type is the nested
     * ChildPictureData below, which shadows the top-level class of the same name in this package.
     */
    ChildPictureData PictureData;
    String PictureUrl = "";
    String Birthday = "";
    String Notes = "";
    List<String> Tags = new ArrayList<>();

    ExternalInfo ExternalInfo;

    /**
     * Returns a fresh copy on each call, so adding to or removing from the result never changes
     * the stored tags; a null field yields a new empty list.
     */
    public ArrayList<String> getTags() {
        return Tags == null ? new ArrayList<>() : new ArrayList<>(Tags);
    }

    public String getMiddleInitial() {
        return MiddleInitial == null ? "" : MiddleInitial;
    }

    public String getLastName() {
        return LastName == null ? "" : LastName;
    }

    public String getFirstName() {
        return FirstName == null ? "" : FirstName;
    }

    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public String getRelationship() {
        return Relationship == null ? "" : Relationship;
    }

    public String getFamilyId() {
        return FamilyId == null ? "" : FamilyId;
    }

    public String getExternalId() {
        return ExternalId == null ? "" : ExternalId;
    }

    public String getStatus() {
        return Status == null ? "" : Status;
    }

    public String getChildId() {
        return ChildId == null ? "" : ChildId;
    }

    public String getBirthday() {
        return Birthday == null ? "" : Birthday;
    }

    public String getGender() {
        return Gender == null ? "" : Gender;
    }

    public String getPictureUrl() {
        return PictureUrl == null ? "" : PictureUrl;
    }

    /**
     * Null is reported as false; getSign below, by contrast, returns the stored Boolean as it is,
     * null included.
     */
    public Boolean getActive() {
        return IsActive == null ? false : IsActive;
    }

    public String getNotes() {
        return Notes == null ? "" : Notes;
    }

    public Boolean getSign() {
        return IsSign;
    }

    /**
     * Creates and stores an empty picture object on the first call when none is set, so later
     * calls return that same instance and edits to it stick.
     */
    public ChildPictureData getPictureData() {
        if (PictureData == null) {
            PictureData = new ChildPictureData();
        }
        return PictureData;
    }

    public com.jaldedex.careconnect.newModel.student.ChildInfo.ExternalInfo getExternalInfo() {
        return ExternalInfo;
    }

    /**
     * Returns the live list, so edits to it show up in this object; only a null field yields a new
     * list that is not stored, and changes to that one are lost.
     */
    public List<CareInfo> getCares() {
        return Cares == null ? new ArrayList<>() : Cares;
    }

    public String getEnrollDate() {
        return EnrollDate == null ? "" : EnrollDate;
    }

    public String getEnrollEndDate() {
        return EnrollEndDate == null ? "" : EnrollEndDate;
    }

    public String getGrade() {
        return Grade == null ? "" : Grade;
    }

    public void setMiddleInitial(String middleInitial) {
        MiddleInitial = middleInitial;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setActive(Boolean active) {
        IsActive = active;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setCares(List<CareInfo> cares) {
        Cares = cares;
    }

    public void setEnrollDate(String enrollDate) {
        EnrollDate = enrollDate;
    }

    public void setEnrollEndDate(String enrollEndDate) {
        EnrollEndDate = enrollEndDate;
    }

    public void setExternalInfo(com.jaldedex.careconnect.newModel.student.ChildInfo.ExternalInfo externalInfo) {
        ExternalInfo = externalInfo;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public void setPictureData(ChildPictureData pictureData) {
        PictureData = pictureData;
    }

    public void setSign(Boolean sign) {
        IsSign = sign;
    }

    /**
     * Copies the scalar fields from the row, while Cares, Tags, PictureData and ExternalInfo keep
     * their defaults. Nulls from the row are stored as they are and mapped by the getters. A null
     * row throws NullPointerException on the first read.
     */
    public ChildInfo(DBChildInfo dbChildInfo) {
        ChildId = dbChildInfo.getChildId();
        FirstName = dbChildInfo.getFirstName();
        LastName = dbChildInfo.getLastName();
        MiddleInitial = dbChildInfo.getMiddleInitial();
        Gender = dbChildInfo.getGender();
        PictureUrl = dbChildInfo.getPictureUrl();
        Birthday = dbChildInfo.getBirthday();
        Notes = dbChildInfo.getNotes();
        IsActive = dbChildInfo.getActive();
        EnrollDate = dbChildInfo.getEnrollDate();
        EnrollEndDate = dbChildInfo.getEnrollEndDate();
        FamilyId = dbChildInfo.getFamilyId();
        Phone = dbChildInfo.getPhone();
        Relationship = dbChildInfo.getRelationship();
        IsSign = dbChildInfo.getSign();
        Status = dbChildInfo.getStatus();
        Grade = dbChildInfo.getGrade();
        ExternalId = dbChildInfo.getExternalId();
        SiteId = SiteId;
    }

    /**
     * Leaves every field at its initializer default, including the cached site id and Status "1".
     */
    public ChildInfo() {}

    /**
     * A non-static inner class: each instance is created through a ChildInfo, stays tied to it,
     * and serializes that outer object along with itself.
     */
    public class ExternalInfo implements Serializable {
        String Source = "";
        String SourceId = "";
        String Info = "";

        public String getInfo() {
            return Info == null ? "" : Info;
        }

        public String getSource() {
            return Source == null ? "" : Source;
        }

        public String getSourceId() {
            return SourceId == null ? "" : SourceId;
        }

        public void setInfo(String info) {
            Info = info;
        }

        public void setSource(String source) {
            Source = source;
        }

        public void setSourceId(String sourceId) {
            SourceId = sourceId;
        }
    }

    /**
     * Also a non-static inner class; its getSiteId reads its own field, turns null into "" and has
     * no cache fallback.
     */
    public class ChildPictureData implements Serializable {
        public String getSiteId() {
            return SiteId == null ? "" : SiteId;
        }

        public String getChildPicture() {
            return ChildPicture == null ? "" : ChildPicture;
        }

        public String getPictureName() {
            return PictureName == null ? "" : PictureName;
        }

        public void setSiteId(String siteId) {
            SiteId = siteId;
        }

        public void setChildPicture(String childPicture) {
            ChildPicture = childPicture;
        }

        public void setPictureName(String pictureName) {
            PictureName = pictureName;
        }

        public String SiteId = "";
        public String ChildPicture = "";
        public String PictureName = "";
    }

    /**
     * These initializers run before either constructor body, like the fields at the top, so the DB
     * constructor overwrites them; Status starts as "1" rather than empty.
     */
    Boolean IsActive = false;
    String EnrollDate = "";
    String EnrollEndDate = "";
    String FamilyId = "";
    String Phone = "";
    String Relationship = "";
    Boolean IsSign = false;
    String Status = "1";
    String Grade = "";
    String ExternalId = "";
}
