package com.jaldedex.careconnect.familyPortal.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaldedex.careconnect.familyPortal.util.network.NetworkType;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered observers when the network connection comes up or goes down.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onNetConnected(NetworkType networkType);

        void onNetDisconnected();
    }

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private static boolean registered = false;
    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    public static void registerReceiver(Context context) {
        if (registered) {
            return;
        }
        context.getApplicationContext().registerReceiver(INSTANCE,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public static void unRegisterReceiver(Context context) {
        if (!registered) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(INSTANCE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        registered = false;
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        INSTANCE.observers.remove(observer);
    }
}
