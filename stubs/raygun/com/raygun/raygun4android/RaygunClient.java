/*
 * Stand-in for Raygun4Android (com.raygun.raygun4android), not served by any registry here; only the
 * members the project calls. Reports are logged and kept in memory, nothing is sent.
 */
package com.raygun.raygun4android;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.raygun.raygun4android.messages.shared.RaygunUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Crash and error reporting.
 */
public class RaygunClient {
    private static final String TAG = "Raygun";
    private static Application application;
    private static boolean crashReporting;
    private static String version;
    private static RaygunUserInfo user;
    private static Map<String, Object> customData;
    private static List<String> ignoredViews = new ArrayList<>();
    private static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    public static void init(Application app) {
        application = app;
    }

    public static void enableCrashReporting() {
        crashReporting = true;
    }

    public static void enableRUM(Activity activity) {
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static void setUser(RaygunUserInfo userInfo) {
        user = userInfo;
    }

    public static void setCustomData(Map<String, Object> data) {
        customData = data;
    }

    public static void ignoreViews(String[] views) {
        if (views != null) {
            ignoredViews.addAll(Arrays.asList(views));
        }
    }

    public static void send(Throwable throwable, List tags, Map custom) {
        String message = throwable == null ? "" : String.valueOf(throwable.getMessage());
        sent.add(message);
        Log.i(TAG, "report: " + message + " tags=" + tags);
    }
}
