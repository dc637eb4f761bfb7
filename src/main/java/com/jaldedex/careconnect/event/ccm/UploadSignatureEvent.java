/*
 * Wraps a Boolean show flag; the constructor overwrites the false default, even with null.
 */
package com.jaldedex.careconnect.event.ccm;

public class UploadSignatureEvent {

    Boolean show = false;
    public UploadSignatureEvent(Boolean show){
        this.show = show;
    }

    public Boolean getShow() {
        return show;
    }
}
