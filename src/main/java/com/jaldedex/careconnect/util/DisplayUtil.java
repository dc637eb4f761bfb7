/*
 * Converts sizes between dip, sp and raw pixels using the density values in the context's display
 * metrics.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics and unit conversion.
 */
public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dip at
        // density 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) (dip * getScreenDensity(context) + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / getScreenDensity(context) + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return (int) (sp * getDisplayMetrics(context).scaledDensity + 0.5f);
    }
}
