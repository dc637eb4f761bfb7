/*
 * Site info categories as string flag values.
 */
package com.jaldedex.careconnect.model.ccm;

public interface SiteInfoType {
    String All = "0"; //binary 0
    String Classroom = "1"; //001
    String Tag = "2"; //010
    String AttendanceType = "4";//100
    String Child = "8";//1000
    String Pin = "16";
    String Family = "32";
    String Message = "64";
    String UserPin = "128";
    String Notification = "256";
    /**
     * Sum of Child, Pin, Family, UserPin and Notification: 8+16+32+128+256.
     */
    String doAttendance = "440";
}
