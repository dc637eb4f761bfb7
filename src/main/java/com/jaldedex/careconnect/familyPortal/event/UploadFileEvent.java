package com.jaldedex.careconnect.familyPortal.event;

public class UploadFileEvent {

    /**
     * No fields; posting the event is the whole signal.
     */
    public UploadFileEvent(){

    }
}
