/*
 * Mutable event for a tab; toCompleteCount stays -1 unless set.
 */
package com.jaldedex.careconnect.familyPortal.event;

public class DocumentTabShowEvent {
    public boolean switchTab;
    public String fromActivity;
    public int currentTab;
    public int toCompleteCount = -1;
}
