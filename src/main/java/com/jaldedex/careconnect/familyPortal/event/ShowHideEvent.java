package com.jaldedex.careconnect.familyPortal.event;

/**
 * Carries one int; the constructor always overwrites the 0 default.
 */
public class ShowHideEvent {
    int type = 0;
    public ShowHideEvent(int type){
        this.type = type;
    }

    public int getType(){
        return this.type;
    }

}
