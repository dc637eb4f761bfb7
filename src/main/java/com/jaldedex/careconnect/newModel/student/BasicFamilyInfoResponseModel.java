/*
 * Holds one family's children, parents, other contacts and pickup people, plus one basic family
 * record. It exposes them only through getters that return the stored objects as they are.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;

public class BasicFamilyInfoResponseModel implements Serializable {
    

    /**
     * No constructor or setter in this class assigns these fields, so each getter returns null
     * until other code writes the package-private field.
     */
    ArrayList<ChildReturnType> ChildList;
    /**
     * Other contacts and parents share the ParentReturnType element type but are kept in separate
     * lists.
     */
    ArrayList<ParentReturnType> OtherContactList;
    ArrayList<ParentReturnType> ParentList;
    ArrayList<PickupType> PickUpList;
    FamilyReturnType FamilyBasic;

    public ArrayList<ChildReturnType> getChildList() {
        return ChildList;
    }

    public ArrayList<ParentReturnType> getOtherContactList() {
        return OtherContactList;
    }

    public ArrayList<ParentReturnType> getParentList() {
        return ParentList;
    }

    public ArrayList<PickupType> getPickUpList() {
        return PickUpList;
    }

    public FamilyReturnType getFamilyBasic() {
        return FamilyBasic;
    }
}
