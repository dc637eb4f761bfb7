/*
 * Pairs one child's own record (ids, name, birth date, gender and status) with the record of the
 * child it is linked to, kept in the Linked-prefixed fields together with a link id, a code and a
 * link status. Every field has a plain getter and setter, and no getter maps null, so a null given
 * to a setter comes straight back. Text fields start as empty strings except ChildStatus, which
 * starts as "1"; LinkStatus starts at -1.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class LinkChild  implements Serializable {
    /**
     * The unprefixed fields describe the child itself. They are set independently of the Linked
     * fields, and nothing here keeps the two sides consistent.
     */
    String ChildId = "";
    String FamilyId = "";
    String RootProviderId = "";
    String CustomerId = "";
    String FirstName = "";
    String LastName = "";
    String DateOfBirth = "";
    String Gender = "";
    /**
     * ChildStatus is held as a string, so comparisons against it must use the string form "1", not
     * the number.
     */
    String ChildStatus = "1";

    /**
     * The Linked fields describe the other side of the link. Each reads back as an empty string
     * until its setter runs.
     */
    String LinkedChildFirstName = "" ;
    String LinkedChildLastName = "" ;
    String LinkedChildDateOfBirth = "" ;
    String LinkedChildId = "" ;
    String LinkedChildPictureUrl = "" ;
    String LinkedFamilyId = "" ;
    String Code = "" ;
    String LinkedLinkId = "" ;
    /**
     * The only int field here. It starts at -1, which is distinct from 0, until setLinkStatus
     * runs.
     */
    int LinkStatus = -1 ;

    public String getFamilyId() {
        return FamilyId;
    }

    public String getRootProviderId() {
        return RootProviderId;
    }
    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setLinkedChildPictureUrl(String linkedChildPictureUrl) {
        LinkedChildPictureUrl = linkedChildPictureUrl;
    }

    public void setRootProviderId(String rootProviderId) {
        RootProviderId = rootProviderId;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getGender() {
        return Gender;
    }
    public String getCustomerId() {
        return CustomerId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getCode() {
        return Code;
    }


    /**
     * Returns the text as stored, for example "1" on a new object.
     */
    public String getChildStatus() {
        return ChildStatus;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getLinkedChildDateOfBirth() {
        return LinkedChildDateOfBirth;
    }

    public String getLinkedChildFirstName() {
        return LinkedChildFirstName;
    }

    public String getLinkedChildId() {
        return LinkedChildId;
    }

    public String getLinkedChildLastName() {
        return LinkedChildLastName;
    }

    public String getLinkedFamilyId() {
        return LinkedFamilyId;
    }

    public String getLinkedLinkId() {
        return LinkedLinkId;
    }

    /**
     * Returns -1 until setLinkStatus has been called.
     */
    public int getLinkStatus() {
        return LinkStatus;
    }

    public String getLinkedChildPictureUrl() {
        return LinkedChildPictureUrl;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setCode(String code) {
        Code = code;
    }


    public void setChildStatus(String childStatus) {
        ChildStatus = childStatus;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setLinkedChildDateOfBirth(String linkedChildDateOfBirth) {
        LinkedChildDateOfBirth = linkedChildDateOfBirth;
    }

    public void setLinkedChildFirstName(String linkedChildFirstName) {
        LinkedChildFirstName = linkedChildFirstName;
    }

    public void setLinkedChildId(String linkedChildId) {
        LinkedChildId = linkedChildId;
    }

    public void setLinkedChildLastName(String linkedChildLastName) {
        LinkedChildLastName = linkedChildLastName;
    }

    public void setLinkedFamilyId(String linkedFamilyId) {
        LinkedFamilyId = linkedFamilyId;
    }

    public void setLinkedLinkId(String linkedLinkId) {
        LinkedLinkId = linkedLinkId;
    }

    public void setLinkStatus(int linkStatus) {
        LinkStatus = linkStatus;
    }
}
