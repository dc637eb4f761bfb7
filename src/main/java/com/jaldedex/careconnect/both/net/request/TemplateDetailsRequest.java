/*
 * Serializable request carrying three string ids: DetailsId, DocId and FileId.
 */
package com.jaldedex.careconnect.both.net.request;

import java.io.Serializable;

public class TemplateDetailsRequest implements Serializable {

    public String DetailsId;
    public String DocId;
    public String FileId;
}
