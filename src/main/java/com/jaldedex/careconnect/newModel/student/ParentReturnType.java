/*
 * Parent record that extends the family member base with a linked user, a PIN code and flag, a
 * relation value and an invite type. It also has a helper that gathers the non-empty phone
 * numbers.
 */
package com.jaldedex.careconnect.newModel.student;

import java.util.ArrayList;

public class ParentReturnType extends FamilyMemberBaseType {
    PickupInfo.LinkedUserInfo LinkedUser;
    String PinCode = "";
    /**
     * Defaults to true, so isNeedPinCode reports true until setNeedPinCode(false) is called.
     */
    boolean NeedPinCode = true;
    ParentRelation ParentRelation;

    public PickupInfo.LinkedUserInfo getLinkedUser() {
        return LinkedUser;
    }

    public ParentRelation getParentRelation() {
        return ParentRelation;
    }

    public String getPinCode() {
        if (PinCode == null) {
            return "";
        }
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public void setNeedPinCode(boolean needPinCode) {
        NeedPinCode = needPinCode;
    }

    public void setParentRelation(ParentRelation parentRelation) {
        ParentRelation = parentRelation;
    }

    public boolean isNeedPinCode() {
        return NeedPinCode;
    }

    /**
     * Builds a new list in the order cell, home, work, skipping empty values; duplicates are kept.
     * Example: cell "111", home "", work "222" gives ["111", "222"].
     */
    public ArrayList<String> getPhones() {
        ArrayList<String> phones = new ArrayList<>();
        if (getCell() != null && getCell().length() > 0) {
            phones.add(getCell());
        }
        if (getHomePhone() != null && getHomePhone().length() > 0) {
            phones.add(getHomePhone());
        }
        if (getWorkPhone() != null && getWorkPhone().length() > 0) {
            phones.add(getWorkPhone());
        }
        return phones;
    }

    public int inviteType ;
}
