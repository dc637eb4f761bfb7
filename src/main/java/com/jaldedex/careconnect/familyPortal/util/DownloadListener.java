/*
 * Callback interface through which the static downloads report the saved file's absolute path or a
 * failure.
 */
package com.jaldedex.careconnect.familyPortal.util;

public interface DownloadListener {
    void onDownloading();

    void onDownloadSuccess(String filePath);

    void onDownloadFailed();
}
