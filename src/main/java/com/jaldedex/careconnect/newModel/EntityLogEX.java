/*
 * Holds one log entry's content, time and user as strings that start empty rather than null and
 * change through the setters.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class EntityLogEX implements Serializable {
    String LogContent = "";
    String LogTime = "";
    String User = "";

    public String getLogContent() {
        return LogContent;
    }

    public String getLogTime() {
        return LogTime;
    }

    public String getUser() {
        return User;
    }

    public void setLogContent(String logContent) {
        LogContent = logContent;
    }

    public void setLogTime(String logTime) {
        LogTime = logTime;
    }

    public void setUser(String user) {
        User = user;
    }
}
