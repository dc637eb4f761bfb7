/*
 * Holds one child record in a serializable form: names, dates, family contact fields, tags, care
 * states, picture data and outside-source details. It is filled from a ChildInfo model, from an
 * explicit list of values, or field by field through setters, and is read back through getters.
 * The site id field reads the value cached under "cacheSiteId" on every construction, so that
 * value stays in place unless a constructor or setter replaces it. Two nested Serializable classes
 * carry the picture payload and the outside-source details, and the picture object is created on
 * first read.
 */
package com.jaldedex.careconnect.dao.newEntity;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.newModel.student.CareInfo;
import com.jaldedex.careconnect.newModel.student.ChildInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 存放学生信息的表
 */

public class DBChildInfo implements Serializable {
    String ChildId = "";//主键
    String FirstName = "";
    String LastName = "";
    String MiddleInitial = "";
    String Gender = "";
    /**
     * No constructor sets this list. It changes only through setCares.
     */
    List<CareInfo> Cares = new ArrayList<>();//Care状态
    String PictureUrl = "";
    String Birthday = "";
    String Notes = "";
    /**
     * setTags and the model constructor store the given list reference as is, so this field can
     * end up null that way. getTags guards against that.
     */
    List<String> Tags = new ArrayList<>();//标签
    /*是否激活 */
    Boolean IsActive = false;
    /**
     * All three constructors leave this null, so getExternalInfo returns null until
     * setExternalInfo is called.
     */
    ExternalInfo ExternalInfo;

    String EnrollDate = "";//入学日期
    String EnrollEndDate = "";//毕业日期
    /**
     * Starts null. getPictureData creates an empty one on first call, and setPictureData can put
     * null back, which the next get replaces again.
     */
    ChildPictureData PictureData;
    String FamilyId = "";
    String Phone = "";
    String Relationship = "";
    Boolean IsSign = false;
    /**
     * Objects built with no arguments keep "1". Both filling constructors overwrite it with the
     * status they are given.
     */
    String Status = "1";
    String Grade = "";

    String ExternalId = "";
    /**
     * This initializer runs on every construction before the constructor body, so each instance
     * starts with the cached site id.
     */
    String SiteId = CacheUtils.getSiteData("cacheSiteId");

    /**
     * Leaves each field at its initial value, including the cached site id and a status of "1".
     */
    public DBChildInfo() {
        ChildId = "";
    }

    /**
     * Copies the model's scalar fields and its tags. Cares, ExternalInfo and PictureData keep
     * their defaults, so an object built this way has no cares or picture data until they are set.
     */
    public DBChildInfo(ChildInfo mChildInfo) {
        ChildId = mChildInfo.getChildId();
        FirstName = mChildInfo.getFirstName();
        LastName = mChildInfo.getLastName();
        MiddleInitial = mChildInfo.getMiddleInitial();
        Gender = mChildInfo.getGender();
        PictureUrl = mChildInfo.getPictureUrl();
        Birthday = mChildInfo.getBirthday();
        Notes = mChildInfo.getNotes();
        IsActive = mChildInfo.getActive();
        EnrollDate = mChildInfo.getEnrollDate();
        EnrollEndDate = mChildInfo.getEnrollEndDate();
        FamilyId = mChildInfo.getFamilyId();
        Phone = mChildInfo.getPhone();
        Relationship = mChildInfo.getRelationship();
        IsSign = mChildInfo.getSign();
        Status = mChildInfo.getStatus();
        Grade = mChildInfo.getGrade();
        Tags = mChildInfo.getTags();
        ExternalId = mChildInfo.getExternalId();
        // A null or empty model site id keeps the cached value. Any other value, such as "s1", is
        // used instead.
        if(mChildInfo.getSiteId() == null || mChildInfo.getSiteId().equals("")){
            SiteId = CacheUtils.getSiteData("cacheSiteId");
        }else{
            SiteId = mChildInfo.getSiteId();
        }



    }


