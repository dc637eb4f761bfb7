/*
 * Adapts the app's network managers to the single DocumentCallback interface used by the document
 * screens, and serves as the abstract base for the ShowDoc* managers. Every public method here
 * first checks that the callback is present, and most also check their main input; if either is
 * missing, the method returns and nothing is reported. Otherwise it calls one method on a
 * FamilyDocumentManager, DocumentsManager or AgencyManager singleton and passes two lambdas. In
 * the success lambda, several methods test the reply's type and send any other object to the
 * failure callback. The error lambda always sends its data to the failure callback. The only
 * outside state read is in getAutoPopulateFields: FamilyCacheUtils.customer,
 * StudentDocumentActivity.currentAgency and CacheUtils.getUserId().
 */
package com.jaldedex.careconnect.both.manager;

import android.text.TextUtils;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.both.DocumentsManager;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.both.model.DocumentFileModel;
import com.jaldedex.careconnect.both.net.request.ConvertFileToPDFRequest;
import com.jaldedex.careconnect.both.net.request.TemplateDetailsRequest;
import com.jaldedex.careconnect.both.net.request.UploadDocumentRequest;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentContentResp;
import com.jaldedex.careconnect.familyPortal.net.response.FormS3ViewResp;
import com.jaldedex.careconnect.familyPortal.net.response.FormUrlDataResponse;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;

/***************************************************************/
/**
 *
 * Various manager classes are inherited from here
 ***************************************************************/
public abstract class GeneralDocumentManager extends DocumentBaseManager {


