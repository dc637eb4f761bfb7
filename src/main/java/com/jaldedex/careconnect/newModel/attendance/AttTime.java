/*
 * Holds one sign-in/sign-out pair with its id, a delete flag and a change flag. The id, both times
 * and the delete flag read back as empty text or false when they were set to null.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;

public class AttTime implements Serializable{
    private String TimeId = "";          //出缺勤編號
    private String SignIn = "";           //簽到
    private String SignOut = "";           //簽退
    private Boolean IsDelete = false;
    /**
     * Unlike the other getters, getChangeInout returns this as stored, so it yields null after
     * setChangeInout(null).
     */
    private Boolean changeInout = false;

    public void setChangeInout(Boolean changeInout) {
        this.changeInout = changeInout;
    }

    public Boolean getChangeInout() {
        return this.changeInout;
    }

    public void setDelete(Boolean delete) {
        IsDelete = delete;
    }

    public void setSignIn(String signIn) {
        SignIn = signIn;
    }

    public void setSignOut(String signOut) {
        SignOut = signOut;
    }

    public void setTimeId(String timeId) {
        TimeId = timeId;
    }

    /**
     * Never returns null, so callers can unbox it directly, as the filters in AttendanceViewData
     * do.
     */
    public Boolean getDelete() {
        if(IsDelete==null)
            return false;
        return IsDelete;
    }

    public String getSignIn() {
        if(SignIn==null)
            return "";
        return SignIn;
    }

    public String getSignOut() {
        if(SignOut==null)
            return "";
        return SignOut;
    }

    public String getTimeId() {
        if(TimeId==null)
            return "";
        return TimeId;
    }
}
