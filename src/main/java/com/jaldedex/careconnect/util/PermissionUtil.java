/*
 * Wraps RxPermissions to ask for, or test, Android runtime permissions picked by a short text key
 * such as camera, write, read, phone, call, location or audio. Every RxPermissions instance is
 * built on the current activity returned by MApplication, so an activity must be showing when
 * these methods run. The callback overload reports the outcome later through PermissionCallback.
 * The Boolean overload answers at once from the granted state and starts a background request when
 * it says false. checkPermissions only reads the PackageManager and never asks the user.
 */
package com.jaldedex.careconnect.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.jaldedex.careconnect.base.MApplication;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class PermissionUtil {
    /**
     * The key is compared with equals, so it must not be null. For each requesting key a request
     * starts, and its Boolean result goes to callback.granted() or callback.denied() after the
     * user answers. A key that matches none of the branches starts nothing and calls neither
     * method.
     */
    public static void checkPermission(String string, PermissionCallback callback){
        if(string.equals("camera")) {
            RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
            // Above Android 10 (API 29) only CAMERA is asked for; at or below it the two storage
            // permissions are added. With several permissions, RxPermissions emits true only if
            // all of them were granted.
            rxPermission
                    .request(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q ? new String[]{Manifest.permission.CAMERA}
                            : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA})
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            // accept runs once per request with the combined result, not once per
                            // permission.
                            if(granted) {
                                callback.granted();
                            } else {
                                callback.denied();
                            }
                        }
                    });
        }else if(string.equals("write")){
            RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
            rxPermission
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            if(granted) {
                                callback.granted();
                            } else {
                                callback.denied();
                            }
                        }
                    });
        }else if(string.equals("read")){
            RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
            rxPermission
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            if(granted) {
                                callback.granted();
                            } else {
                                callback.denied();
                            }
                        }
                    });
        }else if(string.equals("phone")){
            RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
            rxPermission
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            if(granted) {
                                callback.granted();
                            } else {
                                callback.denied();
                            }
                        }
                    });
        }else if(string.equals("call")){
            RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
            rxPermission
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            if(granted) {
                                callback.granted();
                            } else {
                                callback.denied();
                            }
                        }
                    });
        }else if(string.equals("contact")){

        }else if(string.equals("sms")){

        }else if(string.equals("location")){
            RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
            // Both location permissions are requested together, so granted means coarse and fine
            // were both given.
            rxPermission
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            if(granted) {
                                callback.granted();
                            } else {
                                callback.denied();
                            }
                        }
                    });
        }else if(string.equals("audio")){
            RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
            rxPermission
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Throwable {
                            if(granted) {
                                callback.granted();
                            } else {
                                callback.denied();
                            }
                        }
                    });
        }
    }

    /**
     * Returns at once without waiting for the user. When the needed permissions are already held
     * it returns true. Otherwise it fires a request whose result is ignored and returns false, so
     * the caller must check again later to learn whether the user granted it. The contact and sms
     * keys always return true, and any key matching no branch returns false.
     */
    public static Boolean checkPermission(String string){
        RxPermissions rxPermission = new RxPermissions(MApplication.getmApplication().getCurrentActivity());
        if(string.equals("camera")) {
            boolean write = rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean read = rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean camera = rxPermission.isGranted( Manifest.permission.CAMERA);
            // Above API 29 the storage flags are forced to true, so only CAMERA decides the
            // answer; on API 29 and below all three must be held.
            if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q){
                write = true;
                read = true;
            }
            if(camera && write && read) {
                return true;
            }else{
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).subscribe();
                return  false;
            }
        }else if(string.equals("write")){
            boolean write = rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean read = rxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Same rule as the camera case: above API 29 this key always returns true and never
            // requests anything.
            if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q){
                write = true;
                read = true;
            }
            if(write && read) {
                return true;
            }else{
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).subscribe();
                return  false;
            }
        }else if(string.equals("phone")){
            boolean phone = rxPermission.isGranted(Manifest.permission.READ_PHONE_STATE);
            if(phone) {
                return true;
            }else{
                rxPermission.request(Manifest.permission.READ_PHONE_STATE).subscribe();
                return  false;
            }
        }else if(string.equals("call")){
            boolean call = rxPermission.isGranted(Manifest.permission.CALL_PHONE);
            if(call) {
                return true;
            }else{
                rxPermission.request(Manifest.permission.CALL_PHONE).subscribe();
                return  false;
            }
        }else if(string.equals("contact")){
            return true;
        }else if(string.equals("sms")){
            return true;
        }else if(string.equals("location")){
            // Only ACCESS_FINE_LOCATION is tested and requested here, whereas the callback
            // overload asks for the coarse one as well.
            boolean location = rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            if(location) {
                return true;
            }else{
                rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe();
                return  false;
            }
        }else if(string.equals("audio")){
            boolean audio = rxPermission.isGranted(Manifest.permission.RECORD_AUDIO);
            if(audio) {
                return true;
            }else{
                rxPermission.request(Manifest.permission.RECORD_AUDIO).subscribe();
                return  false;
            }
        }

        return false;
    }

    /**
     * 检查权限
     * @return 是否有权限
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // Checks with PackageManager.checkPermission against this app's own package name, so it
        // reports the current grants without prompting the user.
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        // Stops at the first permission that is not granted, and an empty array returns true. For
        // example, {CAMERA, RECORD_AUDIO} with only CAMERA granted returns false on the second
        // item.
        for(String permission:permissions) {

            if(PackageManager.PERMISSION_GRANTED != pm.checkPermission(permission, packageName)) {
                return false;
            }
        }
        return true;
    }
}
