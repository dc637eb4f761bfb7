/*
 * Reports whether location services are enabled; it always returns false.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;

/**
 * 定位服务是否开启，目前固定返回false
 */
public class GPSUtils {
    public static boolean isLocServiceEnable(Context mContext) {
        return false;
    }
}
