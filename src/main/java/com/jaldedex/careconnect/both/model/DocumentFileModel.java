/*
 * Serializable record for one file of a document, holding its ids, name, type, path, handle type,
 * version and annotation, plus a nested data-source holder and template info.
 */
package com.jaldedex.careconnect.both.model;

import java.io.Serializable;

public class DocumentFileModel implements Serializable {

    public String UploadFileId;
    public String FileId;
    public String FileName;
    public String FileType;
    public String FilePath;
    public String FileHandleType;
    public String FileExternalId;
    public String Annotation;
    public int FileVersion;
    public String DocId;
    public String UploadId;
    public DateSourceInfoModel DataSource;
    public TemplateInfoModel TemplateInfo;
    public String  ReceiveCustomerId;
    public String CustomerId;

}
