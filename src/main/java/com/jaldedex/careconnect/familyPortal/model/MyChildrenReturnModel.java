/*
 * Carries one child row for a family, together with the customer it belongs to, and turns it into
 * a ChildrenInfoNew through getChild. None of the fields carries ApiMapping, so when the inherited
 * fromJson fills this class, each field is read from the JSON key spelled like its name, such as
 * childFirstName. parentIgnore is a boxed Boolean, which none of fromJson's type checks match, so
 * only setParentIgnore changes it from false.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;

public class MyChildrenReturnModel  extends NewBaseModel {
    String childId = "";
    String familyId  = "";
    String childFirstName = "";
    String childLastName = "";
    String childMiddleInitial = "";
    String childExternalId = "";
    String childDOB = "";
    String childGender = "";
    int customerId = 0;
    String customerName = "";
    String childPicture = "";
    Boolean parentIgnore = false;

    public void setParentIgnore(Boolean parentIgnore) {
        this.parentIgnore = parentIgnore;
    }

    public String getChildId() {
        return childId;
    }

    public Boolean getParentIgnore() {
        return parentIgnore;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getChildExternalId() {
        return childExternalId;
    }

    public String getChildDOB() {
        return childDOB;
    }

    public String getChildFirstName() {
        // The first, last and middle name getters map null to an empty string, so getChild never
        // copies a null name.
        return childFirstName == null ? "" : childFirstName;
    }

    public String getChildGender() {
        return childGender;
    }

    public String getChildLastName() {
        return childLastName == null ? "" : childLastName;
    }

    public String getChildMiddleInitial() {
        return childMiddleInitial == null ? "" : childMiddleInitial;
    }

    public String getChildPicture() {
        return childPicture;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFamilyId() {
        return familyId;
    }

    /**
     * Copies the id, family id, names, birthday and picture; the external id, gender, customer
     * fields and parentIgnore are not carried over.
     */
    public ChildrenInfoNew getChild(){
        ChildrenInfoNew cin = new ChildrenInfoNew();
        cin.setChildId(getChildId());
        cin.setFamilyId(getFamilyId());
        cin.setChildFirstName(getChildFirstName());
        cin.setChildLastName(getChildLastName());
        cin.setBirthday(getChildDOB());
        cin.setChildMiddleInitial(getChildMiddleInitial());
        cin.setPictureUrl(getChildPicture());
        return cin;
    }
}
