/*
 * Carries one child's attendance record for a day: absence flag and type, comment, attendance
 * types, and a list of sign-in/sign-out time pairs. The two-argument constructor seeds the record
 * from the cached site id and the current date. The generate methods flatten the time pairs and
 * types into plain lists of maps and strings.
 */
package com.jaldedex.careconnect.model.ccm;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Attendance implements Serializable {

    /**
     * Composite key that the two-argument constructor builds as siteId-childId-dateId; empty for
     * records made with the no-argument constructor.
     */
    String objectId = "";
    String attendancedateid = "", customerid = "", siteid = "",classroomid = "",
            childid = "", attendancedate = "",absencetype = "",comment = "";
    /**
     * Boxed but initialized to false, so getIsabsence returns false rather than null on a new
     * record.
     */
    Boolean isabsence = false;
    ArrayList<AttendanceTime> attendancetimes = new ArrayList<>();
    ArrayList<String> attendancetypes = new ArrayList<>();
    String userId = "";

    public Attendance() {
    }

    /**
     * Joins the cached siteId, childId and AttendanceDateId with hyphens into objectId, stores the
     * cached siteId, and stamps attendancedate with today's device date as yyyyMMdd. The childid
     * and attendancedateid fields are not filled here and stay empty until their setters run.
     */
    public Attendance(String childId,String AttendanceDateId){
        this.objectId = CacheUtils.getSiteData("siteId") + "-" + childId + "-" + AttendanceDateId;
        this.siteid = CacheUtils.getSiteData("siteId");
        this.attendancedate = TimeUtils.dateToString(new Date(),"yyyyMMdd");
    }


    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setChildid(String childid) {
        this.childid = childid;
    }

    public void setAbsencetype(String absencetype) {
        this.absencetype = absencetype;
    }

    public void setAttendancedate(String attendancedate) {
        this.attendancedate = attendancedate;
    }

    public void setAttendancedateid(String attendancedateid) {
        this.attendancedateid = attendancedateid;
    }

    public void setAttendancetimes(ArrayList<AttendanceTime> attendancetimes) {
        this.attendancetimes = attendancetimes;
    }

    public void setAttendancetypes(ArrayList<String> attendancetypes) {
        this.attendancetypes = attendancetypes;
    }

    public void setClassroomid(String classroomid) {
        this.classroomid = classroomid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setIsabsence(Boolean isabsence) {
        this.isabsence = isabsence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSiteid() {
        return siteid;
    }

    public String getChildid() {
        return childid;
    }

    /**
     * Both list getters replace a null list with a new empty list that is not stored, so adding to
     * it does not change this record.
     */
    public List<AttendanceTime> getAttendancetimes() {
        return attendancetimes == null ? new ArrayList<AttendanceTime>() : attendancetimes;
    }

    public List<String> getAttendancetypes() {
        return attendancetypes == null ? new ArrayList<String>() : attendancetypes;
    }

    public String getAbsencetype() {
        return absencetype;
    }

    public String getAttendancedate() {
        return attendancedate;
    }

    public String getAttendancedateid() {
        return attendancedateid;
    }

    public String getClassroomid() {
        return classroomid;
    }

    public String getComment() {
        return comment;
    }

    public String getCustomerid() {
        return customerid;
    }

    public Boolean getIsabsence() {
        return isabsence;
    }



    /**
     * Builds one map per time pair with the keys attendancetimeid, signin and signout, converting
     * each time to HHmmss. A time is converted only when it is longer than 12 characters; a
     * shorter or empty time becomes an empty string. For example, a pair with a sign-in but no
     * sign-out gets signout "". The loop reads the field directly, so attendancetimes must not be
     * null.
     */
    public ArrayList generateAttendanceTimesDictionaryArray(){
        ArrayList<HashMap> attendanceTimeDictionary = new ArrayList<>();
        for (AttendanceTime time: attendancetimes) {
            HashMap<String,String> TimeDic = new HashMap<>();
            TimeDic.put("attendancetimeid",time.getAttendancetimeid());
            if (time.getSignin() != null && !time.getSignin().equals("") &&
                    time.getSignin().length() > 12){
                String signin = TimeUtils.dateToString(TimeUtils.timeStringToDate(time.getSignin()),
                        "HHmmss");
                TimeDic.put("signin",signin);
            }else {
                TimeDic.put("signin","");
            }
            if (time.getSignout() != null && !time.getSignout().equals("") &&
                    time.getSignout().length() > 12){
                String signout = TimeUtils.dateToString(TimeUtils.timeStringToDate(time.getSignout()),
                        "HHmmss");
                TimeDic.put("signout",signout);
            }else {
                TimeDic.put("signout","");
            }
            attendanceTimeDictionary.add(TimeDic);
        }
        return attendanceTimeDictionary;
    }


    /**
     * Copies attendancetypes into a new list, so later adds or removals on either list do not
     * affect the other. The strings themselves are shared.
     */
    public ArrayList generateAttendanceTypeStringArray(){
        ArrayList<String> attendanceTypeStringArray = new ArrayList<>();
        for (String signType: attendancetypes) {
            attendanceTypeStringArray.add(signType);
        }
        return attendanceTypeStringArray;
    }

    public void saveAttendance(){

    }
}
