/*
 * Carries one organization's profile as a serializable value object: contact and address text, two
 * int codes, audit user ids and times, logo locations, and a nested Setting of feature flags and
 * notification lists. Every String getter of Organization itself turns a null field into an empty
 * string, so callers can use the result without a null check. Inside Setting, only Force and
 * TimeZone get that treatment. Setting is an inner class, so each Setting instance is bound to an
 * enclosing Organization. The Setting field stays null unless written from this package or by
 * reflection, since no setter exists for it.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Organization implements Serializable {

    /**
     * String fields start as empty strings, but each setter stores its argument unchanged, so a
     * null can still get in; the matching getter maps it back to "".
     */
    String CustomerId = "";
    String Name = "";
    String Code = "";
    String City = "";
    String Address = "";
    String Zip = "";
    String State = "";
    String Comment = "";
    String LicenseType = "";
    String Phone = "";
    String Cell = "";
    String EMailAddress = "";
    /**
     * Type and Status are plain ints whose setters accept any value, negatives included; a new
     * object holds 0 for both, so 0 cannot tell unset from set-to-zero.
     */
    int Type;
    int Status;
    String CreateUserId = "";
    /**
     * No setter exists for CreateTime, UpdateTime or LogoTruePath, so they keep their initial
     * values unless written from this package or by reflection; their getters still apply the
     * null-to-empty rule.
     */
    String CreateTime = "";
    String UpdateUserId = "";
    String UpdateTime = "";
    String LogoUrl = "";

    String LogoTruePath = "";
    /**
     * Starts null and getSetting returns it as is, so callers must handle a missing Setting before
     * reading any flag.
     */
    Setting Setting;

    /**
     * For example, setLogoUrl(null) followed by this call yields "" rather than null; the same
     * holds for each String getter of this class.
     */
    public String getLogoUrl() {
        if(LogoUrl == null)
            return "";
        return LogoUrl;
    }

    public String getLogoTruePath() {
        if(LogoTruePath == null)
            return "";
        return LogoTruePath;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public void setLicenseType(String LicenseType) {
        this.LicenseType = LicenseType;
    }

    public String getState() {
        if (State == null)
            return "";
        return State;
    }

    public String getComment() {
        if (Comment == null)
            return "";
        return Comment;
    }

    public String getPhone() {
        if (Phone == null)
            return "";
        return Phone;
    }

    public String getCode() {
        if (Code == null)
            return "";
        return Code;
    }

    public int getType() {
        return Type;
    }

    public int getStatus() {
        return Status;
    }

    public String getCustomerId() {
        if (CustomerId == null)
            return "";
        return CustomerId;
    }

    /**
     * Hands back the stored instance itself, so changes made through it alter this Organization's
     * settings.
     */
    public Setting getSetting() {
        return Setting;
    }

    public String getAddress() {
        if (Address == null)
            return "";
        return Address;
    }

    public String getCell() {
        if (Cell == null)
            return "";
        return Cell;
    }

    public String getCity() {
        if (City == null)
            return "";
        return City;
    }

    public String getCreateTime() {
        if (CreateTime == null)
            return "";
        return CreateTime;
    }

    public String getCreateUserId() {
        if (CreateUserId == null)
            return "";
        return CreateUserId;
    }

    public String getEMailAddress() {
        if (EMailAddress == null)
            return "";
        return EMailAddress;
    }

    public String getLicenseType() {
        if (LicenseType == null)
            return "";
        return LicenseType;
    }

    public String getName() {
        if (Name == null)
            return "";
        return Name;
    }

    public String getUpdateTime() {
        if (UpdateTime == null)
            return "";
        return UpdateTime;
    }

    public String getUpdateUserId() {
        if (UpdateUserId == null)
            return "";
        return UpdateUserId;
    }

    public String getZip() {
        if (Zip == null)
            return "";
        return Zip;
    }

    /**
     * Setters do no trimming or checking; an empty or null value is stored as given.
     */
    public void setState(String state) {
        State = state;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public void setCell(String cell) {
        Cell = cell;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setEMailAddress(String EMailAddress) {
        this.EMailAddress = EMailAddress;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    /**
     * Private to Organization, with five Boolean flags that have no initializer and so start null,
     * not false; with no accessors, only code inside Organization can read or write them.
     */
    private class JobSettings {
        Boolean EnableDueInvoiceEmail;
        Boolean EnablePastDueInvoiceEmail_10;
        Boolean EnablePastDueInvoiceEmail_20;
        Boolean EnablePastDueInvoiceEmail_30;
        Boolean EnablePostInvoiceEmail;
    }

    /**
     * Non-static inner class: creating one needs an enclosing Organization, as in outer.new
     * Setting(), and each instance keeps a reference to that outer object. Boolean flags start
     * false and String fields start "", yet the setters accept null.
     */
    public class Setting {
        String CustomerId = "";
        Boolean AppFeePaidByParents_BankAccount = false;
        Boolean AppFeePaidByParents_Card = false;
        /**
         * Each list starts empty, and the setters store the caller's list itself, so later changes
         * the caller makes to that list show up here.
         */
        List<String> CallNumber = new ArrayList<>();
        List<String> EmailAddress = new ArrayList<>();
        List<String> SMSNumber = new ArrayList<>();
        Boolean EnableNotification = false;
        Boolean EnableCDE = false;
        Boolean IsCarePreference = false;
        Boolean EnablePrintDate = false;
        Boolean EnableSelectAbsentType = false;
        Boolean EnableOnlinePay = false;
        String AutoPayJob_AheadDay = "";
        Boolean EnableParentSignBeforeSubmission = false;
        Boolean EnableSendFamilyProtal = false;
        String Force = "";
        String TimeZone = "";
        String ApplicationStatusLogic = "";
        String ApplicantStatusLogic = "";
        String NOAAppealDays = "";
        String FPDocumentType = "";//Fee payment document type
        String Introduction = "";

        /**
         * Starts null and has no setter; getJobSetting returns it as is.
         */
        JobSettings JobSetting;
        String ApplicationJob_CloseStatus = "";
        String ApplicationJob_ClosingStatus = "";
        String ApplicationJob_InviteWarning = "";
        String ApplicationJob_SendNotificationToProgramForReferred = "";
        String ApplicationJob_UnresponsiveStatus = "";
        String ApplicationJob_UpdateStatus = "";
        String ApplicationJob_VacancyCloseStatus = "";

        /**
         * Unlike the outer getCustomerId, this one returns the field without a null check.
         */
        public String getCustomerId() {
            return CustomerId;
        }

        /**
         * Force and TimeZone are the only String getters in Setting that replace null with ""; the
         * others return the stored value, null included.
         */
        public String getForce() {
            if (Force == null)
                return "";
            return Force;
        }

        public String getTimeZone() {
            if (TimeZone == null)
                return "";
            return TimeZone;
        }

        public Boolean getAppFeePaidByParents_BankAccount() {
            return AppFeePaidByParents_BankAccount;
        }

        public Boolean getAppFeePaidByParents_Card() {
            return AppFeePaidByParents_Card;
        }

        /**
         * Reads IsCarePreference; the getter name drops the Is prefix.
         */
        public Boolean getCarePreference() {
            return IsCarePreference;
        }

        public Boolean getEnableCDE() {
            return EnableCDE;
        }

        /**
         * Boolean getters return the wrapper as stored, so after setEnableNotification(null) this
         * returns null, and unboxing that in a condition throws NullPointerException.
         */
        public Boolean getEnableNotification() {
            return EnableNotification;
        }

        public Boolean getEnableOnlinePay() {
            return EnableOnlinePay;
        }

        public Boolean getEnableParentSignBeforeSubmission() {
            return EnableParentSignBeforeSubmission;
        }

        public Boolean getEnablePrintDate() {
            return EnablePrintDate;
        }

        public Boolean getEnableSelectAbsentType() {
            return EnableSelectAbsentType;
        }

        public Boolean getEnableSendFamilyProtal() {
            return EnableSendFamilyProtal;
        }

        /**
         * The return type is a private class, so code outside Organization can hold the result
         * only through a supertype such as Object.
         */
        public JobSettings getJobSetting() {
            return JobSetting;
        }

        /**
         * When the field is non-null, the stored list itself is returned, so adding to it changes
         * the Setting. When it was set to null, a new empty list is returned on each call, and
         * additions to it are not kept.
         */
        public List<String> getCallNumber() {
            if (CallNumber == null)
                return new ArrayList<>();
            return CallNumber;
        }

        public List<String> getEmailAddress() {
            if (EmailAddress == null)
                return new ArrayList<>();
            return EmailAddress;
        }

        public List<String> getSMSNumber() {
            if (SMSNumber == null)
                return new ArrayList<>();
            return SMSNumber;
        }

        public String getApplicantStatusLogic() {
            return ApplicantStatusLogic;
        }

        public String getApplicationJob_CloseStatus() {
            return ApplicationJob_CloseStatus;
        }

        public String getApplicationJob_ClosingStatus() {
            return ApplicationJob_ClosingStatus;
        }

        public String getApplicationJob_InviteWarning() {
            return ApplicationJob_InviteWarning;
        }

        public String getApplicationJob_SendNotificationToProgramForReferred() {
            return ApplicationJob_SendNotificationToProgramForReferred;
        }

        public String getApplicationJob_UnresponsiveStatus() {
            return ApplicationJob_UnresponsiveStatus;
        }

        public String getApplicationJob_UpdateStatus() {
            return ApplicationJob_UpdateStatus;
        }

        public String getApplicationJob_VacancyCloseStatus() {
            return ApplicationJob_VacancyCloseStatus;
        }

        public String getApplicationStatusLogic() {
            return ApplicationStatusLogic;
        }

        /**
         * Returned as text, so any numeric use needs parsing by the caller; this field, like the
         * other values read from here on, has no setter.
         */
        public String getAutoPayJob_AheadDay() {
            return AutoPayJob_AheadDay;
        }

        public String getFPDocumentType() {
            return FPDocumentType;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public String getNOAAppealDays() {
            return NOAAppealDays;
        }

        public void setEnableCDE(Boolean enableCDE) {
            EnableCDE = enableCDE;
        }

        public void setEnableNotification(Boolean enableNotification) {
            EnableNotification = enableNotification;
        }

        public void setEnableParentSignBeforeSubmission(Boolean enableParentSignBeforeSubmission) {
            EnableParentSignBeforeSubmission = enableParentSignBeforeSubmission;
        }

        public void setEnablePrintDate(Boolean enablePrintDate) {
            EnablePrintDate = enablePrintDate;
        }

        public void setEnableSelectAbsentType(Boolean enableSelectAbsentType) {
            EnableSelectAbsentType = enableSelectAbsentType;
        }

        public void setEnableSendFamilyProtal(Boolean enableSendFamilyProtal) {
            EnableSendFamilyProtal = enableSendFamilyProtal;
        }

        public void setForce(String force) {
            Force = force;
        }

        public void setCallNumber(List<String> callNumber) {
            CallNumber = callNumber;
        }

        public void setEmailAddress(List<String> emailAddress) {
            EmailAddress = emailAddress;
        }

        public void setSMSNumber(List<String> SMSNumber) {
            this.SMSNumber = SMSNumber;
        }

        public void setTimeZone(String timeZone) {
            TimeZone = timeZone;
        }
    }
}
