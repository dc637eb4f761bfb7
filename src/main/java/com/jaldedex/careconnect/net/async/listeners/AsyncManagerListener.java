/*
 * Single-method callback through which an AsyncManagerResult is handed to its listener.
 */
package com.jaldedex.careconnect.net.async.listeners;

import com.jaldedex.careconnect.net.async.AsyncManagerResult;

public interface AsyncManagerListener {
    public void onResult(AsyncManagerResult result);
}
