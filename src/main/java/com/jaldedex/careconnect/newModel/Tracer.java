/*
 * Holds a user id, login name, IP, device number, app name, role and an optional GPS position.
 * Role starts as "Staff" and the other strings start as empty text. The GPS holder stays null
 * until a latitude or longitude is set, and the coordinate getters hide that null by returning
 * empty text.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class Tracer implements Serializable {
    public String UserId = "";
    public String LogName = "";
    public String IP = "";
    public String DeviceNumber = "";
    public String APP = "";
    public String Role = "Staff";
    /**
     * Stays null until setLatitude or setLongitude runs, so getGPS can return null; use
     * getLatitude and getLongitude for reads that are never null.
     */
    public GPSInfo GPS;

    public String getIP() {
        return IP;
    }

    public GPSInfo getGPS() {
        return GPS;
    }

    public String getAPP() {
        return APP;
    }

    public String getDeviceNumber() {
        return DeviceNumber;
    }

    public String getLogName() {
        return LogName;
    }

    public String getRole() {
        return Role;
    }

    public String getUserId() {
        return UserId;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setAPP(String APP) {
        this.APP = APP;
    }

    public void setDeviceNumber(String deviceNumber) {
        DeviceNumber = deviceNumber;
    }

    public void setLogName(String logName) {
        LogName = logName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setRole(String role) {
        Role = role;
    }

    /**
     * Creates the GPS holder on first use, and a new holder starts both coordinates at "0". So
     * after setting only latitude "25.03", getLongitude returns "0" rather than "".
     */
    public void setLatitude(String latitude){
        if(GPS==null){
            GPS = new GPSInfo();
        }
        GPS.Latitude = latitude;
    }

    public void setLongitude(String longitude){
        if(GPS==null){
            GPS = new GPSInfo();
        }
        GPS.Longitude = longitude;
    }

    public String getLatitude(){
        if(GPS==null)
            return "";
        return GPS.Latitude;
    }

    public String getLongitude(){
        if(GPS==null)
        return "";
        return GPS.Longitude;
    }

    public static class GPSInfo{
        public String Longitude = "0";
        public String Latitude = "0";

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }
    }
}
