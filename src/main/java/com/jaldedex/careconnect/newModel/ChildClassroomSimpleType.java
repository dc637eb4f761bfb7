/*
 * Bundles the child, family, provider and classroom identifiers into one serializable value that
 * is set once by the constructor and has no getters.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class ChildClassroomSimpleType implements Serializable {
    String ChildId;
    String FamilyId;
    String ProviderId;
    String ClassroomId;

    public ChildClassroomSimpleType(String childId, String familyId, String providerId, String classroomId) {
        ChildId = childId;
        FamilyId = familyId;
        ProviderId = providerId;
        ClassroomId = classroomId;
    }
}
