/*
 * Read-only record of a pickup person, with their own-family flag, a list of related families and
 * root family details. No field has an initializer, so the strings and the list are null and
 * LocolFamily is false until filled.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;
import java.util.ArrayList;

public class PickupType implements Serializable {
    String FamilyMemberId;
    String Name;
    boolean LocolFamily;
    ArrayList<RelatedFamily> RelatedFamily;
    String LinkId;
    String RootExternalId;
    String RootFamilyId;
    String RootFamilyName;

    public String getFamilyMemberId() {
        return FamilyMemberId;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<RelatedFamily> getRelatedFamily() {
        return RelatedFamily;
    }

    public String getLinkId() {
        return LinkId;
    }

    public String getRootExternalId() {
        return RootExternalId;
    }

    public String getRootFamilyId() {
        return RootFamilyId;
    }

    public String getRootFamilyName() {
        return RootFamilyName;
    }

    public boolean isLocolFamily() {
        return LocolFamily;
    }
}
