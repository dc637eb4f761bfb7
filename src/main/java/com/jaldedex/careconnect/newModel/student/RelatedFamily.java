/*
 * Read-only link from a parent to another family, holding ids, a link id, a name and an external
 * id; all fields start null and there are no setters.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class RelatedFamily implements Serializable {
    String ParentId;
    String RelatedFamilyGuid;
    String RelatedLinkId;
    String RelatedFamilyName;
    String FamilyExternalId;

    public String getFamilyExternalId() {
        return FamilyExternalId;
    }

    public String getParentId() {
        return ParentId;
    }

    public String getRelatedFamilyGuid() {
        return RelatedFamilyGuid;
    }

    public String getRelatedFamilyName() {
        return RelatedFamilyName;
    }

    public String getRelatedLinkId() {
        return RelatedLinkId;
    }
}
