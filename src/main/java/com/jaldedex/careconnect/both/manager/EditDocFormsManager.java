/*
 * Singleton manager for the family side. Its getDocumentDetail requests auto-populate field values
 * for the cached family customer and the current user, and ignores both id arguments.
 */
package com.jaldedex.careconnect.both.manager;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;

public class EditDocFormsManager extends GeneralDocumentManager {
    /**
     * Private, so only the holder class below creates the instance.
     */
    private EditDocFormsManager() {

    }

    /**
     * Returns the holder's instance, which is created lazily on first access and only once.
     */
    public static GeneralDocumentManager getInterence() {
        return SingleDocumentManager.DOCUMENT_MANAGE;
    }

    /**
     * A null callback returns at once and sends no request.
     */
    @Override
    public void getDocumentDetail(String documentId, String templateId, DocumentCallback callback) {
        if (callback == null) {
            return;
        }
        // String.valueOf gets either the boxed customer id or the empty string: a customer id of
        // 42 gives "42", and no cached customer gives "".
        AgencyManager.getManager().getAutoPopulateFields(
                String.valueOf(FamilyCacheUtils.customer != null ? FamilyCacheUtils.customer.getCustomerId() : ""),
                CacheUtils.getUserId()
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
        private static final GeneralDocumentManager DOCUMENT_MANAGE = new EditDocFormsManager();
    }
}
