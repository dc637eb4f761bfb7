/*
 * Serializable record linking a named program to a customer, with a comment, a disable flag, audit
 * stamps and a version string. Every field starts from an initializer, so a new instance holds ""
 * or false and no nulls. Setters store null as given. Each String getter returns "" instead of
 * null. getDisable has no such guard.
 */
package com.jaldedex.careconnect.newModel.user;

import java.io.Serializable;

public class CustomerProgram implements Serializable {
    String Id = "";
    String CustomerId = "";
    String ProgramName = "";
    /**
     * Starts false, but setDisable(null) leaves it null, and getDisable hands that null back.
     */
    Boolean Disable = false;
    String Comment = "";
    String CreateTime = "";
    String CreateUserId = "";
    String UpdateTime = "";
    String UpdateUserId = "";
    /**
     * The version is kept as text, not a number. A missing value reads back as "" rather than
     * null.
     */
    String Version = "";


    /**
     * Maps null to "" at read time. For example, setId(null) followed by getId() returns "".
     */
    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCustomerId() {
        return CustomerId == null ? "" : CustomerId;
    }

    public void setCustomerId(String customerId) {
        this.CustomerId = customerId;
    }

    public String getComment() {
        return Comment == null ? "" : Comment;
    }

    public void setComment(String comment) {
        this.Comment = comment;
    }

    public String getUpdateTime() {
        return UpdateTime == null ? "" : UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.UpdateTime = updateTime;
    }

    public String getUpdateUserId() {
        return UpdateUserId == null ? "" : UpdateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.UpdateUserId = updateUserId;
    }

    public String getCreateTime() {
        return CreateTime == null ? "" : CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public String getCreateUserId() {
        return CreateUserId == null ? "" : CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.CreateUserId = createUserId;
    }

    public String getProgramName() {
        return ProgramName == null ? "" : ProgramName;
    }

    public void setProgramName(String programName) {
        this.ProgramName = programName;
    }

    /**
     * Callers that unbox this result must handle a possible null.
     */
    public Boolean getDisable() {
        return Disable;
    }

    public void setDisable(Boolean disable) {
        this.Disable = disable;
    }

    /**
     * Returns the stored version text unchanged apart from the null-to-empty fallback. Nothing in
     * the class increments or compares it.
     */
    public String getVersion() {
        return Version == null ? "" : Version;
    }

    public void setVersion(String version) {
        this.Version = version;
    }



}
