/*
 * Holds a flatter child summary row: names, family id, classroom, weekly schedule, tags as one
 * string, parent A's name, picture url, a care list and an external id. It is filled from a
 * ChildrenInfo model or from an explicit list of values. Both paths fall back on the site id
 * cached under "cacheSiteId" when none is given. getBirthday is the one getter that reshapes data:
 * it turns a birthday stored as a parenthesized millisecond value into MM/dd/yyyy text and passes
 * other text through unchanged.
 */
package com.jaldedex.careconnect.dao.newEntity;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.newModel.student.ChildrenInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 存放学生信息的表
 */

public class DBChildrenInfo implements Serializable {


    String ChildId = "";
    String FamilyId = "";
    String ChildFirstName = "";
    String ChildLastName = "";
    String ChildMiddleInitial = "";
    String Birthday = "";
    String Status = "";
    String ClassroomName = "";//班级名字
    String WeeklySchedule = "";
    /**
     * Tags are one string here, unlike the tag list in DBChildInfo, and this class does no
     * splitting.
     */
    String Tags = "";
    String Gender = "";
    String ParentAFirstName = "";
    String ParentALastName = "";
    String PictureUrl = "";
    /**
     * Neither constructor fills this list, so it stays empty until setCareInfo is called.
     */
    List<com.jaldedex.careconnect.newModel.student.CareInfo> CareInfo = new ArrayList<>();
    /**
     * Read from the cache on every construction, before either constructor picks its own site id.
     */
    String SiteId = CacheUtils.getSiteData("cacheSiteId");
    String ChildExternalId = "";

    /**
     * Copies each scalar field from the model, but CareInfo is not copied.
     */
    public DBChildrenInfo(ChildrenInfo mChildrenInfo) {
        this.ChildId = mChildrenInfo.getChildId();
        this.FamilyId = mChildrenInfo.getFamilyId();
        this.ChildFirstName = mChildrenInfo.getChildFirstName();
        this.ChildLastName = mChildrenInfo.getChildLastName();
        this.ChildMiddleInitial = mChildrenInfo.getChildMiddleInitial();
        this.Birthday = mChildrenInfo.getBirthday();
        this.Status = mChildrenInfo.getStatus();
        this.ClassroomName = mChildrenInfo.getClassroomName();
        this.WeeklySchedule = mChildrenInfo.getWeeklySchedule();
        this.Tags = mChildrenInfo.getTags();
        this.Gender = mChildrenInfo.getGender();
        this.ParentAFirstName = mChildrenInfo.getParentAFirstName();
        this.ParentALastName = mChildrenInfo.getParentALastName();
        this.PictureUrl = mChildrenInfo.getPictureUrl();
        // A null or empty model site id keeps the cached site. Any other value, such as "s1",
        // replaces it.
        if(mChildrenInfo.getSiteId() == null || mChildrenInfo.getSiteId().equals("")){
            this.SiteId = CacheUtils.getSiteData("cacheSiteId");
        }else {
            this.SiteId = mChildrenInfo.getSiteId();
        }
        this.ChildExternalId = mChildrenInfo.getChildExternalId();
    }

    /**
     * Applies the same site rule as the model constructor: a null or "" siteId falls back on the
     * cached site id.
     */
    public DBChildrenInfo(String childId, String familyId, String childFirstName, String childLastName,
                          String childMiddleInitial, String birthday, String status, String classroomName,
                          String weeklySchedule, String tags, String gender, String parentAFirstName,
                          String parentALastName, String pictureUrl,String siteId,String childExternalId) {
        ChildId = childId;
        FamilyId = familyId;
        ChildFirstName = childFirstName;
        ChildLastName = childLastName;
        ChildMiddleInitial = childMiddleInitial;
        Birthday = birthday;
        Status = status;
        ClassroomName = classroomName;
        WeeklySchedule = weeklySchedule;
        Tags = tags;
        Gender = gender;
        ParentAFirstName = parentAFirstName;
        ParentALastName = parentALastName;
        PictureUrl = pictureUrl;
        if(siteId == null || siteId.equals("")){
            SiteId = CacheUtils.getSiteData("cacheSiteId");
        }else {
            SiteId = siteId;
        }
        ChildExternalId = childExternalId;
    }

    public String getChildExternalId() {
        return ChildExternalId;
    }

    public void setChildExternalId(String childExternalId) {
        ChildExternalId = childExternalId;
    }

    public String getSiteId() {
        return SiteId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public String getStatus() {
        return Status;
    }

    public String getTags() {
        return Tags;
    }

    public String getGender() {
        return Gender;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getChildId() {
        return ChildId;
    }

    /**
     * Birthday must not be null, because equals is called on it first. An empty birthday comes
     * back empty.
     */
    public String getBirthday() {
        if (Birthday.equals(""))
            return "";
        else {
            // Handles text like "/Date(1500000000000+0800)/": splitting on "(" and then ")" leaves
            // "1500000000000+0800". Text without "(", such as "03/15/2018", is returned unchanged.
            if (Birthday.contains("(")) {
                String[] time = Birthday.split("[(]");
                String[] Mill = time[1].split("[)]");
                long birMill = 0;
                // The part after "+" or "-" is dropped, so "1500000000000+0800" and
                // "1500000000000-0500" both give 1500000000000 ms.
                if (Mill[0].contains("+")) {
                    String[] String_MIllis = Mill[0].split("[+]");
                    // A non-numeric part makes Long.parseLong throw NumberFormatException, and
                    // nothing here catches it.
                    birMill = Long.parseLong(String_MIllis[0]);
                } else if (Mill[0].contains("-")) {
                    String[] String_MIllis = Mill[0].split("[-]");
                    // A value that starts with a minus, such as "-86400000", splits into an empty
                    // first piece, so the method returns "" instead of a date.
                    if(String_MIllis[0].equals("")){
                        return "";
                    }

                    birMill = Long.parseLong(String_MIllis[0]);
                }
                Date birDate = new Date(birMill);
                // The calendar day printed for a given millisecond value depends on the time zone
                // TimeUtils applies.
                return TimeUtils.dateToString(birDate, "MM/dd/yyyy");
            } else
                return Birthday;
        }
    }

    /**
     * Returns the stored list itself. A new empty list is returned only when setCareInfo stored
     * null.
     */
    public List<com.jaldedex.careconnect.newModel.student.CareInfo> getCareInfo() {
        return CareInfo == null ? new ArrayList<com.jaldedex.careconnect.newModel.student.CareInfo>() : CareInfo;
    }

    public String getChildFirstName() {
        return ChildFirstName;
    }

    public String getChildLastName() {
        return ChildLastName;
    }

    public String getChildMiddleInitial() {
        return ChildMiddleInitial;
    }

    public String getClassroomName() {
        return ClassroomName;
    }

    public String getParentAFirstName() {
        return ParentAFirstName;
    }

    public String getParentALastName() {
        return ParentALastName;
    }

    public String getWeeklySchedule() {
        return WeeklySchedule;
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

    public void setCareInfo(List<com.jaldedex.careconnect.newModel.student.CareInfo> careInfo) {
        CareInfo = careInfo;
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
