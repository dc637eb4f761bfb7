/*
 * Extends the pending-upload file record with document, identity, entity and form fields, plus the
 * file content as Base64 text.
 */
package com.jaldedex.careconnect.newModel;

public class UploadEntityModel extends WaitUploadEntityModel {
    /**
     * These fields have package access and no setters, so only code in this package can assign
     * them; each starts as null, and EntityType starts at 0.
     */
    String DocId;
    String IdentityId;  //用戶唯一編號。
    int EntityType;
    String EntityId;
    String EntityExternalId;
    String FormCode;
    String Description;
    String FileBase64;


    public int getEntityType() {
        return EntityType;
    }

    public String getDescription() {
        return Description;
    }

    public String getDocId() {
        return DocId;
    }

    public String getEntityExternalId() {
        return EntityExternalId;
    }

    public String getEntityId() {
        return EntityId;
    }

    public String getFileBase64() {
        return FileBase64;
    }

    public String getFormCode() {
        return FormCode;
    }

    public String getIdentityId() {
        return IdentityId;
    }
}
