/*
 * Holds a child's sign record (child id, sign type, comment, family id), set once through the
 * constructor and read back through getters, since the class defines no setters.
 */
package com.jaldedex.careconnect.familyPortal.model;

public class ChildSignStatusInfoV2 extends NewBaseModel{

    String ChildId="";

    String SignType="";

    String Comment="";

    String FamilyId="";

    public ChildSignStatusInfoV2(String childId, String signType, String comment, String familyId) {
        ChildId = childId;
        SignType = signType;
        Comment = comment;
        FamilyId = familyId;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getComment() {
        return Comment;
    }

    public String getSignType() {
        return SignType;
    }
}
