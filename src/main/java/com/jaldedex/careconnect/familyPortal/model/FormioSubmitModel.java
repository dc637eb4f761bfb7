/*
 * Serializable payload for a form submission, carrying customer, user, template and document
 * identifiers, the submitted data object, and timezone metadata in a nested class.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.familyPortal.net.response.FormUrlDataResponse;

import java.io.Serializable;

public class FormioSubmitModel implements Serializable {

    public MetadataBean MetaData;

    /**
     * Defaults to the string "0", and SubmitEntityType to 1; other fields stay null or zero unless
     * assigned.
     */
    public String CustomerId = "0";
    public String DocExternalId;
    public String UserId;
    public String RequestUserId;
    public int ReceiveCustomerId;
    public Object DataObject;
    public String DocId;
    public String TemplateId;
    public String TemplateLanguage;
    public int SubmitType;
    public String SubmitEntityId;
    public int SubmitEntityType = 1;
    public String SubmitSource;
    public int SubmitUserId;
    public boolean LogInDocumentUpload;
    public FormUrlDataResponse InstantSubmitType;

    public static class MetadataBean implements Serializable {
        public String timezone;
        public int offset;
    }

}
