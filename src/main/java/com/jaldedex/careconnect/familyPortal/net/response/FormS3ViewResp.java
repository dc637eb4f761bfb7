/*
 * Returns a form's file path and a temporary URL inside the nested serializable FormS3UrlModel.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.io.Serializable;

public class FormS3ViewResp extends MBaseResponse {
    public FormS3UrlModel Data;

    public class FormS3UrlModel implements Serializable {
        public String FilePath;
        public String TempUrl;
    }
}
