/*
 * Requests Android runtime permissions and reports the outcome to one listener. requestPermissions
 * checks each permission and calls onPermissionGranted at once when all are held. Otherwise it
 * stores the request code, the listener and the missing permissions in static fields before asking
 * the system. The activity must forward onRequestPermissionsResult here; it matches the code,
 * clears the stored listener so it fires once, and reports either a grant or the denied list. Only
 * one request is pending at a time, because a second request replaces the stored listener.
 */
package com.jaldedex.careconnect.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request with a listener; the activity passes its permission results to
 * onRequestPermissionsResult.
 */
public class XPermissionUtils {
    /**
     * -1 means no request is pending; results carrying any other code are ignored.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;
    private static String[] mPermissions;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(@NonNull String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        // Only the missing permissions are asked for; they are kept so the empty-result case can
        // report them.
        mPermissions = denied.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, mPermissions, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // Cleared before the callback runs, so a listener that starts a new request does not have
        // its new state wiped afterwards.
        mOnPermissionListener = null;
        mRequestCode = -1;
        // Android answers a request it cancels (another one still open) with empty arrays: no grant.
        if (grantResults.length == 0) {
            listener.onPermissionDenied(mPermissions, false);
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // When no rationale is offered after a denial, the user has chosen not to be asked
                // again (or policy forbids it), and this is reported as alwaysDenied.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
        }
    }

    /**
     * Drops the pending listener (so no activity is held).
     */
    public static void destory() {
        mOnPermissionListener = null;
        mRequestCode = -1;
    }
}
