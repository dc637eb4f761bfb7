/*
 * Pairs a child's record with its list of extra field values; neither has a default, so both
 * getters return null until filled.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;

public class GetChildDetailsNewResponseModel implements Serializable {
    ChildReturnType ChildInfo;
    ArrayList<FamilyMemberFieldReturnType> ChildExt;

    public ChildReturnType getChildInfo() {
        return ChildInfo;
    }

    public ArrayList<FamilyMemberFieldReturnType> getChildExt() {
        return ChildExt;
    }
}
