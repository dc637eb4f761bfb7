/*
 * Plays the system download service for one request. It waits until the app has queued exactly one
 * download, copies the bytes at the request's URL into its destination file, and marks the request
 * successful. It then broadcasts completion to the app's package and runs the main looper so the
 * app's receiver handles it.
 */
package com.jaldedex.careconnect.testsupport;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The download service's part: fetches the one link the app asked for into the file it named, then announces it. */
public final class Downloads {
    private Downloads() {
    }

    public static File deliver(Context c) throws Exception {
        ShadowDownloadManager downloads = Shadows.shadowOf(c.getSystemService(DownloadManager.class));
        MainLooper.waitFor("download of " + ShadowToast.getTextOfLatestToast(), () -> downloads.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest req = Shadows.shadowOf(downloads.getRequest(0));
        File file = new File(req.getDestination().getPath());
        try (InputStream in = new URL(req.getUri().toString()).openStream()) {
            // Without REPLACE_EXISTING, Files.copy throws if the destination file already exists.
            Files.copy(in, file.toPath());
        }
        req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        c.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(c.getPackageName()));
        MainLooper.idle();
        return file;
    }
}
