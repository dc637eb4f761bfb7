/*
 * Pairs a parent's record with its extra field values; both start null, and the getters return
 * them unchanged, list included.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;

public class GetParentDetailsNewResponseModel implements Serializable {
    ParentReturnType ParentInfo;
    ArrayList<FamilyMemberFieldReturnType> ParentExt;

    public ArrayList<FamilyMemberFieldReturnType> getParentExt() {
        return ParentExt;
    }

    public ParentReturnType getParentInfo() {
        return ParentInfo;
    }
}
