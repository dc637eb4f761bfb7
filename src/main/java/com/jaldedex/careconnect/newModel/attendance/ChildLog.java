/*
 * Holds one read-only log entry: id, range, action date, content, time, user and status. It also
 * holds an IP, device number, app and role, which match the matching fields of Tracer.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;

public class ChildLog implements Serializable{
    /**
     * Every field starts as empty text and has package access with a getter only, so only code in
     * this package can fill it; no getter guards against null.
     */
    String LogId = "";
    String LogRange = "";
    String ActionDate = "";
    String LogContent = "";
    String LogTime = "";
    String LogUser = "";
    String LogStatus = "";
    String IP = "";
    String DeviceNumber = "";
    String LogAPP = "";
    String Role = "";

    public String getActionDate() {
        return ActionDate;
    }

    public String getDeviceNumber() {
        return DeviceNumber;
    }

    public String getIP() {
        return IP;
    }

    public String getLogAPP() {
        return LogAPP;
    }

    public String getLogContent() {
        return LogContent;
    }

    public String getLogId() {
        return LogId;
    }

    public String getLogRange() {
        return LogRange;
    }

    public String getLogStatus() {
        return LogStatus;
    }

    public String getLogTime() {
        return LogTime;
    }

    public String getLogUser() {
        return LogUser;
    }

    public String getRole() {
        return Role;
    }
}
