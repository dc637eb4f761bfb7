/*
 * Abstract set of document operations, all asynchronous: no method returns a value, and each
 * result or error arrives through the DocumentCallback passed in.
 */
package com.jaldedex.careconnect.both.manager;

import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.both.model.DocumentFileModel;
import com.jaldedex.careconnect.both.net.request.TemplateDetailsRequest;
import com.jaldedex.careconnect.both.net.request.UploadDocumentRequest;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;

public abstract class DocumentBaseManager {
    public abstract void generateDocument(DocumentFileModel submitsModel, String url, DocumentCallback callback);

    public abstract void generateFORMIOPdf(DocumentCallback callback);

    public abstract void convertFileToPDF(DocumentFileModel submitsModel, String url, DocumentCallback callback);

    public abstract void uploadDocument(UploadDocumentRequest uploadModel, DocumentCallback callback);

    public abstract void downloadDocument(String url, DocumentCallback callback);

    public abstract void getFileFromS3View(String url, DocumentCallback callback);

    public abstract void generateUploadDocument(DocumentFileModel generateModel, DateSourceInfoModel sourceInfoModel, String url, DocumentCallback callback);

    public abstract void getTemplateContentInfo(DocumentFileModel detailsRequest, String url, DocumentCallback callback);


    /**
     * EditDocFormsActivity treats a TemplateCodeReturnEntity with a non-empty details list as a
     * usable success payload of this request.
     */
    public abstract void getTemplateDetailsByIdRequestV2(TemplateDetailsRequest detailsRequest, DocumentCallback callback);

    /**
     * The getDocumentDetail overrides in the manager classes read the ids differently:
     * EditDocsReceiveManager uses documentId only, and the upload and form managers ignore both.
     */
    public abstract void getDocumentDetail(String documentId, String templateId, DocumentCallback callback);

    public abstract void getAutoPopulateFields(boolean isParent, DocumentCallback callback);

    /**
     * EditDocFormsActivity calls this with a filled FormioSubmitModel and passes the success
     * payload on to its upload step.
     */
    public abstract void createFormioSubmit(FormioSubmitModel formioSubmitModel, DocumentCallback callback);

    public abstract void createDirectlyFormIoSignDocumentV3Request(TemplateDetailsRequest directlyFormIoSignDocumentV3Request, DocumentCallback callback);
}
