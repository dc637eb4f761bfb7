/*
 * Carries one message entry for a family: text, date, id, type and object id, plus sign-in and
 * sign-out values and absence details for an attendance date. No field has a default, so any
 * getter may return null.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

public class FamilyMessage implements Serializable {

    String message;
    String msgDate;
    String msgId;
    String msgType;
    String objectID;
    String signOut;

    /**
     * Boxed, so getAbsence returns null when no value was set.
     */
    Boolean isAbsence;
    String absenceComment;
    String attendanceDate;
    String signIn;
    public String getObjectID() {
        return objectID;
    }

    public Boolean getAbsence() {
        return isAbsence;
    }

    public String getAbsenceComment() {
        return absenceComment;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSignIn() {
        return signIn;
    }

    public String getSignOut() {
        return signOut;
    }

}
