/*
 * Reports progress as an amount out of a total, plus a completion flag.
 */
package com.jaldedex.careconnect.manager;

/**
 * Description:Progress listener
 */
public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);
}
