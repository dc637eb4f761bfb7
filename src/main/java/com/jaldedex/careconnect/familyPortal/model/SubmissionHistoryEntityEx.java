package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

/**
 * One submitted e-form; SubmitTime is "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS".
 */
public class SubmissionHistoryEntityEx implements Serializable {
    String TemplateName;
    String SubmitTime;

    public String getTemplateName() {
        return TemplateName;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }
}
