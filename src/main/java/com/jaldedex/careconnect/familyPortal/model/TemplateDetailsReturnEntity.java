/*
 * Holds one language version of a template: identifiers, language and version numbers, text
 * content, and a meta map whose TemplateCode and TemplateFilePath entries decide which picker
 * entries TemplateCodeReturnEntity builds from it.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.HashMap;

public class TemplateDetailsReturnEntity implements Serializable {

    public String DetailsId = "";
    public String DetailsTempalteCodeId = "";
    /**
     * Read as a language id: 1 and 2 get their own labels, and any other value, including this
     * default 0, gets the third label.
     */
    public int DetailsLanguage = 0;
    public int DetailsVersion = 0;
    public String DetailsDescription = "";
    public String DetailsContent = "";
    public String DetailsMetaData = "";

    /**
     * May be null; isShowDocument and the select-model lists skip a detail with a null map.
     */
    public HashMap<String , Object> DetailsMetaEntity;

    public int getDetailsLanguage() {
        return DetailsLanguage;
    }

    public int getDetailsVersion() {
        return DetailsVersion;
    }

    public HashMap<String, Object> getDetailsMetaEntity() {
        return DetailsMetaEntity;
    }

    public String getDetailsContent() {
        return DetailsContent;
    }

    public String getDetailsDescription() {
        return DetailsDescription;
    }

    public String getDetailsId() {
        return DetailsId;
    }

    public String getDetailsMetaData() {
        return DetailsMetaData;
    }

    public String getDetailsTempalteCodeId() {
        return DetailsTempalteCodeId;
    }
}
