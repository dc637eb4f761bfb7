/*
 * Singleton manager for the provider side. Its getDocumentDetail requests auto-populate fields for
 * the agency chosen in StudentDocumentActivity and the current user.
 */
package com.jaldedex.careconnect.both.manager;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.both.DocumentsManager;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;

import java.io.Serializable;

public class EditStudentDocFormsManager extends GeneralDocumentManager {
    /**
     * Private, so only the holder class below creates the instance.
     */
    private EditStudentDocFormsManager() {

    }

    /**
     * Returns the holder's instance, which is created lazily on first access and only once.
     */
    public static GeneralDocumentManager getInterence() {
        return SingleDocumentManager.DOCUMENT_MANAGE;
    }

    /**
     * Ignores documentId and templateId, and a null callback sends no request.
     */
    @Override
    public void getDocumentDetail(String documentId, String templateId, DocumentCallback callback) {
        if (callback == null) {
            return;
        }
        // StudentDocumentActivity.currentAgency is a static shared with that screen. When it is
        // null, both the agency customer id and the provider id are sent as empty strings, while
        // the user id always comes from CacheUtils.
        DocumentsManager.getManager().getAutoPopulateFields(
                StudentDocumentActivity.currentAgency != null ? StudentDocumentActivity.currentAgency.getAgencyCustomerId() : ""
                , CacheUtils.getUserId()
                , StudentDocumentActivity.currentAgency != null ? StudentDocumentActivity.currentAgency.ProviderId : ""
                , new ResponseCallback() {
                    @Override
                    public void onResponse(String requestCode, Serializable object) {
                        // An AutoPopulateFieldsRes is success; other payloads and the failure
                        // path go to the failure callback.
                        if (object instanceof AutoPopulateFieldsRes) {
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
        private static final GeneralDocumentManager DOCUMENT_MANAGE = new EditStudentDocFormsManager();
    }
}
