package com.jaldedex.careconnect.familyPortal.event;

/**
 * Indicate when the user has finished pay
 **/
public class PaidEvent {
    /**
     * Carries no data; receiving the event is the whole signal.
     */
    public PaidEvent(){}
}
