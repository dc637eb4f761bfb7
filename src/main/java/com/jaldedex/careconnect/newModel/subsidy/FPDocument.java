/*
 * Mirrors a document record through public fields for identity, package, receiving entity, file
 * details, status, timestamps and audit users, plus a package-private localPath. The no-argument
 * constructor gives every public field a non-null starting value: empty strings, zeros, 0.0 for
 * FileSize and 2 for FromSys. Only localPath, FileUrl and Name have setters. The other fields are
 * read through getters and, being public, can be written directly.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class FPDocument  implements Serializable {
    /**
     * Java runs field initializers before the constructor body, so FileSize and localPath are
     * already set by their declarations. The body then assigns FileSize the same 0.0 again.
     */
    public FPDocument(){
        this.DocId = "";
        this.DocExternalId = "";
        this.CustomerId = "";
        this.CustomerCode = "";
        this.DId = "";
        this.PackageExternalId = "";
        this.PackageName = "";
        this.PackageType = "";
        this.ReceiveEntityType = 0;
        this.RecevieEntityId = "";
        this.RecevieEntityExternalId = "";
        // FromSys is the only field that starts at a value other than empty or zero.
        this.FromSys = 2;
        this.Name = "";
        this.NameLower = "";
        this.FilePath = "";
        this.FileType = "";
        this.Description = "";
        this.DueDate = "";
        this.Barcode = "";
        this.FormCode = "";
        this.DocType = "";
        // The int and long fields are zeroed explicitly here, the same value Java gives them by
        // default.
        this.AvailableOpt = 0;
        this.DataTimestamp = 0;
        this.StatusTimestamp = 0;
        this.ReadDateTime = "";
        this.LastUploadDateTime = "";
        this.Status = 0;
        this.Disable = 0;
        this.CreateUserId = "";
        this.CreateTime = "";
        this.UpdateUserId = "";
        this.UpdateTime = "";
        this.Version = "";
        this.DestAccount = "";
        this.UploadUser = "";
        this.FileSize = 0.0;
        this.FileUrl = "";
    }
    /**
     * Unlike the other fields, localPath is not public; it is reached through the getter and
     * setter below. It is still serialized because it is not transient.
     */
    String localPath = "";
    public String DocId ;
    public String DocExternalId ;
    public String CustomerId ;
    public String CustomerCode ;
    public String DId ;
    public String PackageExternalId;
    public String PackageName;
    public String PackageType ;
    public int ReceiveEntityType ;
    /**
     * The Recevie spelling is part of the field and getter names, so any code reading these by
     * name must match it exactly.
     */
    public String RecevieEntityId ;
    public String RecevieEntityExternalId ;
    public int FromSys ;
    public String Name ;
    public String NameLower ;
    public String FilePath ;
    public String FileType ;
    public String Description ;
    public String DueDate ;
    public String Barcode ;
    public String FormCode;
    public String DocType ;
    public int AvailableOpt;
    public long DataTimestamp;
    public long StatusTimestamp;
    public String ReadDateTime ;
    public String LastUploadDateTime ;
    public int Status;
    public int Disable;
    public String CreateUserId ;
    public String CreateTime ;
    public String UpdateUserId ;
    public String UpdateTime ;
    public String Version ;


    public String DestAccount ;
    public String UploadUser ;
    /**
     * A boxed Double, so unlike the primitive fields it can hold null, and getFileSize would then
     * return null.
     */
    public Double FileSize = 0.0;

    public String FileUrl ;


    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public int getAvailableOpt() {
        return AvailableOpt;
    }

    public int getDisable() {
        return Disable;
    }

    public int getFromSys() {
        return FromSys;
    }

    public int getReceiveEntityType() {
        return ReceiveEntityType;
    }

    public int getStatus() {
        return Status;
    }

    public long getDataTimestamp() {
        return DataTimestamp;
    }

    public long getStatusTimestamp() {
        return StatusTimestamp;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public String getDescription() {
        return Description;
    }

    public String getDestAccount() {
        return DestAccount;
    }

    public String getDId() {
        return DId;
    }

    public String getDocExternalId() {
        return DocExternalId;
    }

    public String getDocId() {
        return DocId;
    }

    public String getDocType() {
        return DocType;
    }

    public String getDueDate() {
        return DueDate;
    }

    public String getFilePath() {
        return FilePath;
    }

    public Double getFileSize() {
        return FileSize;
    }

    public String getFileType() {
        return FileType;
    }

    public String getFormCode() {
        return FormCode;
    }

    public String getLastUploadDateTime() {
        return LastUploadDateTime;
    }

    public String getName() {
        return Name;
    }

    public String getNameLower() {
        return NameLower;
    }

    public String getPackageExternalId() {
        return PackageExternalId;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getPackageType() {
        return PackageType;
    }

    public String getReadDateTime() {
        return ReadDateTime;
    }

    public String getRecevieEntityExternalId() {
        return RecevieEntityExternalId;
    }

    public String getRecevieEntityId() {
        return RecevieEntityId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdateUserId() {
        return UpdateUserId;
    }

    public String getUploadUser() {
        return UploadUser;
    }

    public String getVersion() {
        return Version;
    }
}
