/*
 * Immutable event with one redownload flag, fixed at construction and read through getRedownload.
 */
package com.jaldedex.careconnect.familyPortal.event;

public class DownloadFileEvent {
    boolean redownload = false;
    public DownloadFileEvent(boolean redownload){
        this.redownload = redownload;
    }

    public boolean getRedownload(){
        return this.redownload;
    }
}
