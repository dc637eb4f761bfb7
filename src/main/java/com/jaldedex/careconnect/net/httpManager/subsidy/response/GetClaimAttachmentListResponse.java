/*
 * Holds claim attachments as an FPDocument list.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.FPDocument;

import java.util.ArrayList;

public class GetClaimAttachmentListResponse extends MBaseResponse {

    ArrayList<FPDocument> Data;

    public ArrayList<FPDocument> getData() {
        // A null Data becomes a new empty list; otherwise the stored list is returned uncopied.
        return Data == null? new ArrayList<>(): Data;
    }
}
