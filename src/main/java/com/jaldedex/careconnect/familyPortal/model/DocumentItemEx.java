/*
 * Extends DocumentItem with an external id, a language code, a receive entity and an e-form
 * template. It decides which actions apply from AvailableOpt, the Status_Returned and
 * Status_Complete flags, and the template's UsingDirectlySubmission entry. Unlike
 * DocumentAllModel, it reads the boolean status flags rather than the int Status, and AvailableOpt
 * 4 blocks both download and upload.
 */
package com.jaldedex.careconnect.familyPortal.model;

public  class DocumentItemEx extends DocumentItem {

    String ReceiveEntityId = "";
    String DocExternalId = "";
    String LanCode = "";

    public String getDocExternalId() {
        return DocExternalId;
    }

    public String getLanCode() {
        return LanCode;
    }

    public String getReceiveEntityId() {
        return ReceiveEntityId;
    }


    /**
     * Download is allowed for any AvailableOpt except 2 and 4, including 0.
     */
    public boolean canDownload() {

        if (AvailableOpt == 2 || AvailableOpt == 4) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Upload is blocked by AvailableOpt 1 or 4, or once the item is returned or complete.
     */
    public boolean canUpload() {

        if (AvailableOpt == 1 || AvailableOpt == 4 || Status_Returned || Status_Complete ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The meta entry is unboxed directly, so a missing or null UsingDirectlySubmission entry
     * throws instead of returning false.
     */
    public boolean canEform() {
        if (EformEntity != null &&  Status_Returned == false && Status_Complete == false && (boolean) EformEntity.getTemplateMetaEntity().get("UsingDirectlySubmission")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Single and multi modes split on DetailsList size: one entry means single, more than one
     * means multi, and zero means neither.
     */
    public boolean canSingleEform() {
        if (EformEntity != null && Status_Returned == false &&
                Status_Complete == false && (boolean) EformEntity.getTemplateMetaEntity().get("UsingDirectlySubmission") == false
                && EformEntity.getDetailsList().size() == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean canMultiEform() {
        if (EformEntity != null && (boolean) EformEntity.getTemplateMetaEntity().get("UsingDirectlySubmission") == false && Status_Returned == false
                && Status_Complete == false && EformEntity.getDetailsList().size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Package-private, so other code reaches it through getEformEntity.
     */
    TemplateCodeReturnEntity EformEntity;

    public TemplateCodeReturnEntity getEformEntity() {
        return EformEntity;
    }

}