    /**
     * Unlike the model constructor, this one stores siteId as given with no cache fallback, even
     * when it is null or empty. It does not touch tags, cares, external info or picture data.
     */
    public DBChildInfo(String childId, String firstName, String lastName, String middleInitial,
                       String gender, String pictureUrl, String birthday, String notes, Boolean isActive, String enrollDate,
                       String enrollEndDate, String familyId, String phone, String relationship, Boolean isSign,
                       String status, String grade, String externalId, String siteId) {
        ChildId = childId;
        FirstName = firstName;
        LastName = lastName;
        MiddleInitial = middleInitial;
        Gender = gender;
        PictureUrl = pictureUrl;
        Birthday = birthday;
        Notes = notes;
        IsActive = isActive;
        EnrollDate = enrollDate;
        EnrollEndDate = enrollEndDate;
        FamilyId = familyId;
        Phone = phone;
        Relationship = relationship;
        IsSign = isSign;
        Status = status;
        Grade = grade;
        ExternalId = externalId;
        SiteId = siteId;
    }

    public String getSiteId() {
        return SiteId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    /**
     * Returns a new ArrayList each time: an empty one when Tags is null, otherwise a copy. Changes
     * made to the result do not reach the stored tags.
     */
    public ArrayList<String> getTags() {
        return Tags == null ? new ArrayList<String>() : new ArrayList<String>(Tags);
    }

    public String getMiddleInitial() {
        return MiddleInitial;
    }

    public void setMiddleInitial(String middleInitial) {
        MiddleInitial = middleInitial;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getStatus() {
        return Status;
    }

    public void setTags(List<String> tags) {
        Tags = tags;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getGender() {
        return Gender;
    }

    /**
     * Returns the Boolean as stored. It is null if a null was passed to a constructor or setter.
     */
    public Boolean getActive() {
        return IsActive;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public String getNotes() {
        return Notes;
    }

    /**
     * Like getActive, this may return null when a null was stored.
     */
    public Boolean getSign() {
        return IsSign;
    }


    /**
     * Because ChildPictureData is an inner class, the instance created here is bound to this
     * DBChildInfo. Callers can write its fields without a null check.
     */
    public ChildPictureData getPictureData() {
        if (PictureData == null) {
            PictureData = new ChildPictureData();
        }
        return PictureData;
    }

    public ExternalInfo getExternalInfo() {
        return ExternalInfo;
    }

    /**
     * Falls back to a new empty list only when Cares is null. Otherwise it returns the stored list
     * itself, so, unlike getTags, changes through the result show in this object.
     */
    public List<CareInfo> getCares() {
        return Cares == null ? new ArrayList<CareInfo>() : Cares;
    }

    public String getEnrollDate() {
        return EnrollDate;
    }

    public String getEnrollEndDate() {
        return EnrollEndDate;
    }

    public String getGrade() {
        return Grade;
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

    public void setExternalInfo(ExternalInfo externalInfo) {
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
     * As a non-static inner class, each instance holds a reference to its enclosing DBChildInfo,
     * and serializing it also serializes that outer object. Its SiteId is separate from the outer
     * SiteId and starts empty.
     */
    public class ChildPictureData implements Serializable {
        public String SiteId = "";
        public String ChildPicture = "";
        public String PictureName = "";

        public String getSiteId() {
            return SiteId;
        }

        public String getChildPicture() {
            return ChildPicture;
        }

        public String getPictureName() {
            return PictureName;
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
    }

    /**
     * Also a non-static inner class tied to its enclosing DBChildInfo. Its three strings start
     * empty, and nothing in DBChildInfo fills them.
     */
    public class ExternalInfo implements Serializable {
        String Source = "";
        String SourceId = "";
        String Info = "";

        public String getInfo() {
            return Info;
        }

        public String getSource() {
            return Source;
        }

        public String getSourceId() {
            return SourceId;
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


}
