/*
 * Holds one SiteAndClassroom given at construction and returns it unchanged from getCurrentSite; a
 * null is stored as given.
 */
package com.jaldedex.careconnect.event.ccm;

import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;

public class ChangeSiteEvent {

    SiteAndClassroom currentSite;
    public ChangeSiteEvent(SiteAndClassroom currentSite){
        this.currentSite = currentSite;
    }
    public SiteAndClassroom getCurrentSite(){
        return currentSite;
    }
}
