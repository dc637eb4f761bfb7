/*
 * Holds one child-status entry in public fields, with getters for some of them and setters only
 * for DictValue and DisplayName.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class ChildStatus implements Serializable {

    /**
     * Numeric fields default to 0 and Disable to false until assigned directly.
     */
    public int DictionaryID;
    public int CustomerId;
    /**
     * String fields start null, not "", and the getters return them as they are.
     */
    public String DictValue;
    public String DisplayName;
    public String Description;
    public int OrderBy;
    public boolean Disable;
    public String UpdateTime;
    public int UpdateUserId;

    public int getDictionaryID() {
        return DictionaryID;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public String getDictValue() {
        return DictValue;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public int getUpdateUserId() {
        return UpdateUserId;
    }

    public boolean isDisable() {
        return Disable;
    }

    public void setDictValue(String dictValue) {
        DictValue = dictValue;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }
}
