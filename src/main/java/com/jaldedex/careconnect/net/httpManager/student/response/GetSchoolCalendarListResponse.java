/*
 * Models a server response listing school calendars, each with its own list of day entries. Both
 * nested types are plain holders with getters and setters, and getData hands callers a copy of the
 * calendar list. The nested classes are inner, not static, so every SchoolCalendarInfo or
 * SchoolCalendarDayInfo keeps a reference to an enclosing GetSchoolCalendarListResponse and can
 * only be created through one.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSchoolCalendarListResponse extends MBaseResponse {



    /**
     * One calendar entry; its DayInfos list holds the days that belong to this calendar.
     */
    public class SchoolCalendarInfo implements Serializable {
        String Id;
        String SchoolCalendarName;
        List<SchoolCalendarDayInfo> DayInfos;
        String Phone;
        String Fax;
        String Web;
        String Status;

        /**
         * Presets the text fields to empty strings, but Status and DayInfos are left null, so
         * callers of getStatus or getDayInfos must handle null.
         */
        public SchoolCalendarInfo() {
            Id = "";
            SchoolCalendarName = "";
            Phone = "";
            Fax = "";
            Web = "";
        }
        public String getPhone() {
            return Phone;
        }

        public String getId() {
            return Id;
        }

        /**
         * Returns the stored list itself, not a copy, so edits to it change this object; it is
         * null until set.
         */
        public List<SchoolCalendarDayInfo> getDayInfos() {
            return DayInfos;
        }

        public String getStatus() {
            return Status;
        }

        public String getFax() {
            return Fax;
        }

        public String getSchoolCalendarName() {
            return SchoolCalendarName;
        }

        public String getWeb() {
            return Web;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setDayInfos(List<SchoolCalendarDayInfo> dayInfos) {
            DayInfos = dayInfos;
        }

        public void setFax(String fax) {
            Fax = fax;
        }

        public void setSchoolCalendarName(String schoolCalendarName) {
            SchoolCalendarName = schoolCalendarName;
        }

        public void setWeb(String web) {
            Web = web;
        }
    }



    /**
     * One day entry of a calendar, with its date, type and day text.
     */
    public class SchoolCalendarDayInfo implements Serializable {
        String Date;
        String Type;
        String Day;

        /**
         * Only Day and Date are preset to empty strings; Type stays null until setType is called.
         */
        public SchoolCalendarDayInfo() {
            Day = "";
            Date = "";

        }

        public String getDate() {
            return Date;
        }

        public String getType() {
            return Type;
        }

        public String getDay() {
            return Day;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setDate(String date) {
            Date = date;
        }

        public void setDay(String day) {
            Day = day;
        }
    }

    /**
     * Calendar list filled from the response; it can be null when nothing was assigned.
     */
    List<SchoolCalendarInfo> Data;

    /**
     * Builds a new ArrayList each call: empty for a null Data, else a shallow copy sharing the
     * same SchoolCalendarInfo objects.
     */
    public ArrayList<SchoolCalendarInfo> getData() {
        if (Data == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<SchoolCalendarInfo>(Data);
        }
    }
}
