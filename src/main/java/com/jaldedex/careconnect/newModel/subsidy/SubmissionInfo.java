/*
 * Describes one child's claim submission as a serializable record: child and family identifiers,
 * claim and document ids, dates, status texts, agency switches and money amounts. Most String
 * getters replace null with "", but NeedSign, InComplete, NoSignature, HasAttendanceData,
 * RecommendFamilyFee and Funding replace it with "0". Invoice amount and family fee are read back
 * by parsing stored text, while Amount is parsed once in its setter. getAttendDay sums the day and
 * absence counts, and getWeeklyAmountEntity parses stored JSON text.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmissionInfo implements Serializable {
    /**
     * Public fields can be written directly without the setters; the getters' null handling still
     * applies on read.
     */
    public String NeedSign = "";
    public String ProviderId = "";
    public String ClaimId = "";
    public String CC3ClaimId = "";
    public String ChildId = "";
    public String FirstName = "";
    public String LastName = "";
    public String MiddleName = "";
    public String Gender = "";
    public String DateOfBirth = "";
    public String Program = "";
    public String Status = "";
    public String Funding = "";
    public String AgencyShortName = "";
    /**
     * The setters write both the InvoiceAmount and FamilyFee BigDecimal fields and the matching
     * text fields. The matching getters parse InvoiceAmountStr and FamilyFeeStr.
     */
    private BigDecimal InvoiceAmount = new BigDecimal(0);
    private String InvoiceAmountStr = "";
    private BigDecimal FamilyFee = new BigDecimal(0);
    private String FamilyFeeStr = "";
    /**
     * Amount has only a BigDecimal form: setAmount parses once and getAmount returns that value,
     * unlike the two text-backed amounts above.
     */
    private BigDecimal Amount = new BigDecimal(0);
    public String ClaimAttendanceId = "";
    public String Days = "";
    public String Absent = "";
    public String SubmissionDate = "";
    public String RecommendFamilyFee = "";
    public String ClaimDate = "";
    /**
     * Starts at 0 and its setter accepts any int.
     */
    public int ClaimStatus;
    public String DocId = "";
    public String InComplete = "";
    public String NoSignature = "";
    public String SiteId = "";
    public String AgencyCustomerId = "";
    public String FamilyId = "";
    public String TimeSheetIsRead = "";
    /**
     * Of these package-private fields, only LinkedToCurrentCustomer, HasClaimAttendance and
     * AgencyChildId have setters; the rest keep their initial values unless written from this
     * package or by reflection.
     */
    Boolean LinkedToCurrentCustomer = false;
    Boolean HasClaimAttendance = false;
    String AgencyChildId = "";
    String SignProcessId = "";
    Boolean AgencyEnableClaimInvoiceAmountCheck = false;
    Boolean AgencyEnableClaimFamilyFeeCheck = false;
    /**
     * Defaults to true, while the other agency switches default to false.
     */
    Boolean AgencyProhibitEarlyClaimDigitalSubmission = true;
    Boolean AgencyClaimAmountWeeklyInput = false;
    String WeeklyAmountEntity = "";


    public SubmissionInfo() {
    }

    public Boolean getAgencyClaimAmountWeeklyInput() {
        return AgencyClaimAmountWeeklyInput;
    }

    // parsed weekly amounts; null when empty or not valid JSON
    public JSONObject getWeeklyAmountEntity() {
        if(WeeklyAmountEntity == null || WeeklyAmountEntity.equals(""))
            return null;
        try {
            // A new JSONObject is built on every call, so edits to a returned object are not
            // stored back here.
            return new JSONObject(WeeklyAmountEntity);
        } catch (JSONException e) {
            // The parse error is printed to standard error and swallowed, so callers see only the
            // null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * StartDate and EndDate, like AgencyShortName, SignProcessId and LackContactInfo, are returned
     * as stored, with no null-to-empty mapping.
     */
    public String StartDate = "";
    public String EndDate = "";

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getAgencyShortName() {
        return AgencyShortName;
    }

    public Boolean getAgencyProhibitEarlyClaimDigitalSubmission() {
        return AgencyProhibitEarlyClaimDigitalSubmission;
    }

    public Boolean getAgencyEnableClaimFamilyFeeCheck() {
        return AgencyEnableClaimFamilyFeeCheck;
    }

    public Boolean getAgencyEnableClaimInvoiceAmountCheck() {
        return AgencyEnableClaimInvoiceAmountCheck;
    }

    public String getSignProcessId() {
        return SignProcessId;
    }

    public String LackContactInfo = "";
    public String getLackContactInfo() {
        return LackContactInfo;
    }
    /**
     * Package-private with no setter, so it stays false unless written from this package or by
     * reflection.
     */
    Boolean UsingClaimAttendanceImportJob = false;
    public Boolean getUsingClaimAttendanceImportJob() {
        return UsingClaimAttendanceImportJob;
    }

    public Boolean getHasClaimAttendance() {
        return HasClaimAttendance;
    }

    public Boolean getLinkedToCurrentCustomer() {
        return LinkedToCurrentCustomer;
    }

    public String getAgencyChildId() {
        if (AgencyChildId == null)
            return "";
        return AgencyChildId;
    }

    public void setAgencyChildId(String agencyChildId) {
        AgencyChildId = agencyChildId;
    }

    public void setHasClaimAttendance(Boolean hasClaimAttendance) {
        HasClaimAttendance = hasClaimAttendance;
    }

    public void setLinkedToCurrentCustomer(Boolean linkedToCurrentCustomer) {
        LinkedToCurrentCustomer = linkedToCurrentCustomer;
    }

    public String getTimeSheetIsRead() {
        if (TimeSheetIsRead == null)
            return "";
        return TimeSheetIsRead;
    }

    public void setTimeSheetIsRead(String timeSheetIsRead) {
        TimeSheetIsRead = timeSheetIsRead;
    }

    public String getMiddleName() {
        if (MiddleName == null)
            return "";
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getFamilyId() {
        if (FamilyId == null)
            return "";
        return FamilyId;
    }

    public String getAgencyCustomerId() {
        if (AgencyCustomerId == null)
            return "";
        return AgencyCustomerId;
    }

    public String getSiteId() {
        if (SiteId == null)
            return "";
        return SiteId;
    }

    public String getChildId() {
        if (ChildId == null)
            return "";
        return ChildId;
    }

    public String getDateOfBirth() {
        if (DateOfBirth == null)
            return "";
        return DateOfBirth;
    }

    public String getLastName() {
        if (LastName == null)
            return "";
        return LastName;
    }

    public String getFirstName() {
        if (FirstName == null)
            return "";
        return FirstName;
    }

    public String getGender() {
        if (Gender == null)
            return "";
        return Gender;
    }

    public String getStatus() {
        if (Status == null)
            return "";
        return Status;
    }

    /**
     * Null maps to "0" rather than "", but an empty string stored here is still returned as "".
     */
    public String getFunding() {
        if (Funding == null)
            return "0";
        return Funding;
    }

    public String getProviderId() {
        if (ProviderId == null)
            return "";
        return ProviderId;
    }

    public String getComment() {
        if (Comment == null)
            return "";
        return Comment;
    }

    public String Comment = "";

    public String getProgram() {
        if (Program == null)
            return "";
        return Program;
    }

    /**
     * Starts as 0 with scale 0. A parsed "0.00" has scale 2, so equals treats the two as different
     * while compareTo reports them equal.
     */
    public BigDecimal getAmount() {
        return Amount;
    }

    public BigDecimal getInvoiceAmount() {
        // Empty or null text yields zero. Otherwise commas are removed before parsing, so
        // "1,234.50" becomes 1234.50. Other non-numeric text, such as "$5", makes the BigDecimal
        // constructor throw NumberFormatException.
        if(InvoiceAmountStr==null || InvoiceAmountStr.equals(""))
            return new BigDecimal(0);
        return new BigDecimal(InvoiceAmountStr.replace(",", "")) ;
    }

    public BigDecimal getFamilyFee() {
        // Same rule as getInvoiceAmount: stored "" gives 0 and "2,000" gives 2000.
        if(FamilyFeeStr==null || FamilyFeeStr.equals(""))
            return new BigDecimal(0);
        return new BigDecimal(FamilyFeeStr.replace(",","")) ;
    }

    public String getInvoiceAmountStr() {
        if (InvoiceAmountStr == null)
            return "";
        return InvoiceAmountStr;
    }

    public String getFamilyFeeStr() {
        if (FamilyFeeStr == null)
            return "";
        return FamilyFeeStr;
    }

    public int getClaimStatus() {
        return ClaimStatus;
    }

    public String getAbsent() {
        if (Absent == null)
            return "";
        return Absent;
    }

    public String getCC3ClaimId() {
        if (CC3ClaimId == null)
            return "";
        return CC3ClaimId;
    }

    public String getClaimAttendanceId() {
        if (ClaimAttendanceId == null)
            return "";
        return ClaimAttendanceId;
    }

    public String getClaimDate() {
        if (ClaimDate == null)
            return "";
        return ClaimDate;
    }

    public String getClaimId() {
        if (ClaimId == null)
            return "";
        return ClaimId;
    }

    public String getDays() {
        if (Days == null)
            return "";
        return Days;
    }

    public String getDocId() {
        if (DocId == null)
            return "";
        return DocId;
    }

    /**
     * HasAttendanceData, InComplete, NeedSign and NoSignature map null to "0", yet their fields
     * start as "", so a new object returns "" until a setter runs.
     */
    public String getHasAttendanceData() {
        if(HasAttendanceData == null)
            return "0";
        return HasAttendanceData;
    }

    public String getInComplete() {
        if(InComplete == null)
            return "0";
        return InComplete;
    }

    public String getNeedSign() {
        if (NeedSign == null)
            return "0";
        return NeedSign;
    }

    public String getNoSignature() {
        if (NoSignature == null)
            return "0";
        return NoSignature;
    }

    public String getAttendDay() {
        // Empty or null counts are treated as 0, so Days "18" with Absent "" gives "18", and Days
        // "18" with Absent "2" gives "20". Text that is not a whole number, such as "2.5", makes
        // Integer.valueOf throw NumberFormatException.
        int day = 0, absent = 0;
        if (Days != null && !Days.equals(""))
            day = Integer.valueOf(Days);
        if (Absent != null && !Absent.equals(""))
            absent = Integer.valueOf(Absent);
        return String.valueOf(day + absent);
    }

    public String getRecommendFamilyFee() {
        if (RecommendFamilyFee == null)
            return "0";
        return RecommendFamilyFee;
    }

    public String getSubmissionDate() {
        if (SubmissionDate == null)
            return "";
        return SubmissionDate;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setAgencyCustomerId(String agencyCustomerId) {
        AgencyCustomerId = agencyCustomerId;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setFunding(String funding) {
        Funding = funding;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setProgram(String program) {
        Program = program;
    }

    /**
     * new BigDecimal throws NumberFormatException on text like "abc" or "" and
     * NullPointerException on null, leaving Amount unchanged.
     */
    public void setAmount(String amount) {
        this.Amount = new BigDecimal(amount);
    }

    public void setAbsent(String absent) {
        Absent = absent;
    }

    public void setCC3ClaimId(String CC3ClaimId) {
        this.CC3ClaimId = CC3ClaimId;
    }

    public void setClaimAttendanceId(String claimAttendanceId) {
        ClaimAttendanceId = claimAttendanceId;
    }

    public void setClaimDate(String claimDate) {
        ClaimDate = claimDate;
    }

    public void setClaimId(String claimId) {
        ClaimId = claimId;
    }

    public void setClaimStatus(int claimStatus) {
        ClaimStatus = claimStatus;
    }

    public void setDays(String Days) {
        this.Days = Days;
    }

    public void setDocId(String docId) {
        DocId = docId;
    }

    /**
     * Writes the BigDecimal field and FamilyFeeStr, which getFamilyFee reads. Bad text throws here
     * just as in setAmount.
     */
    public void setFamilyFee(String familyFee) {
        // Parsing runs before the text is stored, so a rejected value leaves FamilyFeeStr, and
        // what getFamilyFee reports, unchanged. An empty string is rejected here, although
        // getFamilyFee treats a stored "" as zero.
        this.FamilyFee = new BigDecimal(familyFee);
        this.FamilyFeeStr = familyFee;
    }

    public void setHasAttendanceData(String hasAttendanceData) {
        HasAttendanceData = hasAttendanceData;
    }

    public void setInComplete(String inComplete) {
        InComplete = inComplete;
    }

    /**
     * Writes the BigDecimal field and InvoiceAmountStr, which getInvoiceAmount reads. Bad text
     * throws here just as in setAmount.
     */
    public void setInvoiceAmount(String invoiceAmount) {
        // Parsing first means a rejected value, such as "" or "1,000", leaves InvoiceAmountStr and
        // the result of getInvoiceAmount as they were.
        this.InvoiceAmount = new BigDecimal(invoiceAmount);
        this.InvoiceAmountStr = invoiceAmount;
    }

    public void setNeedSign(String needSign) {
        NeedSign = needSign;
    }

    public void setNoSignature(String noSignature) {
        NoSignature = noSignature;
    }

    public void setRecommendFamilyFee(String recommendFamilyFee) {
        RecommendFamilyFee = recommendFamilyFee;
    }

    public void setSubmissionDate(String submissionDate) {
        SubmissionDate = submissionDate;
    }

    public String HasAttendanceData = "";
}
