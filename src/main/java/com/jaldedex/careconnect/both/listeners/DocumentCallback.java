/*
 * Asynchronous document result, with untyped success and failure payloads.
 */
package com.jaldedex.careconnect.both.listeners;

public interface DocumentCallback {
    void onDocumentSuccessCallback(Object data);

    void onDocumentFailureCallback(Object objectData);
}
