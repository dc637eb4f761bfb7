/*
 * Holds one agency's identity, logo, dashboard counts and dashboard display settings as a
 * serializable bean. Most text getters turn null into an empty string. The two date getters fall
 * back to today's date in yyyyMMdd form. The three isShow methods work out their answer from the
 * integer DashBoard view fields on each call and write it back into the matching boolean. A value
 * stored through setShowClaim or setShowEOP therefore lasts only until the next isShow call.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;

public class Agency  implements Serializable {
    String AgencyCustomerId = "" ;
    String SiteId = "" ;
    String AgencyName= "" ;

    String Code = "" ;

    String DigitalSubmission = "";

    String LogoUrl = "";
    String LogoTruePath = "";


    /**
     * These public fields have no initializer, so they start as null, unlike the empty-string
     * defaults above.
     */
    public String ProviderId;
    public String ProviderName;

    public String AgencySiteId;
    public String AgencySiteName;


    /**
     * Counts start at 0, and their setters store any int as given.
     */
    int NewTimeSheetCount = 0;

    int NewEOPCount = 0;
    int StudentCount = 0;
    String TSMaxStartDate = "";
    String EOPMaxPayDate = "";

    String Announcement = "";

    /**
     * Each view setting starts at -1. Only the value 1 makes the matching isShow method return
     * true, so -1, 0 or any other number gives false.
     */
    int UsingDigitalSubmission = -1;
    int DashBoardAnnouncementView = -1;
    int DashBoardTimesheetView = -1;
    int DashBoardEOPView = -1;
    int DashBoardTimesheetChartView = -1;
    int DashBoardSubmissionChartView = -1;

    /**
     * The result depends only on DashBoardAnnouncementView (1 gives true, anything else false) and
     * overwrites showAnnouncement before it is returned.
     */
    public boolean isShowAnnouncement() {
        if(DashBoardAnnouncementView == 1){
            showAnnouncement = true;
        }else{
            showAnnouncement = false;
        }
        return showAnnouncement;
    }

    public void setDashBoardEOPView(int dashBoardEOPView) {
        DashBoardEOPView = dashBoardEOPView;
    }

    public void setDashBoardTimesheetView(int dashBoardTimesheetView) {
        DashBoardTimesheetView = dashBoardTimesheetView;
    }

    /**
     * This is driven by DashBoardTimesheetView, not by a claim-specific setting. 1 gives true,
     * anything else false, and the result overwrites showClaim.
     */
    public boolean isShowClaim() {
        if(DashBoardTimesheetView == 1){
            showClaim = true;
        }else{
            showClaim = false;
        }
        return showClaim;
    }

    /**
     * The stored value is replaced the next time isShowEOP runs, because that method recomputes
     * showEOP from DashBoardEOPView.
     */
    public void setShowEOP(boolean showEOP) {
        this.showEOP = showEOP;
    }

    public void setShowClaim(boolean showClaim) {
        this.showClaim = showClaim;
    }

    public boolean isShowEOP() {
        if(DashBoardEOPView == 1){
            showEOP = true;
        }else{
            showEOP = false;
        }
        return showEOP;
    }

    /**
     * These booleans hold the last isShow result. Their initial true is never returned, since
     * every isShow method assigns the field before returning it.
     */
    boolean showAnnouncement = true;
    boolean showClaim = true;
    boolean showEOP = true;

    public String getAnnouncement() {
        return Announcement == null ? "" : Announcement;
    }

    /**
     * Unlike the other text getters, this returns null as is.
     */
    public String getLogoTruePath() {
        return LogoTruePath;
    }

    /**
     * A null or empty stored date is replaced by the current date formatted as an eight-digit
     * yyyyMMdd string. The replacement is not stored back.
     */
    public String getEOPMaxPayDate() {
        if(EOPMaxPayDate == null || EOPMaxPayDate.equals("")){
            return TimeUtils.dateToString(new Date(),"yyyyMMdd");
        }
        return EOPMaxPayDate;
    }

    public void setTSMaxStartDate(String TSMaxStartDate) {
        this.TSMaxStartDate = TSMaxStartDate;
    }

    public void setEOPMaxPayDate(String EOPMaxPayDate) {
        this.EOPMaxPayDate = EOPMaxPayDate;
    }

    /**
     * Same fallback as getEOPMaxPayDate: a null or empty value yields today's date in yyyyMMdd
     * form.
     */
    public String getTSMaxStartDate() {
        if(TSMaxStartDate == null || TSMaxStartDate.equals("")){
            return TimeUtils.dateToString(new Date(),"yyyyMMdd");
        }
        return TSMaxStartDate;
    }

    public void setStudentCount(int studentCount) {
        StudentCount = studentCount;
    }

    public int getStudentCount() {
        return StudentCount;
    }

    public String getCode() {
        return  Code == null ? "" : Code;

    }

    public String getSiteId() {
        return  SiteId == null ? "" : SiteId;

    }

    public int getNewEOPCount() {
        return NewEOPCount;
    }

    public int getNewTimeSheetCount() {
        return NewTimeSheetCount;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setSiteId(String siteId) {
        SiteId = siteId;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setAgencyCustomerId(String agencyCustomerId) {
        AgencyCustomerId = agencyCustomerId;
    }

    public void setAgencyName(String agencyName) {
        AgencyName = agencyName;
    }

    public void setDigitalSubmission(String digitalSubmission) {
        DigitalSubmission = digitalSubmission;
    }

    public void setNewEOPCount(int newEOPCount) {
        NewEOPCount = newEOPCount;
    }

    public void setNewTimeSheetCount(int newTimeSheetCount) {
        NewTimeSheetCount = newTimeSheetCount;
    }

    public String getAgencyCustomerId() {
        return AgencyCustomerId == null ? "" : AgencyCustomerId;
    }

    public String getAgencyName() {
        return AgencyName == null ? "" : AgencyName;
    }



    public String getLogoUrl() {
        return LogoUrl == null ? "" : LogoUrl;
    }

    /**
     * Public flag with no accessor; it defaults to false.
     */
    public boolean selected;
}
