package com.jaldedex.careconnect.util;

/**
 * Guards against a second tap within a short time.
 */
public class ButtonUtil {
    private static final long INTERVAL = 800;
    private static long lastClickTime = 0;
    private static int lastViewId = -1;

    /**
     * True when any button was tapped less than the interval ago.
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1);
    }

    /**
     * True when the same view was tapped less than the interval ago.
     */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        boolean fast = lastViewId == viewId && delta >= 0 && delta < INTERVAL;
        lastClickTime = time;
        lastViewId = viewId;
        return fast;
    }
}
