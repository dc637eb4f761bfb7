/*
 * Reduces an FPDocument list to the document id of its first entry.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.FPDocument;

import java.util.ArrayList;

public class UploadAttachmentFinishedResponse extends MBaseResponse {

    ArrayList<FPDocument> Data;

    public String getDocId() {
        // A null or empty Data yields an empty string; entries after the first are ignored.
        return Data == null || Data.isEmpty()? "": Data.get(0).getDocId();
    }
}
