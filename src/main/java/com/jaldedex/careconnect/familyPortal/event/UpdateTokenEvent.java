package com.jaldedex.careconnect.familyPortal.event;

/**
 * Update the token
 **/
public class UpdateTokenEvent {
    /**
     * No fields; the arrival of the event is the whole message.
     */
    public UpdateTokenEvent(){};
}
