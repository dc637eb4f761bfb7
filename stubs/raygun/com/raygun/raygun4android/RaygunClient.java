/*
 * Stand-in for Raygun4Android (com.raygun.raygun4android), not served by any registry here; only the
 * members the project calls. Reports are only logged, nothing is sent.
 */
package com.raygun.raygun4android;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.raygun.raygun4android.messages.shared.RaygunUserInfo;

import java.util.List;
import java.util.Map;

/**
 * Crash and error reporting.
 */
public class RaygunClient {
    private static final String TAG = "Raygun";

    public static void init(Application app) {
    }

    public static void enableCrashReporting() {
    }

    public static void enableRUM(Activity activity) {
    }

    public static void setVersion(String value) {
    }

    public static void setUser(RaygunUserInfo userInfo) {
    }

    public static void setCustomData(Map<String, Object> data) {
    }

    public static void ignoreViews(String[] views) {
    }

    public static void send(Throwable throwable, List tags, Map custom) {
        String message = throwable == null ? "" : String.valueOf(throwable.getMessage());
        Log.i(TAG, "report: " + message + " tags=" + tags);
    }
}
