/*
 * Holds one child's record together with the two parents' names, IDs, PIN codes, pictures and
 * relationships, plus family, classroom, schedule and status data. It defines no constructor or
 * setters, so each field stays at its default unless written directly from outside the class, and
 * every getter simply returns its field.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildrenInfoV2 implements Serializable {
    /**
     * Kept separate from FamilyExternalId below; each has its own getter, and neither is copied
     * into the other.
     */
    String FamiylExternalId;
    String ParentAExternalId;
    String FamilyId;
    String Status;
    String PictureUrl;
    String Tags;
    String ParentAMiddleInitial;
    String ParentARelationShip;
    String ParentALastName;
    String ParentAId;
    /**
     * The schedule is stored as a single unparsed string.
     */
    String WeeklySchedule;
    String ParentAFirstName;
    String ParentAPictureUrl;
    String ParentAPinCode;
    String ChildMiddleInitial;
    /**
     * Raw list with no element type; for Java serialization of this object to succeed, every
     * element must itself be serializable.
     */
    ArrayList CareInfo;
    String ChildLastName;
    String FamilyExternalId;
    String ChildExternalId;
    String ChildId;
    String ChildFirstName;
    String ClassroomName;
    String ParentBExternalId;
    String ParentBRelationShip;
    String ParentBPictureUrl;
    /**
     * The birthday is kept as unparsed text; its date format depends on whoever fills it.
     */
    String Birthday;
    String ParentBId;
    String ParentBFirstName;
    String ParentBPinCode;
    String Gender;
    String ParentBLastName;
    String ParentBMiddleInitial;

    /**
     * Unlike the other fields, these two start as empty strings, so their getters yield an empty
     * string rather than null when nothing was assigned.
     */
    private String InOutStatus = "";
    private String AbsentStatus = "";

    public String getAbsentStatus() {
        return AbsentStatus;
    }

    public String getInOutStatus() {
        return InOutStatus;
    }

    public String getFamilyExternalId() {
        return FamilyExternalId;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getStatus() {
        return Status;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getChildMiddleInitial() {
        return ChildMiddleInitial;
    }

    public String getChildLastName() {
        return ChildLastName;
    }

    public String getChildFirstName() {
        return ChildFirstName;
    }

    public String getChildExternalId() {
        return ChildExternalId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it affect this object.
     */
    public ArrayList getCareInfo() {
        return CareInfo;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getClassroomName() {
        return ClassroomName;
    }

    /**
     * Reads FamiylExternalId, not FamilyExternalId; the two may hold different values.
     */
    public String getFamiylExternalId() {
        return FamiylExternalId;
    }

    public String getGender() {
        return Gender;
    }

    public String getParentAExternalId() {
        return ParentAExternalId;
    }

    public String getParentAFirstName() {
        return ParentAFirstName;
    }

    public String getParentAId() {
        return ParentAId;
    }

    public String getParentALastName() {
        return ParentALastName;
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

    public String getParentARelationShip() {
        return ParentARelationShip;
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

    public String getParentBPictureUrl() {
        return ParentBPictureUrl;
    }

    public String getParentBPinCode() {
        return ParentBPinCode;
    }

    public String getParentBRelationShip() {
        return ParentBRelationShip;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public String getTags() {
        return Tags;
    }

    public String getWeeklySchedule() {
        return WeeklySchedule;
    }
}
