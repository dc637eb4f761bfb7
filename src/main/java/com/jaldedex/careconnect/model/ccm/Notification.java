/*
 * Holds a notification's text and its post and expiry dates as plain strings; all three start as
 * empty strings, so the getters return "" rather than null until set.
 */
package com.jaldedex.careconnect.model.ccm;

public class Notification {
    String content = "";
    String postDate = "";
    String expiredDate = "";

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getContent() {
        return content;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getPostDate() {
        return postDate;
    }
}
