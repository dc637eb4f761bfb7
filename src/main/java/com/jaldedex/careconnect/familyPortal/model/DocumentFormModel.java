/*
 * Describes an e-form template: its identity, version and entity type, its feature flags in
 * TemplateMetaEntity, and one entry per form in DetailsList.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.List;

public class DocumentFormModel implements Serializable {

    public String TemplateCodeId;
    public String TemplateCode;
    public String TemplateCustomerId;
    public String TemplateApplication;
    public String TemplateName;
    public int TemplateVersion;
    public int TemplateEntityType;
    public TemplateMetaEntityBean TemplateMetaEntity;
    public List<DocumentFormItemModel> DetailsList;
    public TemplateCodeReturnEntity EformEntity;

    /**
     * Typed view of template flags such as FormIO use and direct submission. DocumentAllModel
     * instead reads these flags from a map on TemplateCodeReturnEntity.
     */
    public class TemplateMetaEntityBean implements Serializable {

        public boolean UsingFormIO;
        public String ProjectURL;
        public String ProjectId;
        public String FormIoSignatureType;
        public boolean UsingDownloadEForm;
        public boolean UsingDirectlySubmission;

    }
}
