/*
 * Describes one detail entry of an e-form template: its content, language and version, plus
 * template file metadata in a nested bean. The selected field marks the entry in a selection list.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.List;

public class DocumentFormItemModel implements Serializable {


    public String DetailsId;
    public String DetailsTempalteCodeId;
    public String DetailsContent;
    public int DetailsLanguage;
    public DetailsMetaEntityBean DetailsMetaEntity;
    public int DetailsVersion;
    public boolean selected;

    /**
     * As a non-static inner class, each instance holds a reference to its enclosing
     * DocumentFormItemModel, and that outer instance is serialized along with it.
     */
    public class DetailsMetaEntityBean implements Serializable {

        public String TemplateFileName;
        public String TemplateFilePath;
        public String TemplateExternalId;
        public String TemplateCode;
        public String TemplateName;
        public String FormIoSignatureType;

        public List<?> FormIoSignatureTypeModel;
    }
}
