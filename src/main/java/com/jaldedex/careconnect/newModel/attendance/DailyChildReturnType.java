/*
 * Holds one child's row in a daily attendance list: identity and family, provider, birth date,
 * gender and picture. It also keeps separate text fields for signature, in/out, attend, absent,
 * incomplete and child status. Each of the fifteen String fields has a getter and a setter and
 * starts as empty text.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;

public class DailyChildReturnType implements Serializable{                                      //獲取學生每日出缺勤
    private String ChildId = "";
    private String FirstName = "";
    private String MiddleName = "";
    private String LastName = "";
    private String FamilyId = "";
    private String ProviderId = "";
    private String DateOfBirth = "";
    private String Gender = "";
    private String SignatureStatus = "";
    /**
     * The five status fields are kept as raw text; the class neither parses them nor checks them
     * against one another.
     */
    private String InOutStatus = "";
    private String AttendStatus = "";
    private String AbsentStatus = "";
    private String IncompleteStatus = "";
    private String ChildPicture = "";
    private String ChildStatus = "";

    public String getGender() {
        return Gender;
    }

    /**
     * Only the first, middle and last name getters and the picture getter replace null with empty
     * text, so a name joined from the three never includes a null part.
     */
    public String getMiddleName() {
        if(MiddleName==null)
            return "";
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getChildStatus() {
        return ChildStatus;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setChildStatus(String childStatus) {
        ChildStatus = childStatus;
    }

    /**
     * An empty result means no picture text is held, whether the field is empty or null.
     */
    public String getChildPicture() {
        if(ChildPicture==null)
            return "";
        return ChildPicture;
    }

    /**
     * ChildId and the other getters without a guard return the field as stored, so they yield null
     * after their setter is given null.
     */
    public String getChildId() {
        return ChildId;
    }

    public String getLastName() {
        if(LastName==null)
            return "";
        return LastName;
    }

    public String getFirstName() {
        if(FirstName==null)
            return "";
        return FirstName;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getAbsentStatus() {
        return AbsentStatus;
    }

    public String getAttendStatus() {
        return AttendStatus;
    }

    /**
     * The birth date is plain text; no date format is enforced here.
     */
    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getIncompleteStatus() {
        return IncompleteStatus;
    }

    public String getInOutStatus() {
        return InOutStatus;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public String getSignatureStatus() {
        return SignatureStatus;
    }

    public void setInOutStatus(String inOutStatus) {
        InOutStatus = inOutStatus;
    }

    public void setChildPicture(String childPicture) {
        ChildPicture = childPicture;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setAbsentStatus(String absentStatus) {
        AbsentStatus = absentStatus;
    }

    public void setAttendStatus(String attendStatus) {
        AttendStatus = attendStatus;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setIncompleteStatus(String incompleteStatus) {
        IncompleteStatus = incompleteStatus;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setSignatureStatus(String signatureStatus) {
        SignatureStatus = signatureStatus;
    }
}
