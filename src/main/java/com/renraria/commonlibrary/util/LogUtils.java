package com.renraria.commonlibrary.util;

import android.util.Log;

/**
 * Log tag of the app and a short error log.
 */
public class LogUtils {
    public static String TAG = "CareConnect";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
