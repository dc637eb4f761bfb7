/*
 * A Serializable value holder for one upload-history row, with public fields that default to "" or
 * 0. Each getter returns its field as stored, so a field assigned null comes back as null.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class DocumentUploadHistoryItem implements Serializable{
    public String DocId = "";
    public int Id = 0;
    public String DocName = "";
    public String FileType = "";
    public String FileName = "";
    public String DueDate = "";
    public String UploadDateTime = "";

    public String getDueDate() {
        return DueDate;
    }

    public String getDocName() {
        return DocName;
    }

    public String getDocId() {
        return DocId;
    }

    public int getId() {
        return Id;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileType() {
        return FileType;
    }

    public String getUploadDateTime() {
        return UploadDateTime;
    }
}
