/*
 * Answers whether the device has a connected network by asking the platform's connectivity service
 * for its active network, treating a missing service or no active network as offline.
 */
package com.renraria.commonlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Phone state helpers.
 */
public class PhoneUtils {
    /**
     * True when a network connection is up.
     */
    public static boolean hasNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
