/*
 * Singleton manager that loads a received document's V3 detail by id and resolves its download
 * link, reporting both results through DocumentCallback.
 */
package com.jaldedex.careconnect.both.manager;

import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.familyPortal.model.DocumentDetailModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentDownloadModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyDocumentManager;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;
import java.util.ArrayList;

public class EditDocsReceiveManager extends GeneralDocumentManager {
    /**
     * Private, so only the holder class below creates the instance.
     */
    private EditDocsReceiveManager() {

    }

    /**
     * Returns the holder's instance, which is created lazily on first access and only once.
     */
    public static GeneralDocumentManager getInterence() {
        return SingleDocumentManager.DOCUMENT_MANAGE;
    }

    /**
     * Uses documentId only and ignores templateId, and a null callback sends no request. Any
     * payload other than a DocumentDetailModel is reported as a failure.
     */
    @Override
    public void getDocumentDetail(String documentId, String templateId, DocumentCallback callback) {
        if (callback == null) {
            return;
        }
        FamilyDocumentManager.getManager().getDocumentV3Detail(documentId, new ResponseCallback() {
            @Override
            public void onResponse(String requestCode, Serializable object) {
                if (!(object instanceof DocumentDetailModel)) {
                    callback.onDocumentFailureCallback(object);
                } else {
                    callback.onDocumentSuccessCallback(object);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String requestCode, Serializable object) {
                callback.onDocumentFailureCallback(object);
            }
        });
    }

    /**
     * On success only the DownloadURL string of the first entry is passed on, not the model
     * itself; with two entries, the second is dropped.
     */
    @Override
    public void downloadDocument(String documentId, DocumentCallback callback) {
        FamilyDocumentManager.getManager().downloadV3(documentId, new ResponseCallback() {
            @Override
            public void onResponse(String requestCode, Serializable object) {
                // The payload must be an ArrayList of DocumentDownloadModel, otherwise the cast
                // throws. A null or empty list goes to the failure callback.
                ArrayList<DocumentDownloadModel> list = (ArrayList<DocumentDownloadModel>) object;
                if (list == null || list.size() == 0) {
                    callback.onDocumentFailureCallback(object);
                } else {
                    DocumentDownloadModel downloadModel = list.get(0);
                    callback.onDocumentSuccessCallback(downloadModel.DownloadURL);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String requestCode, Serializable object) {
                callback.onDocumentFailureCallback(object);
            }
        });
    }

    private static class SingleDocumentManager {
        private static final GeneralDocumentManager DOCUMENT_MANAGE = new EditDocsReceiveManager();
    }
}
