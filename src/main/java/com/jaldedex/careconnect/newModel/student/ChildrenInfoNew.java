/*
 * Flattens a child and up to two parents into one record, adding health text and on-site and
 * absence flags; it is built empty or from a DBChildrenInfo row. Child-side getters turn null into
 * "", and getBirthday turns a parenthesised millisecond timestamp into an MM/dd/yyyy date. The
 * parent, external-id and health getters return fields as stored. Unlike ChildrenInfo, it carries
 * no site id or care list.
 */
package com.jaldedex.careconnect.newModel.student;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.dao.newEntity.DBChildrenInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * 新版接口小孩的数据
 */
public class ChildrenInfoNew implements Serializable {

    /**
     * IsAbsent and IsInSite are primitives, so they default to false, cannot be null, and have no
     * setters.
     */
    public boolean isAbsent() {
        return IsAbsent;
    }

    /**
     * These getters have no null checks or setters; the DB constructor fills only ChildExternalId
     * among them, so the rest keep "" unless code in this package assigns them.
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

    public String getParentBExternalId() {
        return ParentBExternalId;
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

    public String getChildExternalId() {
        return ChildExternalId;
    }

    /**
     * Allergies, diet restrictions and medication are single strings that start as "" and are not
     * copied by the DB constructor.
     */
    public String getAllergies() {
        return Allergies;
    }

    public String getDietRestrictions() {
        return DietRestrictions;
    }

    public String getMedication() {
        return Medication;
    }

    public boolean isInSite() {
        return IsInSite;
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
    String Tags = "";
    String Gender = "";
    String Allergies = "";
    String Medication = "";
    String DietRestrictions = "";
    boolean IsInSite = false;
    boolean IsAbsent = false;

    public String getPictureUrl() {
        return PictureUrl == null ? "" : PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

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

    /**
     * Leaves every field at its default: "" for text and false for both flags.
     */
    public ChildrenInfoNew() {

    }

    /**
     * Copies the same row fields as the ChildrenInfo constructor except the site id; the health
     * text, flags, parent B and id fields keep their defaults. A null row throws
     * NullPointerException, and null row values are stored as they are.
     */
    public ChildrenInfoNew(DBChildrenInfo dbChildInfo) {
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
     * Parses text containing "(" as ChildrenInfo.getBirthday does: the part between the first "("
     * and the next ")" is epoch milliseconds, and a "+" or "-" suffix counts in units of 3,600,000
     * ms. For example "(5000-1)" gives 5000 - 3,600,000 = -3,595,000 ms, which is then formatted
     * as MM/dd/yyyy. A value starting with "-" and holding no "+" returns "", and non-numeric
     * parts throw NumberFormatException. Text without "(" is returned as stored, with null and ""
     * both giving "".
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

    public String getChildFirstName() {
        return ChildFirstName == null ? "" : ChildFirstName;
    }

    public String getChildLastName() {
        return ChildLastName == null ? "" : ChildLastName;
    }

    /**
     * Joins last name then first name with no separator or middle initial.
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
