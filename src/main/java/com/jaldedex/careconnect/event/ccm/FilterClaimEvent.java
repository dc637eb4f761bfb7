/*
 * Bundles a site, an agency and an int type, all fixed at construction and each returned as given
 * by its getter.
 */
package com.jaldedex.careconnect.event.ccm;

import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.subsidy.Agency;

public class FilterClaimEvent {

    SiteAndClassroom currentSite;
    Agency agency;

    /**
     * Stored without any range check; nothing in this class interprets the value.
     */
    int type;

    public FilterClaimEvent(int type, SiteAndClassroom data, Agency agency){
        this.currentSite = data;
        this.agency = agency;
        this.type = type;
    }

    public SiteAndClassroom getCurrentSite() {
        return currentSite;
    }

    public Agency getAgency() {
        return agency;
    }

    public int getType() {
        return type;
    }
}
