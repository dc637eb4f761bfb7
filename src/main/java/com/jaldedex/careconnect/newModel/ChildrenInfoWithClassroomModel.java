/*
 * Extends the child record with classroom and provider IDs, the parents' phone and email contacts,
 * and attendance flags.
 */
package com.jaldedex.careconnect.newModel;

public class ChildrenInfoWithClassroomModel extends ChildrenInfoV2 {
    String ClassroomId;
    String ProviderId;

    String ParentACell;
    String ParentBCell;
    String ParentAEMailAddress;
    String ParentBEMailAddress;
    boolean FamilyHasEmailAddress;
    boolean FamilyHasCell;
    /**
     * IsAbsent is independent of the inherited AbsentStatus string; nothing here keeps the two in
     * step.
     */
    boolean IsAbsent;
    boolean IsInSite;

    public String getProviderId() {
        return ProviderId;
    }

    public String getClassroomId() {
        return ClassroomId;
    }

    public String getParentACell() {
        return ParentACell;
    }

    public String getParentAEMailAddress() {
        return ParentAEMailAddress;
    }

    public String getParentBCell() {
        return ParentBCell;
    }

    public String getParentBEMailAddress() {
        return ParentBEMailAddress;
    }

    public boolean isAbsent() {
        return IsAbsent;
    }

    public boolean isFamilyHasCell() {
        return FamilyHasCell;
    }

    public boolean isFamilyHasEmailAddress() {
        return FamilyHasEmailAddress;
    }

    public boolean isInSite() {
        return IsInSite;
    }

    /**
     * The only setter in this class, so IsInSite is the sole flag callers can change through its
     * methods.
     */
    public void setInSite(boolean inSite) {
        IsInSite = inSite;
    }
}
