/*
 * Flattens a child and up to two parents into one record, filled from a DBChildrenInfo row through
 * its only constructor. Child-side getters turn null into "" or an empty list, and getBirthday
 * also rewrites a parenthesised millisecond timestamp as an MM/dd/yyyy date. Parent, external-id
 * and picture getters return fields as stored. The site id falls back to the site cache when
 * empty.
 */
package com.jaldedex.careconnect.newModel.student;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.dao.newEntity.DBChildrenInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史接口小孩字段
 */
public class ChildrenInfo implements Serializable {

    /**
     * These getters return fields as stored and none has a setter; of them the constructor fills
     * only ChildExternalId, so the rest keep "" unless code in this package assigns them.
     */
    public String getFamilyExternalId() {
        return FamilyExternalId;
    }

    public String getFamiylExternalId() {
        return FamiylExternalId;
    }

    public String getParentAExternalId() {
        return ParentAExternalId;
    }

    public String getParentAId() {
        return ParentAId;
    }

    public String getParentAMiddleInitial() {
        return ParentAMiddleInitial;
    }

    public String getParentAPictureUrl() {
        return ParentAPictureUrl;
    }

    public String getParentAPinCode() {
        return ParentAPinCode;
    }

    public String getParentBExternalId() {
        return ParentBExternalId;
    }

    public String getParentARelationShip() {
        return ParentARelationShip;
    }

    public String getParentBFirstName() {
        return ParentBFirstName;
    }

    public String getParentBId() {
        return ParentBId;
    }

    public String getParentBLastName() {
        return ParentBLastName;
    }

    public String getParentBMiddleInitial() {
        return ParentBMiddleInitial;
    }

    public String getParentBPictureUrl() {
        return ParentBPictureUrl;
    }

    public String getParentBPinCode() {
        return ParentBPinCode;
    }

    public String getParentBRelationShip() {
        return ParentBRelationShip;
    }

    public String getChildExternalId() {
        return ChildExternalId;
    }

