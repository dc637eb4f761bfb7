/*
 * Holds one application record with capitalised field names and no setters, so callers can only
 * read it. First name, last name and BitStatus come back as an empty string when unset. Every
 * other String getter can return null, and Status defaults to 0.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class NewApplication implements Serializable{
    String ApplicationId;
    String ExternalId;
    String StatusName;
    String FirstName;
    String LastName;
    String WorkspaceCode;
    String WorkspaceId;
    String WorkspaceName;
    String Order;
    String RequestDate;
    String CreateBy;
    String CaseOwner;
    String UpdateBy;
    String UpdateDate;
    int Status;
    String BitStatus;
    boolean IsEndStatus;

    public String getFirstName() {
        return FirstName == null ? "" : FirstName;
    }

    public String getLastName() {
        return LastName == null ? "" : LastName;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public int getStatus() {
        return Status;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    public String getWorkspaceCode() {
        return WorkspaceCode;
    }

    public String getCaseOwner() {
        return CaseOwner;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public String getOrder() {
        return Order;
    }

    public String getStatusName() {
        return StatusName;
    }

    /**
     * BitStatus is kept as text and mapped to an empty string when null, so string comparisons on
     * it cannot throw.
     */
    public String getBitStatus() {
        return null == BitStatus ? "" : BitStatus;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }
}
