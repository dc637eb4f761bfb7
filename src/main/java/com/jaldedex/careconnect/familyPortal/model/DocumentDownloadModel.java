/*
 * Carries the URL for downloading one file of one document.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class DocumentDownloadModel implements Serializable {

    public String DocId;
    public String FileId;
    public String DownloadURL;
}
