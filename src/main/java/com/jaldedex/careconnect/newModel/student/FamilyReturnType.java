/*
 * Read-only family summary with ids, parent references and an int version named vetsion. The
 * getters return fields as stored, with strings defaulting to empty and the version to 0.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class FamilyReturnType implements Serializable {
    String Id = "";
    String CustomerId = "";
    String ExternalId = "";
    String ParentA = "";
    String ParentB = "";
    int vetsion;

    public String getId() {
        return Id;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public int getVetsion() {
        return vetsion;
    }

    public String getParentA() {
        return ParentA;
    }

    public String getParentB() {
        return ParentB;
    }
}
