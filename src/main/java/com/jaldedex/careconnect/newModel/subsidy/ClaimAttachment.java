/*
 * Tracks one claim attachment through selection and upload. It holds the attachment's source (a
 * PhotoBean, an image Uri or a file Uri), its name and type, upload and storage URLs, Boolean
 * state flags and a float progress. The name's extension comes from file and imageType, both when
 * setName runs and again in getName: a non-empty file gives ".pdf", otherwise imageType supplies
 * it. getImagePath and getLength fall back to the PhotoBean when the attachment's own data is
 * missing.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import android.net.Uri;

import com.jaldedex.careconnect.model.ccm.PhotoBean;

import java.io.Serializable;

public class ClaimAttachment implements Serializable{
    String claimId = "";
    String cc3ClaimId = "";

    String agencyCustomerId = "";

    String name = "" ;
    String imageType = "jpg" ;//image type jpg/png/tiff
    String file = "" ;
    transient Uri imageUri; // Uri is not Serializable: the upload list goes to the preview in an Intent

    /**
     * Transient like imageUri, so both Uri fields are null after the object is serialized and read
     * back.
     */
    transient Uri fileUri;

    /**
     * Not transient: when photoBean is non-null, Java serialization of this object also writes the
     * bean, and that fails unless the bean is serializable.
     */
    PhotoBean photoBean;

    long length = 0L;

    /**
     * These boxed Booleans start false. The setters accept null, and the getters then return null.
     */
    Boolean pause = false;
    Boolean uploading = false;
    Boolean failed = false;
    Boolean finished = false;
    Boolean finishUpload = false;

    Boolean delete = false;

    String uploadUrl = "";
    String storageUrl = "";
    String IdentityId = "";

    String docId = "";

    float progress = 0F;


    Boolean needDelete = false;


    public void setNeedDelete(Boolean needDelete) {
        this.needDelete = needDelete;
    }

    public Boolean getNeedDelete() {
        return needDelete;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }

    public Boolean getDelete() {
        return delete;
    }

    public PhotoBean getPhotoBean() {
        return photoBean;
    }

    public void setPhotoBean(PhotoBean photoBean) {
        this.photoBean = photoBean;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Prefers the PhotoBean's non-empty path, then the path part of its Uri. Returns "" when there
     * is no PhotoBean or neither source gives a value. imageUri and fileUri are not consulted.
     */
    public String getImagePath() {
        String path = "";
        if(photoBean != null){
            if(photoBean.getPath() != null && photoBean.getPath().length() > 0){
                path = photoBean.getPath();
            }else{
                if(photoBean.getUri() != null){
                    path = photoBean.getUri().getPath();
                }
            }
        }
        return path;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setCc3ClaimId(String cc3ClaimId) {
        this.cc3ClaimId = cc3ClaimId;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    /**
     * null becomes "". A name without a dot gets ".pdf" when file is non-empty, otherwise "." plus
     * imageType when imageType is non-null. For example, "receipt" with file "" and imageType "png" becomes "receipt.png".
     * Set file and imageType first, because the extension is chosen when this runs.
     */
    public void setName(String name) {
        if(name == null){
            this.name = "";
            return;
        }
        if(!name.contains(".")){
            if(!this.file.equals("")){
                this.name = (name + ".pdf");
            }else if(this.imageType != null){
                this.name = (name + "." + this.imageType);
            }else{
                this.name = name;
            }

        }else{
            this.name = name;
        }
    }

    public String getFile() {
       return this.file==null ? "" : this.file;
    }

    public void setIdentityId(String identityId) {
        IdentityId = identityId;
    }

    public String getIdentityId() {
        return IdentityId == null ? "" : IdentityId;
    }

    /**
     * Re-applies the extension rule when read, using the current file and imageType. A fresh
     * object, whose name is "", reads back as ".jpg" from the default imageType. A name stored
     * bare (imageType null, file "") reads as "scan.pdf" once file becomes non-empty.
     */
    public String getName() {
        if(!this.name.contains(".")){
            if(!this.file.equals("")){
                return this.name + ".pdf";
            } else if (this.imageType != null) {
                return this.name + "." + this.imageType;
            }


        }
        return this.name;
    }

    public String getDocId() {
        return docId == null ? "" : docId;
    }

    public Boolean getFailed() {
        return failed;
    }

    public Boolean getFinished() {
        return finished;
    }

    public Boolean getPause() {
        return pause;
    }

    public Boolean getUploading() {
        return uploading;
    }

    /**
     * A stored length of 0 counts as unknown and is replaced by the PhotoBean's size when a bean
     * is attached. Otherwise 0 is returned.
     */
    public long getLength() {
        long length = this.length;
        if(length == 0 && photoBean != null){
            length = photoBean.getSize();
        }
        return length;
    }


    public void setLength(long length) {
        this.length = length;
    }

    public  String getCc3ClaimId() {
        return this.cc3ClaimId;
    }

    public String getClaimId() {
        return this.claimId;
    }

    public String getImageType() {
        return  this.imageType == null ? "image/*" : this.imageType;
    }

    public String getStorageUrl() {
        return this.storageUrl;
    }

    /**
     * Null becomes an empty string; getStorageUrl has no such mapping.
     */
    public String getUploadUrl() {
        return this.uploadUrl == null ? "" : this.uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setStorageUrl(String storageUrl) {
        this.storageUrl = storageUrl;
    }

    public void setUploading(Boolean uploading) {
        this.uploading = uploading;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public void setFailed(Boolean failed) {
        this.failed = failed;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }

    public Boolean getFinishUpload() {
        return finishUpload;
    }

    public void setFinishUpload(Boolean finishUpload) {
        this.finishUpload = finishUpload;
    }
    public void setAgencyCustomerId(String agencyCustomerId) {
        this.agencyCustomerId = agencyCustomerId;
    }

    public String getAgencyCustomerId() {
        return agencyCustomerId;
    }
}
