/*
 * Carries no data; the event type alone is the signal.
 */
package com.jaldedex.careconnect.event.ccm;

public class BackToForegroundEvent {

}