    /**
     * Falls back to the "cacheSiteId" cache value when the field is null or "", which happens when
     * the row supplies no site id.
     */
    public String getSiteId() {
        return SiteId == null || SiteId.equals("") ? CacheUtils.getSiteData("cacheSiteId") : SiteId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    String ChildId = "";
    String FamilyId = "";
    String ChildFirstName = "";
    String ChildLastName = "";
    String ChildMiddleInitial = "";
    String Birthday = "";
    String Status = "";
    String ClassroomName = "";
    String WeeklySchedule = "";
    /**
     * Tags is one string here, not a list as in ChildInfo.
     */
    String Tags = "";
    String Gender = "";

    /**
     * Starts empty and is not filled by the constructor.
     */
    List<CareInfo> CareInfo = new ArrayList<>();

    String PictureUrl = "";

    String ChildExternalId = "";

    String ParentAFirstName = "";
    String ParentALastName = "";

    String ParentAExternalId = "";

    String FamilyExternalId = "";

    String ParentBFirstName = "";
    String ParentBLastName = "";

    String ParentBExternalId = "";

    String ParentAId = "";

    String ParentBId = "";

    String ParentAMiddleInitial = "";
    String ParentBMiddleInitial = "";

    String FamiylExternalId = "";

    String ParentAPinCode = "";

    String ParentAPictureUrl = "";

    String ParentBPinCode = "";

    String ParentBPictureUrl = "";

    String ParentARelationShip = "";

    String ParentBRelationShip = "";

    /**
     * Read from the cache under "siteId" at creation, then replaced by the row's value in the
     * constructor.
     */
    String SiteId = CacheUtils.getSiteData("siteId");


    public String getPictureUrl() {
        return PictureUrl == null ? "" : PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    /**
     * Copies the child fields, parent A's names, the picture URL, the site id and the child
     * external id from the row; everything else keeps its default. Nulls are stored as they are,
     * and a null row throws NullPointerException.
     */
    public ChildrenInfo(DBChildrenInfo dbChildInfo) {
        ChildId = dbChildInfo.getChildId();
        FamilyId = dbChildInfo.getFamilyId();
        ChildFirstName = dbChildInfo.getChildFirstName();
        ChildLastName = dbChildInfo.getChildLastName();
        ChildMiddleInitial = dbChildInfo.getChildMiddleInitial();
        Birthday = dbChildInfo.getBirthday();
        Status = dbChildInfo.getStatus();
        ClassroomName = dbChildInfo.getClassroomName();
        WeeklySchedule = dbChildInfo.getWeeklySchedule();
        Tags = dbChildInfo.getTags();
        Gender = dbChildInfo.getGender();
        ParentAFirstName = dbChildInfo.getParentAFirstName();
        ParentALastName = dbChildInfo.getParentALastName();
        PictureUrl = dbChildInfo.getPictureUrl();
        SiteId = dbChildInfo.getSiteId();
        ChildExternalId = dbChildInfo.getChildExternalId();
    }

    public String getStatus() {
        return Status == null ? "" : Status;
    }

    public String getTags() {
        return Tags == null ? "" : Tags;
    }

    public String getGender() {
        return Gender == null ? "" : Gender;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public String getFamilyId() {
        return FamilyId == null ? "" : FamilyId;
    }

    public String getChildId() {
        return ChildId == null ? "" : ChildId;
    }

    /**
     * Text containing "(" is read as epoch milliseconds taken between the first "(" and the next
     * ")". An optional "+" or "-" suffix is multiplied by 3,600,000 and added or subtracted, and
     * the result is formatted MM/dd/yyyy. For example "(1000+2)" gives 1000 + 7,200,000 ms. A
     * leading minus, as in "(-5000)", leaves nothing before the first "-" and returns "", unless a
     * "+" is also present, since that branch is tested first. Non-numeric parts throw
     * NumberFormatException. Without "(", the stored text is returned, or "" for null.
     */
    public String getBirthday() {
        if (Birthday != null && Birthday.contains("(")) {
            String replace = Birthday.split("[(]")[1].split("[)]")[0];
            long birthday;
            if (replace.contains("+")) {
                birthday = Long.parseLong(replace.split("[+]")[0]) + (Long.valueOf(replace.split("[+]")[1]) * 60L * 60L * 1000);
            } else if (replace.contains("-")) {
                String s = replace.split("[-]")[0];
                if (s.equals("")) {
                    return "";
                } else {
                    birthday = Long.parseLong(s) - (Long.valueOf(replace.split("[-]")[1]) * 60L * 60L * 1000);
                }
            } else {
                birthday = Long.valueOf(replace);
            }
            return TimeUtils.dateToString(new Date(birthday), "MM/dd/yyyy");
        } else return Birthday == null || Birthday.equals("") ? "" : Birthday;
    }

    /**
     * Returns the live list when set; a null field yields a new list that is not stored, so
     * additions to it are lost.
     */
    public List<CareInfo> getCareInfo() {
        return CareInfo == null ? new ArrayList<>() : CareInfo;
    }

    public void setCareInfo(List<CareInfo> careInfo) {
        CareInfo = careInfo;
    }

    public String getChildFirstName() {
        return ChildFirstName == null ? "" : ChildFirstName;
    }

    public String getChildLastName() {
        return ChildLastName == null ? "" : ChildLastName;
    }

    /**
     * Joins last and first name with no separator and no middle initial, so "Smith" and "Ann" give
     * "SmithAnn".
     */
    public String getChildName() {
        return (ChildLastName == null ? "" : ChildLastName) + (ChildFirstName == null ? "" : ChildFirstName);
    }

    public String getChildMiddleInitial() {
        return ChildMiddleInitial == null ? "" : ChildMiddleInitial;
    }

    public String getClassroomName() {
        return ClassroomName == null ? "" : ClassroomName;
    }

    public String getParentAFirstName() {
        return ParentAFirstName == null ? "" : ParentAFirstName;
    }

    public String getParentALastName() {
        return ParentALastName == null ? "" : ParentALastName;
    }

    public String getWeeklySchedule() {
        return WeeklySchedule == null ? "" : WeeklySchedule;
    }

    public void setChildFirstName(String childFirstName) {
        ChildFirstName = childFirstName;
    }

    public void setChildLastName(String childLastName) {
        ChildLastName = childLastName;
    }

    public void setChildMiddleInitial(String childMiddleInitial) {
        ChildMiddleInitial = childMiddleInitial;
    }

    public void setClassroomName(String classroomName) {
        ClassroomName = classroomName;
    }

    public void setParentAFirstName(String parentAFirstName) {
        ParentAFirstName = parentAFirstName;
    }

    public void setParentALastName(String parentALastName) {
        ParentALastName = parentALastName;
    }

    public void setWeeklySchedule(String weeklySchedule) {
        WeeklySchedule = weeklySchedule;
    }
}
