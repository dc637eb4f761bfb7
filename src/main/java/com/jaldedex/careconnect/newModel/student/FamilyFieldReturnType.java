/*
 * Read-only holder for one family field value, keyed by family id and an int field id. It has no
 * setters or initializers, so the strings are null and the ints 0 until filled.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class FamilyFieldReturnType implements Serializable {
    String Id;
    String FamilyId;
    String DataValue;
    int FieldId;
    int version;

    public String getId() {
        return Id;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getDataValue() {
        return DataValue;
    }

    public int getFieldId() {
        return FieldId;
    }

    public int getVersion() {
        return version;
    }
}
