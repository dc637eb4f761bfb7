/*
 * Singleton document manager whose getDocumentDetail fetches the upload template for the cached
 * customer and maps the reply onto a DocumentCallback.
 */
package com.jaldedex.careconnect.both.manager;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.both.DocumentsManager;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.model.TemplateInfoModel;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;

public class DocUploadManager extends GeneralDocumentManager {
    /**
     * Private, so only the holder class below creates the instance.
     */
    private DocUploadManager() {

    }

    /**
     * Returns the holder's instance; the JVM initializes the holder class on first access, so the
     * instance is created lazily and only once.
     */
    public static GeneralDocumentManager getInterence() {
        return SingleDocumentManager.DOCUMENT_MANAGE;
    }

    /**
     * Ignores documentId and templateId, and a null callback sends no request. Only a
     * TemplateInfoModel counts as success; any other payload, including anything from the error
     * path, goes to the failure callback.
     */
    @Override
    public void getDocumentDetail(String documentId, String templateId, DocumentCallback callback) {
        if (callback == null) {
            return;
        }
        DocumentsManager.getManager().getUploadTemplate(CacheUtils.getCustomerId(), new ResponseCallback() {
            @Override
            public void onResponse(String requestCode, Serializable object) {
                if (object instanceof TemplateInfoModel) {
                    callback.onDocumentSuccessCallback(object);
                } else {
                    callback.onDocumentFailureCallback(object);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String requestCode, Serializable object) {
                callback.onDocumentFailureCallback(object);
            }
        });
    }

    @Override
    public void downloadDocument(String id, DocumentCallback callback) {

    }

    private static class SingleDocumentManager {
        private static final GeneralDocumentManager DOCUMENT_MANAGE = new DocUploadManager();
    }
}
