/*
 * Serializable upload request holding document-level ids, names, form code and entity type, plus a
 * list of per-file entries. Each entry describes one file with its path, annotation, template
 * reference and untyped data. Its FileType starts as "PDF".
 */
package com.jaldedex.careconnect.both.net.request;

import com.jaldedex.careconnect.both.model.TemplateInfoModel;

import java.io.Serializable;
import java.util.List;

public class UploadDocumentRequest implements Serializable {


    public String ReceiveCustomerId;
    public String UploadEntityId;
    public int UploadEntityType;
    public String UploadDocumentName;
    public String DocId;
    public String UploadUserId;
    public String UploadCustomerId;
    public String UploadDocumentFormCode;
    public List<UploadFileListBean> UploadFileList;

    /**
     * Static nested class, so entries can be built without an enclosing request instance.
     */
    public static class UploadFileListBean implements Serializable {
        public String FileHandleType;
        public String FileName;
        public String FileType = "PDF";
        public String FilePath;
        public String Annotation;
        public TemplateInfoModel Template;
        public String SourceFileType;
        public Object Data;
    }
}
