/*
 * Serializable row for a submitted or received document that builds display labels from its raw
 * string date fields. Each label method returns empty text when its source field is empty.
 * Otherwise it returns a localized prefix from the application's string resources, a space, and
 * the date reparsed from the yyyy-MM-dd HH:mm:ss pattern into a display pattern.
 * getReceviceAndSubmitTime composes the due and submitted labels into one line.
 */
package com.jaldedex.careconnect.both.model;

import android.text.TextUtils;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.MApplication;

import java.io.Serializable;

public class DocumentSubmitModel implements Serializable {


    public String DocId;
    public String ReceiveCustomerId;
    public String UploadEntityId;
    public int UploadEntityType;
    public String UploadUserFirstName;
    public String UploadUserLastName;
    public int UploadUserId;
    public int UploadCustomerId;
    public String UploadDateTime;
    public String UploadDocumentName;
    public boolean Disable;
    public int Status;
    public String UploadId;
    public String DocumentLastReceiveDateTime;
    public String DocumentDueDate;
    public boolean selected;

    /**
     * Keeps only the calendar date in MM/dd/yyyy form and drops the time of day.
     */
    public String getReceviceDateTime() {
        return TextUtils.isEmpty(DocumentLastReceiveDateTime) ? "" : MApplication.getmApplication().getResources().getString(R.string.received_1) + " " +
                TimeUtils.dateStringToFormatStringNoTimezone(DocumentLastReceiveDateTime, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy");
    }

    public String getReceviceDateTime1() {
        // Status 2 with a receive date shows the uploader's first and last name instead of a date.
        // Any other status, or a missing receive date, falls through to the same result as
        // getReceviceDateTime.
        if(Status==2 && !TextUtils.isEmpty(DocumentLastReceiveDateTime)){
            return  MApplication.getmApplication().getResources().getString(R.string.submitted_by_1) + " "+UploadUserFirstName +" "+UploadUserLastName;
        }else
        return TextUtils.isEmpty(DocumentLastReceiveDateTime) ? "" : MApplication.getmApplication().getResources().getString(R.string.received_1) + " " +
                TimeUtils.dateStringToFormatStringNoTimezone(DocumentLastReceiveDateTime, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy");
    }

    public String getReceviceAndSubmitTime() {
        // Without a due date only the submitted label is shown, so no leading separator appears.
        if (TextUtils.isEmpty(DocumentDueDate)) {
            return getSubmittedDateTime();
        } else {
            // Four spaces separate the two labels. If UploadDateTime is empty, the result ends
            // with the due label and those four spaces.
            return getDueDateTime() + "    " + getSubmittedDateTime();
        }
    }

    public String getDueDateTime() {
        return TextUtils.isEmpty(DocumentDueDate) ? "" : MApplication.getmApplication().getResources().getString(R.string.due_1) + " " +
                TimeUtils.dateStringToFormatStringNoTimezone(DocumentDueDate, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy");
    }

    public String getSubmittedDateTime() {
        // Uses dateStringToFormatString rather than the NoTimezone variant used by the other
        // labels, and keeps the time of day in 12-hour form with an AM/PM marker.
        return TextUtils.isEmpty(UploadDateTime) ? "" : MApplication.getmApplication().getResources().getString(R.string.submitted_1) + " " +
                TimeUtils.dateStringToFormatString(UploadDateTime, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm a");
    }
}
