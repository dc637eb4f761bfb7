/*
 * Carries one content record in Data: its code, file path, customer, language, output settings,
 * template type and version.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.io.Serializable;

public class DocumentContentResp extends MBaseResponse {
    public ContentInfoModel Data;

    /**
     * Non-static inner class. AdditionalSetting is untyped, so its shape is left to the caller.
     */
    public class ContentInfoModel implements Serializable {
        public Object AdditionalSetting;
        public String ContentCode;
        public String ContentFilePath;
        public String CustomerId;
        public String Language;
        public String OutputFileType;
        public String OutputType;
        public String TemplateType;
        public int Version;
    }
}
