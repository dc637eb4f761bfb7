/*
 * Holds one care template: its ids, name, comment, default and disabled flags, and a list of
 * calendar rows that each give check-in and check-out strings for every weekday. getData returns
 * the CareTemplateInfo as is, and getCalendars returns the stored list itself, so edits made
 * through it change this response. Strings start empty and both flags start false, while Data and
 * Calendars stay null until set.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;
import java.util.List;

public class GetCareTemplateByIdResponse extends MBaseResponse{

    CareTemplateInfo Data;

    public CareTemplateInfo getData() {
        return Data;
    }


    /**
     * Package-private, so code outside this package can receive these rows from getCalendars but
     * cannot name their type. Each weekday has an In and an Out string; their format is not
     * checked here and the values are not compared with each other.
     */
    class CareTemplateCalendarInfo  implements Serializable{
        /**
         * Id, CustomerId, TemplateId and CalendarId link the row to its template and calendar; all
         * start as empty strings.
         */
        String Id="",CustomerId="",TemplateId="",CalendarId="",CalendarType="";
        /**
         * Each weekday has separate In and Out values; an empty string is what a day holds when
         * nothing has been set.
         */
        String MonIn="",MonOut="",TueIn="",TueOut="";
        String WedIn="",WedOut="",ThuIn="",ThuOut="";
        String FriIn="",FriOut="",SatIn="",SatOut="",SunIn="",SunOut="";

        public String getId() {
            return Id;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getWedOut() {
            return WedOut;
        }

        public String getWedIn() {
            return WedIn;
        }

        public String getTueOut() {
            return TueOut;
        }

        public String getTueIn() {
            return TueIn;
        }

        public String getThuOut() {
            return ThuOut;
        }

        public String getThuIn() {
            return ThuIn;
        }

        public String getSunOut() {
            return SunOut;
        }

        public String getSunIn() {
            return SunIn;
        }

        public String getSatOut() {
            return SatOut;
        }

        public String getSatIn() {
            return SatIn;
        }

        public String getMonOut() {
            return MonOut;
        }

        public String getMonIn() {
            return MonIn;
        }

        public String getFriOut() {
            return FriOut;
        }

        public String getFriIn() {
            return FriIn;
        }

        public String getCalendarType() {
            return CalendarType;
        }

        public String getTemplateId() {
            return TemplateId;
        }

        public String getCalendarId() {
            return CalendarId;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public void setFriIn(String friIn) {
            FriIn = friIn;
        }

        public void setFriOut(String friOut) {
            FriOut = friOut;
        }

        public void setMonIn(String monIn) {
            MonIn = monIn;
        }

        public void setMonOut(String monOut) {
            MonOut = monOut;
        }

        public void setSatIn(String satIn) {
            SatIn = satIn;
        }

        public void setSatOut(String satOut) {
            SatOut = satOut;
        }

        public void setSunIn(String sunIn) {
            SunIn = sunIn;
        }

        public void setSunOut(String sunOut) {
            SunOut = sunOut;
        }

        public void setThuOut(String thuOut) {
            ThuOut = thuOut;
        }

        public void setThuIn(String thuIn) {
            ThuIn = thuIn;
        }

        public void setTueIn(String tueIn) {
            TueIn = tueIn;
        }

        public void setTueOut(String tueOut) {
            TueOut = tueOut;
        }

        public void setWedIn(String wedIn) {
            WedIn = wedIn;
        }

        public void setWedOut(String wedOut) {
            WedOut = wedOut;
        }

        public void setCalendarType(String calendarType) {
            CalendarType = calendarType;
        }

        public void setTemplateId(String templateId) {
            TemplateId = templateId;
        }

        public void setCalendarId(String calendarId) {
            CalendarId = calendarId;
        }
    }


    /**
     * The template itself; public, unlike its calendar rows.
     */
    public class CareTemplateInfo implements Serializable {
        String Id="",CustomerId="",ProviderId="",Name="";
        /**
         * Boxed Booleans starting as false; setDefault and setDisable accept null, and unboxing a
         * null result later would throw NullPointerException.
         */
        Boolean IsDefault=false,Disable=false;
        String Comment="";
        /**
         * No default, so getCalendars returns null until a list is set.
         */
        List<CareTemplateCalendarInfo>  Calendars;

        public String getCustomerId() {
            return CustomerId;
        }

        public String getId() {
            return Id;
        }

        public Boolean getDisable() {
            return Disable;
        }

        public String getComment() {
            return Comment;
        }

        public String getName() {
            return Name;
        }

        /**
         * Reads the IsDefault field; the getter and setter drop the Is prefix.
         */
        public Boolean getDefault() {
            return IsDefault;
        }

        public String getProviderId() {
            return ProviderId;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<CareTemplateCalendarInfo> getCalendars() {
            return Calendars;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setDisable(Boolean disable) {
            Disable = disable;
        }

        public void setComment(String comment) {
            Comment = comment;
        }

        public void setCalendars(List<CareTemplateCalendarInfo> calendars) {
            Calendars = calendars;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setProviderId(String providerId) {
            ProviderId = providerId;
        }

        public void setDefault(Boolean aDefault) {
            IsDefault = aDefault;
        }
    }
}
