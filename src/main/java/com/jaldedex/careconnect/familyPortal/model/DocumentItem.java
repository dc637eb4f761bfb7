/*
 * Holds one document entry for a list. Most fields default to empty strings or zero, so most
 * getters avoid null. Status exists both as an int code and as separate boolean flags such as
 * Status_New. These are independent fields, and no method here derives one from the other. isImage
 * guesses image content from DocType.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public   class DocumentItem implements Serializable {
    public String DocId = "";
    public String DocName = "";
    public String DocType = "";
    public String DueDate = "";
    /**
     * Nowzone has no default, so getNowzone may return null, unlike the other string getters.
     */
    public String Nowzone;
    public String ReceviceDate = "";
    public int Status = 0;
    public int AvailableOpt = 0;
    public boolean IsOpened = false;
    public int UploadStatus = 0;
    public String FileType = "";
    public String DestAccount = "";
    public String Description = "";

    public String UserName = "";
    public String ReceiverFirstName = "";
    public String ReceiverLastName = "";
    public String ReadDateTime = "";
    public String LastUploadDateTime = "";


    /**
     * Status flags all start false; only Uploaded, Pending and Complete have setters here.
     */
    public boolean Status_New  = false;
    public boolean Status_Past = false;
    public boolean Status_Pending = false;
    public boolean Status_Accepted = false;
    public boolean Status_Returned = false;
    public boolean Status_Complete = false;
    public boolean Status_Uploaded = false;


    public boolean isStatus_New() {
        return Status_New;
    }

    public boolean isStatus_Complete() {
        return Status_Complete;
    }

    public boolean isStatus_Past() {
        return Status_Past;
    }

    public boolean isStatus_Pending() {
        return Status_Pending;
    }

    public boolean isStatus_Returned() {
        return Status_Returned;
    }

    public boolean isStatus_Uploaded() {
        return Status_Uploaded;
    }

    public void setStatus_Uploaded(boolean status_Uploaded) {
        Status_Uploaded = status_Uploaded;
    }

    public void setStatus_Pending(boolean status_Pending) {
        Status_Pending = status_Pending;
    }

    public void setStatus_Complete(boolean status_Complete) {
        Status_Complete = status_Complete;
    }

    public boolean isStatus_Accepted() {
        return Status_Accepted;
    }




    /**
     * Setter for IsOpened, which getIsOpened reads back.
     */
    public void setIsOpened(boolean open){
        IsOpened = open;
    }
    public String getUserName() {
        return UserName;
    }


    public String getNowzone() {
        return Nowzone;
    }

    public int getAvailableOpt() {
        return AvailableOpt;
    }

    public int getStatus() {
        return Status;
    }

    public int getUploadStatus() {
        return UploadStatus;
    }

    public String getDescription() {
        return Description;
    }

    public String getDestAccount() {
        return DestAccount;
    }

    public String getDocId() {
        return DocId;
    }

    public String getDocName() {
        return DocName;
    }

    public String getDocType() {
        return DocType;
    }

    public String getDueDate() {
        return DueDate;
    }

    /**
     * Returns FileType despite the shortened method name.
     */
    public String getFileTyp() {
        return FileType;
    }

    public boolean getIsOpened() {
        return IsOpened;
    }

    public String getLastUploadDateTime() {
        return LastUploadDateTime;
    }

    public String getReadDateTime() {
        return ReadDateTime;
    }

    public String getReceiverFirstName() {
        return ReceiverFirstName;
    }

    public String getReceiverLastName() {
        return ReceiverLastName;
    }

    /**
     * The only getter that maps null to "". The field can still be set to null after construction
     * despite its default.
     */
    public String getReceviceDate() {
        if (ReceviceDate == null) {
            return "";
        }
        return ReceviceDate;
    }

    /**
     * Uses a case-sensitive substring match, so "image/png" and "jpg" match but "PNG" does not.
     * The default "" gives false. The result is a boxed Boolean.
     */
    public Boolean isImage() {
        if (DocType.contains("png") || DocType.contains("jpg") || DocType.contains("jpeg")) {
            return true;
        } else {
            return false;
        }
    }
}
