/*
 * Serializable pairing of one upload entity with its list of file records, both defined elsewhere.
 */
package com.jaldedex.careconnect.both.model;

import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;

import java.io.Serializable;
import java.util.List;

public class DocumentSubmitDetailModel implements Serializable {


    public DocumentAllModel UploadEntity;
    public List<DocumentFileModel> FileList;
}
