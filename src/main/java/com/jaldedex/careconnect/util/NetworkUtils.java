/*
 * Reads connectivity from the system ConnectivityManager. Two static helpers report whether an
 * active network exists and whether it is Wi-Fi. The receiver turns each broadcast it gets into a
 * NetworkEvent posted on the default EventBus, true when some network is connected and false
 * otherwise, so subscribers of that event, not callers, see the result of onReceive.
 */
package com.jaldedex.careconnect.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.jaldedex.careconnect.event.ccm.NetworkEvent;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class NetworkUtils extends BroadcastReceiver {

    /**
     * Returns false for a null context or when there is no active network. Otherwise the answer is
     * isAvailable() of the active network, which is not the same check as the isConnected() used
     * in onReceive.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Only the active network counts, so a device whose active network is mobile data returns
        // false even if Wi-Fi is also up.
        return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取随机ID
     * @return String
     */
    public static String getUuid(Context context) {
        // The context is not read; each call yields a new random version 4 UUID in its
        // 36-character text form.
        return UUID.randomUUID().toString();
    }

    /**
     * 在网络状态发生变化时，发送网络状态通知
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");

        // Before Lollipop the Wi-Fi and mobile entries are queried by type. The first three
        // branches all post true, so the event is true when either one is connected and false only
        // when neither is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifi.isConnected() && (mobile != null && mobile.isConnected())) { // Wifi和移动网络都接上的情况
                EventBus.getDefault().post(new NetworkEvent(true));
            } else if (wifi.isConnected() && !(mobile != null && mobile.isConnected())) {  //只是Wifi通的情况
                EventBus.getDefault().post(new NetworkEvent(true));
            } else if (!wifi.isConnected() && (mobile != null && mobile.isConnected())) { //只是移动通的情况
                EventBus.getDefault().post(new NetworkEvent(true));
            } else {// 都不通的情况
                EventBus.getDefault().post(new NetworkEvent(false));
            }
        } else {
            System.out.println("API level 大于23");
            /*获取ConnectivityManager*/
            ConnectivityManager cm =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            /*获取NetworkInfo对象*/
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();

            // From Lollipop on, only the active network is checked, and having no active network
            // counts as disconnected.
            if (networkinfo == null || !networkinfo.isConnected()) {
                //当前网络不可用
                EventBus.getDefault().post(new NetworkEvent(false));
            } else {
                //当前网络可用
                EventBus.getDefault().post(new NetworkEvent(true));
            }
        }
    }
}
