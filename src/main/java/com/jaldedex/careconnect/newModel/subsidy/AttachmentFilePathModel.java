/*
 * Pairs a file name and an identity id with two S3 path strings, a true path and a pre-signed
 * path. The two-argument constructor fills only the identity id and the file name. The two path
 * fields have getters but no setters here and start empty.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class AttachmentFilePathModel implements Serializable {
        String S3TruePath = "";
        String S3PreSignedPath = "";
        String IdentityId = "";
        String FileName = "";

    public AttachmentFilePathModel(String IdentityId,String fileName) {
        this.IdentityId = IdentityId;
        this.FileName = fileName;
    }

    public AttachmentFilePathModel() {

    }

    public String getFileName() {
            return FileName;
        }

        public String getIdentityId() {
            return IdentityId;
        }

        public String getS3PreSignedPath() {
            return S3PreSignedPath;
        }

        public String getS3TruePath() {
            return S3TruePath;
        }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setIdentityId(String identityId) {
        IdentityId = identityId;
    }
}
