/*
 * Carries one agency's announcement with the agency's name, code and logo for display. The fields
 * are public and start as empty strings, with ShowAnnouncement true. Only getAnnouncement turns
 * null into an empty string; the other getters return fields unchanged.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class AnnouncementModel  implements Serializable {
    public String AgencyCustomerId = "" ;
    public String AgencyName= "" ;

    public String Code = "" ;


    public String LogoUrl = "";


    public boolean ShowAnnouncement = true;

    public String Announcement = "";

    public void setAgencyName(String agencyName) {
        AgencyName = agencyName;
    }

    public String getAgencyCustomerId() {
        return AgencyCustomerId;
    }

    public String getAgencyName() {
        return AgencyName;
    }

    public String getCode() {
        return Code;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public boolean isShowAnnouncement() {
        return ShowAnnouncement;
    }


    public String getAnnouncement() {
        return Announcement == null ? "" : Announcement;
    }

}
