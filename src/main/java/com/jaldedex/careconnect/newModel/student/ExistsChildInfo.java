/*
 * Flat serializable record of one child plus the family and parent-A details shown with it, all as
 * plain strings with matching getters and setters. Every field starts as an empty string. The
 * getters do no null substitution, so if a setter is given null, its getter returns null.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class ExistsChildInfo implements Serializable {
    /**
     * Child identity and picture fields; ChildMiddleName sits further down among the parent
     * fields.
     */
    String ChildId ="";
    String ChildFirstName ="";
    String ChildLastName ="";
    String ChildBirthday ="";
    String ChildPictureUrl ="";

    /**
     * Family and parent-A fields; the zip field's name carries no A, and getParentZip/setParentZip
     * use it as it stands.
     */
    String FamilyId ="";
    String ParentAId ="";
    String ParentAFirstName ="";
    String ParentALastName ="";
    String ParentAAddress ="";
    String ParentACity ="";
    String ParentAState ="";
    String ParentZip ="";
    String ChildMiddleName ="";
    String ParentAMiddleName ="";

    /**
     * Getters return the stored value unchanged, which is null or an empty string when nothing
     * meaningful was set.
     */
    public String getChildId() {
        return ChildId;
    }

    public String getParentAFirstName() {
        return ParentAFirstName;
    }

    public String getParentALastName() {
        return ParentALastName;
    }

    public String getChildLastName() {
        return ChildLastName;
    }

    public String getChildFirstName() {
        return ChildFirstName;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    /**
     * The birthday is kept as a string; no date format is checked or enforced here.
     */
    public String getChildBirthday() {
        return ChildBirthday;
    }

    public String getChildMiddleName() {
        return ChildMiddleName;
    }

    public String getChildPictureUrl() {
        return ChildPictureUrl;
    }

    public String getParentAAddress() {
        return ParentAAddress;
    }

    public String getParentACity() {
        return ParentACity;
    }

    public String getParentAId() {
        return ParentAId;
    }

    public String getParentAMiddleName() {
        return ParentAMiddleName;
    }

    public String getParentAState() {
        return ParentAState;
    }

    public String getParentZip() {
        return ParentZip;
    }
    /**
     * Setters store the argument as given, with no trimming or validation, replacing the
     * empty-string default.
     */
    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setParentAFirstName(String parentAFirstName) {
        ParentAFirstName = parentAFirstName;
    }

    public void setParentALastName(String parentALastName) {
        ParentALastName = parentALastName;
    }

    public void setChildLastName(String childLastName) {
        ChildLastName = childLastName;
    }

    public void setChildFirstName(String childFirstName) {
        ChildFirstName = childFirstName;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setChildBirthday(String childBirthday) {
        ChildBirthday = childBirthday;
    }

    public void setChildMiddleName(String childMiddleName) {
        ChildMiddleName = childMiddleName;
    }

    /**
     * The picture reference is stored as a plain string; nothing here loads or validates it.
     */
    public void setChildPictureUrl(String childPictureUrl) {
        ChildPictureUrl = childPictureUrl;
    }

    public void setParentAAddress(String parentAAddress) {
        ParentAAddress = parentAAddress;
    }

    public void setParentACity(String parentACity) {
        ParentACity = parentACity;
    }

    public void setParentAId(String parentAId) {
        ParentAId = parentAId;
    }

    public void setParentAMiddleName(String parentAMiddleName) {
        ParentAMiddleName = parentAMiddleName;
    }

    public void setParentAState(String parentAState) {
        ParentAState = parentAState;
    }

    public void setParentZip(String parentZip) {
        ParentZip = parentZip;
    }
}
