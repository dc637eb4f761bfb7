/*
 * Sends app diagnostics to Raygun through static helpers. enableRaygun must run first to set up
 * the client and crash reporting. trackLoggedUser then attaches the cached user and device details
 * to later reports, while trackAPIError and trackError send handled errors tagged with the app
 * version. Every version lookup goes through the current activity, so without one neither the
 * version label nor any error report is sent.
 */
package com.jaldedex.careconnect.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.raygun.raygun4android.RaygunClient;
import com.raygun.raygun4android.messages.shared.RaygunUserInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TrackManager {

    public static void enableRaygun(){
        RaygunClient.init(MApplication.getmApplication());
        RaygunClient.enableCrashReporting();
        // Real-user monitoring and the version label both need an activity, so when there is none
        // only crash reporting is enabled.
        if(MApplication.getmApplication().getCurrentActivity() != null){
            RaygunClient.enableRUM(MApplication.getmApplication().getCurrentActivity());
            String packageName = MApplication.getmApplication().getCurrentActivity().getPackageName();
            PackageInfo info = null;
            try {
                info = MApplication.getmApplication().getCurrentActivity().getPackageManager().getPackageInfo(packageName, 0);
                // With versionName 2.1 and versionCode 15, the reported version reads Android
                // 2.1.15.
                RaygunClient.setVersion("Android "+info.versionName+"."+info.versionCode);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }


    }

    public static void trackLoggedUser(){


        // Uses whatever user is currently cached, so the report carries that cached state whenever
        // this is called.
        String userId = CacheUtils.getUserId();

        // Attach the logged-in user to the reports
        RaygunUserInfo userInfo =  new RaygunUserInfo(userId);
        userInfo.setFullName(CacheUtils.getUserName());
        userInfo.setEmail(CacheUtils.getUser_email());
        RaygunClient.setUser(userInfo);


        Map<String, Object> user_device_info = new HashMap<>();

        String device = Build.MODEL;
        String os_version = Build.VERSION.RELEASE+"";

        // Combines model and release: model X on release 14 gives X Android 14.
        user_device_info.put("Device",device + " Android "+os_version);
        user_device_info.put("API level",Build.VERSION.SDK_INT);
        user_device_info.put("Model","Android");
        RaygunClient.setCustomData(user_device_info);
    }

    public static void trackAPIError(String api_url,String error_code, String message, Map custom_info){

        if(MApplication.getmApplication().getCurrentActivity() != null){
            String packageName = MApplication.getmApplication().getCurrentActivity().getPackageName();
            PackageInfo info = null;
            try {
                info = MApplication.getmApplication().getCurrentActivity().getPackageManager().getPackageInfo(packageName, 0);
                // The Throwable is never thrown. It only carries a message built from url, message
                // and code, such as /login--Timeout--500, and the two tags let reports be filtered
                // by platform and app version.
                RaygunClient.send(new Throwable(api_url+ "--"+message+"--"+error_code), Arrays.asList("Android","Android "+info.versionName+"."+info.versionCode), custom_info);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }


    }

    public static void trackError(String message, Map customInfo){
        if(MApplication.getmApplication().getCurrentActivity() != null){
            String packageName = MApplication.getmApplication().getCurrentActivity().getPackageName();
            PackageInfo info = null;
            try {
                info = MApplication.getmApplication().getCurrentActivity().getPackageManager().getPackageInfo(packageName, 0);
                // A fixed 0 takes the place of the URL that trackAPIError uses, so the message
                // Save failed is sent as 0--Save failed.
                RaygunClient.send(new Throwable("0"+ "--"+message), Arrays.asList("Android","Android "+info.versionName+"."+info.versionCode), customInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }
}
