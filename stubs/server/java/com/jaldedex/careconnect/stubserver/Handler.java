package com.jaldedex.careconnect.stubserver;

// Stand-in for the app's back-end servers (not served by any registry here): one route's code.

/** Answers one request. Throw {@link HttpError} to answer with a plain HTTP error status. */
public interface Handler {
    Reply handle(Request request) throws Exception;
}