    @Override
    public void getTemplateContentInfo(DocumentFileModel documentFileModel, String providerId, DocumentCallback callback) {
        if (null == callback || null == documentFileModel) {
            return;
        }
        // Only the model's TemplateInfo goes to the request. A reply counts as success only when
        // it is a DocumentContentResp.ContentInfoModel.
        FamilyDocumentManager.getManager().getContentInfo(documentFileModel.TemplateInfo, (message, dataObj) -> {
            if (dataObj instanceof DocumentContentResp.ContentInfoModel) {
                callback.onDocumentSuccessCallback(dataObj);
            } else {
                callback.onDocumentFailureCallback(dataObj);
            }
        }, (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }

    @Override
    public void generateFORMIOPdf(DocumentCallback callback) {
    }

    @Override
    public void convertFileToPDF(DocumentFileModel documentFileModel, String fileName, DocumentCallback callback) {
        if (null == callback || null == documentFileModel) {
            return;
        }
        // The model's FilePath goes into the request's FileData field and its FileType into
        // FileExtensionName, while the file name comes from the argument rather than the model.
        ConvertFileToPDFRequest request = new ConvertFileToPDFRequest();
        request.CustomerId = documentFileModel.CustomerId;
        request.FileExtensionName = documentFileModel.FileType;
        request.FileData = documentFileModel.FilePath;
        request.FileName = fileName;
        // The success callback gets dataObj.toString(), so callers receive a String and not the
        // reply object.
        DocumentsManager.getManager().convertFileToPDF(request,(message, dataObj) -> callback.onDocumentSuccessCallback(dataObj.toString())
                , (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }

    @Override
    public void getFileFromS3View(String path, DocumentCallback back) {
        // With a null callback or an empty path nothing is requested, and the caller is never
        // called back.
        if (null == back || TextUtils.isEmpty(path)) {
            return;
        }
        FamilyDocumentManager.getManager().getFileFromS3View(path, (message, dataObj) -> {
                    // Only a FormS3ViewResp.FormS3UrlModel reply is success; any other success
                    // payload goes to the failure callback.
                    if(dataObj instanceof FormS3ViewResp.FormS3UrlModel){
                        FormS3ViewResp.FormS3UrlModel tempModel = (FormS3ViewResp.FormS3UrlModel) dataObj;
                        back.onDocumentSuccessCallback(tempModel);
                    }else {
                        back.onDocumentFailureCallback(dataObj);
                    }

                },
                (message, dataObj) -> back.onDocumentFailureCallback(dataObj));
    }

    @Override
    public void generateDocument(DocumentFileModel documentFileModel, String providerId, DocumentCallback callback) {
        if (null == callback || null == documentFileModel) {
            return;
        }
        // The template info and data source both come from the model. The reply is turned into a
        // String before it goes to the success callback.
        FamilyDocumentManager.getManager().generateDocument(documentFileModel.TemplateInfo
                ,documentFileModel.DataSource,providerId,
                (message, dataObj) -> callback.onDocumentSuccessCallback(dataObj.toString())
                , (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }

    /**
     * In family mode the customer comes from FamilyCacheUtils. Otherwise the current agency of
     * StudentDocumentActivity gives both the customer and provider IDs. With no customer or
     * agency, each ID falls back to "". An AutoPopulateFieldsRes is success; other replies and
     * failures go to the failure callback.
     */
    @Override
    public void getAutoPopulateFields(boolean isFamily, DocumentCallback callback) {
        if (null == callback) {
            return;
        }
        // token stays null in the family branch, because that branch reads the user ID straight
        // from CacheUtils.
        Object token = null;
        Object customerId = "";
        if (isFamily) {
            // String.valueOf turns whatever getCustomerId() returns into a String, so the (String)
            // cast on the next line holds. With no cached customer the result is the "" fallback.
            customerId = String.valueOf(null != FamilyCacheUtils.customer ? FamilyCacheUtils.customer.getCustomerId() : customerId);
            AgencyManager.getManager().getAutoPopulateFields((String) customerId, CacheUtils.getUserId(), (message, dataObj) -> {
                        if (dataObj instanceof AutoPopulateFieldsRes) {
                            callback.onDocumentSuccessCallback(dataObj);
                        } else {
                            callback.onDocumentFailureCallback(dataObj);
                        }
                    },
                    (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
        } else {
            // Unlike the family branch, this one does not wrap the ID in String.valueOf. The
            // (String) cast below therefore needs getAgencyCustomerId() to return a String or
            // null.
            customerId = null != StudentDocumentActivity.currentAgency ? StudentDocumentActivity.currentAgency.getAgencyCustomerId() : customerId;
            token = CacheUtils.getUserId();
            DocumentsManager.getManager().getAutoPopulateFields((String) customerId, (String) token, null != StudentDocumentActivity.currentAgency ? StudentDocumentActivity.currentAgency.ProviderId : "",
                    (message, dataObj) -> {
                        if (dataObj instanceof AutoPopulateFieldsRes) {
                            callback.onDocumentSuccessCallback(dataObj);
                        } else {
                            callback.onDocumentFailureCallback(dataObj);
                        }
                    },
                    (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
        }
    }

    @Override
    public void getTemplateDetailsByIdRequestV2(TemplateDetailsRequest request, DocumentCallback callback) {
        if (null == callback || null == request) {
            return;
        }
        // Only a TemplateCodeReturnEntity reply is success.
        DocumentsManager.getManager().getTemplateDetailsByIdRequestV2(request, (message, dataObj) -> {
            if (dataObj instanceof TemplateCodeReturnEntity) {
                callback.onDocumentSuccessCallback(dataObj);
            } else {
                callback.onDocumentFailureCallback(dataObj);
            }
        }, (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }

    @Override
    public void createDirectlyFormIoSignDocumentV3Request(TemplateDetailsRequest request, DocumentCallback callback) {
        if (null == callback || null == request) {
            return;
        }
        // Only a FormUrlDataResponse reply is success; any other object goes to the failure
        // callback.
        DocumentsManager.getManager().createDirectlyFormIoSignDocumentV3Request(request, (message, dataObj) -> {
            if (dataObj instanceof FormUrlDataResponse) {
                callback.onDocumentSuccessCallback(dataObj);
            } else {
                callback.onDocumentFailureCallback(dataObj);
            }
        }, (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }

    @Override
    public void generateUploadDocument(DocumentFileModel documentFileModel, DateSourceInfoModel dataSource, String providerId, DocumentCallback callback) {
        if (null == callback) {
            return;
        }
        // This uses the same generateDocument call as generateDocument above, with two
        // differences. The data source comes from the argument instead of the model. The reply is
        // passed on unchanged, not as a String.
        FamilyDocumentManager.getManager().generateDocument(
                documentFileModel.TemplateInfo, dataSource,
                providerId, (message, dataObj) -> callback.onDocumentSuccessCallback(dataObj),
                (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }

    @Override
    public void uploadDocument(UploadDocumentRequest request, DocumentCallback callback) {
        if (null == callback || null == request){
            return;
        }
        // The reply is passed to the success callback without a type check, so callers must handle
        // whatever the upload call returns.
        DocumentsManager.getManager().uploadDocuments(request,(message, dataObj) -> callback.onDocumentSuccessCallback(dataObj)
                ,(message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }

    @Override
    public void createFormioSubmit(FormioSubmitModel model, DocumentCallback callback) {
        if (null == callback || null == model){
            return;
        }
        // The same pattern applies here: the submit reply goes to the success callback as is, and
        // errors go to the failure callback.
        DocumentsManager.getManager().createFormioSubmit(model,(message, dataObj) -> callback.onDocumentSuccessCallback(dataObj),
                (message, dataObj) -> callback.onDocumentFailureCallback(dataObj));
    }
}
