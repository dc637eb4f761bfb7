/*
 * Holds one sign-in/sign-out pair as raw timestamp strings and turns them into display text or a
 * Date. A display string set explicitly takes precedence over formatting the raw value.
 */
package com.jaldedex.careconnect.model.ccm;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;

public class AttendanceTime implements Serializable {
    String attendancetimeid = "",signin = "",signout = "";

    String signinStr = "",signoutStr = "";

    public void setSigninStr(String signinStr) {
        this.signinStr = signinStr;
    }

    /**
     * With no raw sign-in, returns the stored display string. Otherwise the raw value must be at
     * least 17 characters, as in "yyyyMMdd - HHmmss", because the text from index 10 on must be
     * longer than 6; shorter values give "". If the raw value passes, a non-empty signinStr wins;
     * if not, the time is formatted as 12-hour "hh:mm a". getSignoutStr follows the same steps.
     */
    public String getSigninStr() {
        if (signin == null || signin.equals(""))
            return signinStr;
        if (!(signin.length() >= 11 && signin.substring(10).length() > 6))
            return "";
        if (!signinStr.equals(""))
            return signinStr;
        return TimeUtils.dateToString(TimeUtils.timeStringToDate(signin),
                "hh:mm a");
    }

    public String getSignoutStr() {
        if (signout == null || signout.equals(""))
            return signoutStr;
        if (!(signout.length() >= 11 && signout.substring(10).length() > 6))
            return "";
        if (!signoutStr.equals(""))
            return signoutStr;
        return TimeUtils.dateToString(TimeUtils.timeStringToDate(signout),
                "hh:mm a");
    }

    public void setSignoutStr(String signoutStr) {
        this.signoutStr = signoutStr;
    }

    public void setAttendancetimeid(String attendancetimeid) {
        this.attendancetimeid = attendancetimeid;
    }

    public String getAttendancetimeid() {
        return attendancetimeid == null ? "" : attendancetimeid;
    }

    public String getSignin() {
        return signin == null ? "" : signin;
    }

    /**
     * Uses the sign-out when it is longer than 12 characters and otherwise falls back to the
     * sign-in. Either one is parsed with the "yyyyMMdd - HHmmss" pattern, without a time zone.
     */
    public Date getLastSignTime(){
        if (signout != null && !signout.equals("") && signout.length() > 12){
            return TimeUtils.timeStringToDateNoTimezone(signout, "yyyyMMdd - HHmmss");
        }
        return TimeUtils.timeStringToDateNoTimezone(signin, "yyyyMMdd - HHmmss");

    }

    public void setSignin(String signin) {
        this.signin = signin;
    }

    public void setSignout(String signout) {
        this.signout = signout;
    }

    public String getSignout() {
        return signout == null ? "" : signout;
    }
}
