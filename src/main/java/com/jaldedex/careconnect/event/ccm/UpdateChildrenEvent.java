/*
 * Carries no data; receivers react to the event type alone.
 */
package com.jaldedex.careconnect.event.ccm;

public class UpdateChildrenEvent {


}
