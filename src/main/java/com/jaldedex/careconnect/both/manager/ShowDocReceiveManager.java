/*
 * Handles received documents through one shared instance of GeneralDocumentManager. The instance
 * lives in a nested holder class, so the JVM creates it on the first getInterence() call.
 * getDocumentDetail loads the V3 detail of a document by its ID. downloadDocument asks for the V3
 * download entries and reports only the URL of the first entry.
 */
package com.jaldedex.careconnect.both.manager;

import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.familyPortal.model.DocumentDetailModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;

import java.util.ArrayList;

/***************************************************************/
/**
 *
 * Manager for received documents: loads the V3 detail and download URL
 ***************************************************************/
public class ShowDocReceiveManager extends GeneralDocumentManager {

    /**
     * This returns the same instance on every call. Because the constructor is private, the
     * holder's static field is the only place an instance is made.
     */
    public static GeneralDocumentManager getInterence(){
        return ShowDocReceiveManager.SingleDocumentManager.DOCUMENT_MANAGE;
    }
    private static class  SingleDocumentManager {
        private static final GeneralDocumentManager DOCUMENT_MANAGE = new ShowDocReceiveManager();
    }
    private ShowDocReceiveManager(){}

    @Override
    public void getDocumentDetail(String documentId,String providerId, DocumentCallback callback) {
        if (null == callback) {
            return;
        }
        // Only documentId goes to the request; the V3 detail call does not take providerId. A
        // reply counts as success only when it is a DocumentDetailModel.
        FamilyDocumentManager.getManager().getDocumentV3Detail(documentId,(message, response) -> {
                    if (response instanceof DocumentDetailModel){
                        callback.onDocumentSuccessCallback(response);
                    }else{
                        callback.onDocumentFailureCallback(response);
                    }
                }
                ,(message, response) -> callback.onDocumentFailureCallback(response));
    }

    @Override
    public void downloadDocument(String documentId, DocumentCallback callback) {
        // The reply is cast to a list of DocumentDownloadModel, and only the first entry's
        // DownloadURL is passed on. A null or empty list goes to the failure callback.
        FamilyDocumentManager.getManager().downloadV3(documentId, (message, response) -> {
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
