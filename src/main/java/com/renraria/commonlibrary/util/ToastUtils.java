package com.renraria.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * One shared Toast is reused, so a new message replaces the one showing instead of queueing.
     * It keeps the first caller's application context for the life of the process.
     */
    private static Toast mToast = null;

    public static void showToast(Context context, String toast) {
        if (context == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), toast, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(toast);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // When context is an Activity, the text is
        // updated even when the activity is finishing, but it is not shown.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
            mToast.show();
        }
    }

    public static void showToastLong(Context context, String toast) {
        if (context == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), toast, Toast.LENGTH_LONG);
        } else {
            mToast.setText(toast);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
            mToast.show();
        }
    }

    public static void showToast(Context context, int strResID) {
        // context must be non-null here, because getResources runs before showToast's null check.
        String tip = context.getResources().getString(strResID);
        showToast(context, tip);
    }
}
