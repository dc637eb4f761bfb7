package com.jaldedex.careconnect.familyPortal.event;

/**
 * Update pay method
 **/
public class UpdatePayMethodEvent {

    // Nothing to indicate for this event
    public UpdatePayMethodEvent(){}
}
