/*
 * Starts activities either from a URL wrapped in an ACTION_VIEW intent or from an explicit
 * activity class with Serializable extras. The URL methods first ask the PackageManager which
 * activities can handle the intent. When that list is empty they start nothing, so a URL no app
 * can open does nothing instead of throwing.
 */
package com.jaldedex.careconnect.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Router {

    public static void jumpToActivity(Activity context, String url, boolean newTask) {
        Uri imageUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo>mApps = context.getPackageManager().queryIntentActivities(intent, 0);
        // newTask adds CLEAR_TOP, NEW_TASK and CLEAR_TASK, so the target starts in a fresh task
        // that replaces the caller's.
        if(newTask){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (!mApps.isEmpty()) {
            context.startActivity(intent);
        }
    }
    public static void jumpToActivity(Activity context, String url, int activityCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo>mApps = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!mApps.isEmpty()) {
            context.startActivityForResult(intent, activityCode);
        }
    }
    public static void jumpToActivity(Activity context, Class activity, HashMap<String, Serializable> hashMap) {
        Intent intent = new Intent(context, activity);
        // A null map means no extras; otherwise every entry is put as a Serializable extra under
        // its own key.
        if(hashMap!= null) {
            for (String key:hashMap.keySet()) {
                intent.putExtra(key, hashMap.get(key));
            }
        }
        context.startActivity(intent);
    }

    public static void jumpToActivity(Activity context, Class activity, int activityCode, HashMap<String, Serializable> hashMap) {
        Intent intent = new Intent(context, activity);
        if(hashMap!= null) {
            for (String key:hashMap.keySet()) {
                intent.putExtra(key, hashMap.get(key));
            }
        }
        context.startActivityForResult(intent, activityCode);
    }
    public static void jumpToActivityNew(Activity context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo>mApps = context.getPackageManager().queryIntentActivities(intent, 0);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!mApps.isEmpty()) {
            context.startActivity(intent);
        }
    }
}
