/*
 * Holds one notification's sender, subject, content, tags, send details and dates as received,
 * with getters for every field and a setter only for the read flag.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class NotificationInfo implements Serializable {

    String Content;
    String ExpiredDate;
    String FromCustomerId;
    String FromCustomerName;
    String FromName;
    String FromUser;
    String Id;
    /**
     * Dates and times are kept as unparsed strings.
     */
    String PostDate;
    String Regarding;
    String SendTime;
    String SendType;
    String Subject;
    String Tags;
    String ToComments;
    /**
     * Boxed Boolean, so it is null until assigned, and unboxing that null into a boolean throws a
     * NullPointerException.
     */
    Boolean Unread;

    public String getId() {
        return Id;
    }

    public String getPostDate() {
        return PostDate;
    }

    public String getExpiredDate() {
        return ExpiredDate;
    }

    public String getContent() {
        return Content;
    }

    public Boolean getUnread() {
        return Unread;
    }

    public String getFromCustomerId() {
        return FromCustomerId;
    }

    public String getFromCustomerName() {
        return FromCustomerName;
    }

    public String getFromName() {
        return FromName;
    }

    public String getFromUser() {
        return FromUser;
    }

    public String getRegarding() {
        return Regarding;
    }

    public String getSendTime() {
        return SendTime;
    }

    public String getSendType() {
        return SendType;
    }

    public String getSubject() {
        return Subject;
    }

    public String getTags() {
        return Tags;
    }

    public String getToComments() {
        return ToComments;
    }

    /**
     * The only mutator here, so the read state is the one field callers can change through this
     * class.
     */
    public void setUnread(Boolean unread) {
        Unread = unread;
    }
}
