/*
 * Holds one message's type, language code, subject and content as a serializable value object.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class BatchSendMessageContentModel implements Serializable {


    String Content;
    int Type;
    String LanguageCode;
    String Subject;

    /**
     * Parameter order differs from field order; values are fixed here, since the class offers no
     * setters.
     */
    public BatchSendMessageContentModel(int type, String languageCode, String subject, String content) {
        Type = type;
        LanguageCode = languageCode;
        Subject = subject;
        Content = content;
    }

    public String getContent() {
        return Content;
    }

    public int getType() {
        return Type;
    }

    public String getLanguageCode() {
        return LanguageCode;
    }

    public String getSubject() {
        return Subject;
    }
}
