/*
 * Pairs one document record with its list of file entries.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.both.model.DocumentFileModel;

import java.io.Serializable;
import java.util.List;

public class DocumentDetailModel implements Serializable {

    public DocumentAllModel DocumentEntity;

    public List<DocumentFileModel> FileList;

}
