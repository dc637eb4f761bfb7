package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.AttachmentFilePathModel;

import java.util.ArrayList;

/**
 * The upload addresses handed out for a batch of files: one AttachmentFilePathModel per file, in
 * the order asked, with the pre-signed address to PUT to and the true path to report afterwards.
 */
public class getAttachmentUploadFilePathResponse extends MBaseResponse {

    ArrayList<AttachmentFilePathModel> Data;

    public ArrayList<AttachmentFilePathModel> getData() {
        return Data == null ? new ArrayList<>() : Data;
    }
}
