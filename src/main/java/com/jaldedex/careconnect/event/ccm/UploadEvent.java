/*
 * Holds one ClaimAttachment given at construction and hands it back unchanged through
 * getAttachment.
 */
package com.jaldedex.careconnect.event.ccm;

import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;

public class UploadEvent {

    ClaimAttachment attachment;
    public UploadEvent(ClaimAttachment attachment){
        this.attachment = attachment;
    }

    public ClaimAttachment getAttachment() {
        return attachment;
    }
}
