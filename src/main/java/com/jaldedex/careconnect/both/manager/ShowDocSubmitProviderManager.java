/*
 * Handles submitted documents for the provider side, with a lazily created singleton held in a
 * nested class. Details come from StudentDocumentManager's upload V3 detail call, and only a
 * DocumentSubmitDetailModel counts as success. Downloads go through FamilyDocumentManager, and
 * only the first entry's URL is reported.
 */
package com.jaldedex.careconnect.both.manager;

import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.model.DocumentSubmitDetailModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.student.net.StudentDocumentManager;

import java.util.ArrayList;

public class ShowDocSubmitProviderManager extends GeneralDocumentManager {
    /**
     * This returns the single instance that SingleDocumentManager builds with the private
     * constructor on first use.
     */
    public static GeneralDocumentManager getInterence(){
        return SingleDocumentManager.DOCUMENT_MANAGE;
    }
    private static class  SingleDocumentManager {
        private static final GeneralDocumentManager DOCUMENT_MANAGE = new ShowDocSubmitProviderManager();
    }
    private ShowDocSubmitProviderManager(){}

    @Override
    public void getDocumentDetail(String documentId,String providerId, DocumentCallback callback) {
        if (null == callback) {
            return;
        }
        // The provider side gets its detail from StudentDocumentManager, while the parent manager
        // uses FamilyDocumentManager for the same purpose. The success check is the same, and
        // providerId is not sent.
        StudentDocumentManager.getManager().getUploadV3Detail(documentId,(message, response) -> {
                    if (response instanceof DocumentSubmitDetailModel){
                        callback.onDocumentSuccessCallback(response);
                    }else{
                        callback.onDocumentFailureCallback(response);
                    }
                }
                , (message, response) -> callback.onDocumentFailureCallback(response));
    }

    @Override
    public void downloadDocument(String documentId, DocumentCallback callback) {
        if (null == callback){
            return;
        }
        // Uses the same upload V3 download as the parent manager. Only the first entry's
        // DownloadURL is passed on, and a null or empty list goes to the failure callback.
        FamilyDocumentManager.getManager().downloadUploadDocumentV3(documentId, (message, response) -> {
                    ArrayList<DocumentDownloadModel> modelList = (ArrayList<DocumentDownloadModel>) response;
                    if (null != modelList && modelList.size() != 0) {
                        callback.onDocumentSuccessCallback(
                                modelList.get(0).DownloadURL);
                    } else {
                        callback.onDocumentFailureCallback(response);
                    }
                }
                , (message, response) -> {
                    callback.onDocumentFailureCallback(response);
                });
    }
}
