/*
 * Exposes six fixed int codes, 3 through 8, through getters only. Each instance carries its own
 * copy, there are no setters and, unlike the other classes here, the class is not Serializable.
 */
package com.jaldedex.careconnect.newModel.student;

public class TaggingTableType  {
    int CCN_ParentTag = 3;
    int CCN_ChildTag = 4;
    int CCN_ChildAllergy = 5;
    int CCN_ChildMedication = 6;
    int CCN_ChildDietRestriction = 7;
    int CCN_ParentRelationShip = 8;


    public int getCCN_ChildAllergy() {
        return CCN_ChildAllergy;
    }

    public int getCCN_ChildDietRestriction() {
        return CCN_ChildDietRestriction;
    }

    public int getCCN_ChildMedication() {
        return CCN_ChildMedication;
    }

    public int getCCN_ChildTag() {
        return CCN_ChildTag;
    }

    public int getCCN_ParentRelationShip() {
        return CCN_ParentRelationShip;
    }

    public int getCCN_ParentTag() {
        return CCN_ParentTag;
    }
}
