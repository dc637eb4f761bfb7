/*
 * Serializable record of a family entry: identifiers, display name, parent references, flags,
 * audit fields and a version number. String getters turn null into an empty string, so callers can
 * compare or display them without null checks. The Boolean getters return the stored object and
 * can yield null if a setter was given null. Setters store their arguments directly with no
 * checks.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class Family implements Serializable {
    String id ="";
    String CustomerId ="";
    String ExternalId ="";
    String DisplayName ="";
    /**
     * Boxed Booleans default to false; getSingleParent and setSingleParent read and write this
     * field despite the shorter name.
     */
    Boolean IsSingleParent = false;
    /**
     * ParentA and ParentB hold strings, not member objects; an unset or null parent reads back as
     * an empty string.
     */
    String ParentA = "";
    String ParentB = "";
    String PrintLanguageId = "";
    Boolean Prohibit = false;
    String Status = "";
    Boolean Disable = false;
    /**
     * Audit timestamps and user ids are stored as strings; no format is parsed here.
     */
    String CreateTime = "";
    String UpdateTime = "";
    String CreateUserId = "";
    String UpdateUserId = "";
    /**
     * Version is a primitive int, so it is 0 until set and cannot be null.
     */
    int Version = 0;

    /**
     * Null-to-empty pattern: a null stored by setStatus is reported as "", so getStatus never
     * returns null.
     */
    public String getStatus() {
        if (Status == null) {
            return "";
        }
        return Status;
    }

    public String getCreateTime() {
        if (CreateTime == null) {
            return "";
        }
        return CreateTime;
    }

    public String getCreateUserId() {
        if (CreateUserId == null) {
            return "";
        }
        return CreateUserId;
    }

    public String getUpdateTime() {
        if (UpdateTime == null) {
            return "";
        }
        return UpdateTime;
    }

    public String getUpdateUserId() {
        if (this.UpdateUserId == null) {
            return "";
        }
        return this.UpdateUserId;
    }

    public String getCustomerId() {
        if (this.CustomerId == null) {
            return "";
        }
        return this.CustomerId;
    }

    /**
     * Unlike the string getters, this returns the boxed value as stored, so unboxing it into a
     * boolean throws if setDisable was called with null.
     */
    public Boolean getDisable() {
        return this.Disable;
    }

    public String getId() {
        if (this.id == null) {
            return "";
        }
        return this.id;
    }

    public Boolean getProhibit() {
        return this.Prohibit;
    }

    public Boolean getSingleParent() {
        return this.IsSingleParent;
    }

    public int getVersion() {
        return this.Version;
    }

    public String getDisplayName() {
        if (this.DisplayName == null) {
            return "";
        }
        return this.DisplayName;
    }

    public String getExternalId() {
        if (this.ExternalId == null) {
            return "";
        }
        return this.ExternalId;
    }

    public String getParentA() {
        if (this.ParentA == null) {
            return "";
        }
        return this.ParentA;
    }

    public String getParentB() {
        if (this.ParentB == null) {
            return "";
        }
        return this.ParentB;
    }

    public String getPrintLanguageId() {
        if (this.PrintLanguageId == null) {
            return "";
        }
        return this.PrintLanguageId;
    }

    public void setPrintLanguageId(String printLanguageId) {
        PrintLanguageId = printLanguageId;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDisable(Boolean disable) {
        Disable = disable;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setParentA(String parentA) {
        ParentA = parentA;
    }

    public void setParentB(String parentB) {
        ParentB = parentB;
    }

    public void setProhibit(Boolean prohibit) {
        Prohibit = prohibit;
    }

    /**
     * Stores the value behind getSingleParent; passing null makes that getter return null.
     */
    public void setSingleParent(Boolean singleParent) {
        IsSingleParent = singleParent;
    }
}
