/*
 * Holds one document record as plain fields and turns them into values for display: localized date
 * labels, read and bold state, a past-due test, which action button to show, and which e-form mode
 * applies. Status and AvailableOpt drive most decisions. Status 2 reads as submitted and Status 1
 * as to complete. AvailableOpt 1 or 3 allows download, and 2 or 3 allows upload. Date getters
 * parse "yyyy-MM-dd HH:mm:ss" strings through TimeUtils, and several fall back to the Document* or
 * Upload* fields when the primary field is empty. Labels come from the application's resources, so
 * MApplication must be set up before these getters run.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.text.TextUtils;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;

import java.io.Serializable;
import java.util.Date;

public class DocumentAllModel implements Serializable {

    public String DocId;
    public String CustomerId;
    public String PVSiteId;
    public String Name;
    public String FromSys;
    public int AvailableOpt;
    public String ReceiveCustomerId;
    public String EntityId;
    public String DocExternalId;
    public String EntityExternalId;
    public int EntityType;
    public String DueDate;
    public String LastReceiveDateTime;
    public String LastUploadDateTime;
    public String ReadDateTime;
    public int Status;
    public boolean Disable;
    public int FileVersion;
    public String UploadId;
    public String UploadEntityId;
    public int UploadCustomerId;
    public int UploadEntityType;
    public String UploadDateTime;
    public String UploadDocumentName;
    public int UploadUserId;
    public String LanCode;
    public String FormCode;
    public String UploadUserFirstName;
    public String UploadUserLastName;
    public boolean OnlineEdit;
    public String DocumentLastReceiveDateTime;
    public String DocumentDueDate;
    public int ExternalStatus;
    public TemplateCodeReturnEntity EformEntity;
    public String action;

    /**
     * Prefixes the due_1 resource string and a space to DueDate, reformatted to MM/dd/yyyy without
     * a timezone shift. An empty DueDate yields "" rather than a bare label.
     */
    public String getDueDateTime(){
        String date = "";
        if (TextUtils.isEmpty(DueDate)){
            return date;
        }
        String due = MApplication.getmApplication().getResources().getString(R.string.due_1) +
                " " + TimeUtils.dateStringToFormatStringNoTimezone(DueDate, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy");
        return due;
    }

    /**
     * Unlike the due and received labels, this one uses the timezone-aware conversion and keeps
     * hours and AM/PM.
     */
    public String getSubmittedDateTime(){
        String date = "";
        if (TextUtils.isEmpty(LastUploadDateTime)){
            return date;
        }
        String due = MApplication.getmApplication().getResources().getString(R.string.submitted_1) +
                " "+ TimeUtils.dateStringToFormatString(LastUploadDateTime, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy hh:mm a");
        return due;
    }

    public String getReceviceDateTime(){
        String date = "";
        if (TextUtils.isEmpty(LastReceiveDateTime)) {
            return date;
        }
        String due = MApplication.getmApplication().getResources().getString(R.string.received_1) +
                " " + TimeUtils.dateStringToFormatStringNoTimezone(LastReceiveDateTime, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy");
        return due;
    }


    /**
     * Joins the due and submitted labels with four spaces. Without a DueDate only the submitted
     * label remains, and with neither date the result is "".
     */
    public String getReceviceAndSubmitTime(){
        String str = "";
        if (!TextUtils.isEmpty(DueDate)) {
            str =  getDueDateTime() + "    " + getSubmittedDateTime();
        } else {
            str =  getSubmittedDateTime();
        }
        return str;
    }

    /**
     * An item is bold when it was never read or when Status is 1, so items still to complete stay
     * emphasized after opening.
     */
    public boolean getShowBoldStyle() {
        return TextUtils.isEmpty(ReadDateTime) || Status == 1;
    }

    /**
     * Narrower than the bold test: an unread item with Status 1 is bold but gets no unread marker.
     */
    public boolean getShowUnread() {
        return TextUtils.isEmpty(ReadDateTime) && Status != 1;
    }

    /**
     * A submitted item (Status 2) is never past due. Today is formatted as yyyy-MM-dd and parsed
     * back, which drops the time of day, and the due value is parsed with the same pattern. Only a
     * due day strictly before today counts, so an item due today is not past due. DueDate wins
     * over DocumentDueDate, and with neither the result is false.
     */
    public boolean getIsPastDue(){
        if (Status == 2) {
            return false;
        }
        String curDate = TimeUtils.getCurrentDate("yyyy-MM-dd");
        Date date = TimeUtils.timeString2Date(curDate, "yyyy-MM-dd");
        if (!TextUtils.isEmpty(DueDate)) {
            int compare = TimeUtils.timeString2Date(DueDate, "yyyy-MM-dd").compareTo(date);
            return  compare < 0;
        }  else if (!TextUtils.isEmpty(DocumentDueDate)) {
            int compare = TimeUtils.timeString2Date(DocumentDueDate, "yyyy-MM-dd").compareTo(date);
            return compare < 0;
        } else {
            return false;
        }
    }

    /**
     * Only AvailableOpt 1 or 3 allows download; 0, 2 and any other value do not.
     */
    public boolean getShowDownload() {
        if (AvailableOpt == 1 || AvailableOpt == 3) {
            return true;
        }
        return false;
    }

    /**
     * A submitted item never offers upload, even when AvailableOpt would allow it.
     */
    public boolean getShowUpload() {
        if (Status == 2) {
            return false;
        }
        if (AvailableOpt == 2 || AvailableOpt == 3) {
            return true;
        }
        return false;
    }

    // buttonShow = 0, 不显示上传下载eform按钮
    // buttonShow = 1, 显示eform按钮
    // buttonShow = 2, 显示上传按钮
    // buttonShow = 3, 显示下载按钮
    public int getButtonShow() {
        // For a submitted item, only AvailableOpt 2 hides every button; any other value shows
        // download. For example, Status 2 with AvailableOpt 1 gives 3.
        if (Status == 2) {
            if (AvailableOpt == 2) {
                return 0;
            } else {
                return 3;
            }
        } else {
            // 直接唤起Eform
            if (OnlineEdit) {
                return 1;
            } else if (null != EformEntity) {
                return 1;
            } else {
                // AvailableOpt 3 allows both actions, so the e-form button wins before the
                // download check. Example: Status 1, OnlineEdit false, no EformEntity and
                // AvailableOpt 2 fail the download test but pass the upload test, giving 2.
                if (AvailableOpt == 3) {
                    return 1;
                }

                if (getShowDownload()) {
                    return 3;
                }

                if (getShowUpload()) {
                    return 2;
                }

                return 0;
            }
        }
    }

    /**
     * Direct-submission e-form needs a template, Status 1 and a UsingDirectlySubmission entry. The
     * entry is cast to Boolean, so it must hold a boolean.
     */
    public boolean canEform() {
        return (null != EformEntity && 1 == Status &&
                EformEntity.getTemplateMetaEntity().containsKey("UsingDirectlySubmission") &&
                (Boolean) EformEntity.getTemplateMetaEntity().get("UsingDirectlySubmission"));
    }

    /**
     * Single-form mode needs exactly one details entry, with direct submission absent or false.
     * This keeps it exclusive with canEform for the same template.
     */
    public boolean canSingleEform() {
        return (null != EformEntity && 1 == Status && null != EformEntity.getDetailsList()
                && EformEntity.getDetailsList().size() == 1) &&
                (!EformEntity.getTemplateMetaEntity().containsKey("UsingDirectlySubmission") ||
                        !(Boolean) EformEntity.getTemplateMetaEntity().get("UsingDirectlySubmission"));
    }

    /**
     * True only when the string form of UsingDirectlySubmissionVersion equals "PDFForm". Unlike
     * the other checks, it guards a null meta map and ignores Status.
     */
    public boolean isPDFForm() {
        if (null != EformEntity && null != EformEntity.getTemplateMetaEntity() &&
                EformEntity.getTemplateMetaEntity().containsKey("UsingDirectlySubmissionVersion") &&
                TextUtils.equals("PDFForm", EformEntity.getTemplateMetaEntity().get("UsingDirectlySubmissionVersion").toString())) {
            return true;
        }
        return false;
    }

    /**
     * Matches canSingleEform except that it needs more than one details entry, so an empty details
     * list fits neither mode.
     */
    public boolean canMultiEform() {
        return (null != EformEntity && 1 == Status && null != EformEntity.getDetailsList()
                && EformEntity.getDetailsList().size() > 1) &&
                (!EformEntity.getTemplateMetaEntity().containsKey("UsingDirectlySubmission") ||
                        !(Boolean) EformEntity.getTemplateMetaEntity().get("UsingDirectlySubmission"));
    }


    public boolean selected;

    /**
     * Read once when the object is built: a later change to the cached customer does not update
     * it, and it is "" when no customer is cached.
     */
    public String familyName = FamilyCacheUtils.customer == null ? "" : FamilyCacheUtils.customer.getFamilyExternalId();



    /**
     * Returns the bare formatted time without a label. It falls back to UploadDateTime when
     * LastUploadDateTime is empty.
     */
    public String getSubmitDateTime(){
        String date = "";
        if (TextUtils.isEmpty(LastUploadDateTime)) {


            return TextUtils.isEmpty(UploadDateTime) ? date : TimeUtils.dateStringToFormatString(UploadDateTime, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy hh:mm a");
        }
        return TimeUtils.dateStringToFormatString(LastUploadDateTime, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy hh:mm a");
    }

    /**
     * Both names are required; if either is empty the result is "" rather than a partial name.
     */
    public String getSubmitPerson(){
        String str = "";
        if (TextUtils.isEmpty(UploadUserLastName) || TextUtils.isEmpty(UploadUserFirstName)) {
            return str;
        }
        return UploadUserFirstName + " " + UploadUserLastName;
    }

    /**
     * Returns an unlabeled date, falling back to DocumentLastReceiveDateTime when
     * LastReceiveDateTime is empty.
     */
    public String getReceiveDateTime(){
        String date = "";
        if (TextUtils.isEmpty(LastReceiveDateTime)) {

            return TextUtils.isEmpty(DocumentLastReceiveDateTime) ? date : TimeUtils.dateStringToFormatStringNoTimezone(DocumentLastReceiveDateTime, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy");
        }
        return TimeUtils.dateStringToFormatStringNoTimezone(LastReceiveDateTime, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy");
    }

    /**
     * Returns an unlabeled due date with the same DueDate-then-DocumentDueDate priority as
     * getIsPastDue.
     */
    public String getDueDateTime1(){
        String date = "";
        if (TextUtils.isEmpty(DueDate)){
            return TextUtils.isEmpty(DocumentDueDate) ? date : TimeUtils.dateStringToFormatStringNoTimezone(DocumentDueDate, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy");
        }
        return TimeUtils.dateStringToFormatStringNoTimezone(DueDate, "yyyy-MM-dd HH:mm:ss","MM/dd/yyyy");
    }

    /**
     * Status 2 maps to submitted and 1 to to_complete; any other code gives "".
     */
    public String getDocumentStatus() {
        if (Status == 2) {
            return MApplication.getmApplication().getResources().getString(R.string.submitted);
        } else if (Status == 1) {
            return MApplication.getmApplication().getResources().getString(R.string.to_complete);
        } else {
            return "";
        }
    }
}
