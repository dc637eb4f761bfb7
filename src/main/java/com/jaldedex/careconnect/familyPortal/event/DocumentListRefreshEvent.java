/*
 * Mutable event with a public refresh flag and a source label.
 */
package com.jaldedex.careconnect.familyPortal.event;

public class DocumentListRefreshEvent {
    public boolean isRefresh;
    public String from;
}
