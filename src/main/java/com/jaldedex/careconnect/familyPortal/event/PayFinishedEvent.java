package com.jaldedex.careconnect.familyPortal.event;

/**
 * This event is to indicate when the user finished making payment
 */
public class PayFinishedEvent {
    /**
     * No fields; posting the event is itself the signal.
     */
    public PayFinishedEvent(){

    }
}
