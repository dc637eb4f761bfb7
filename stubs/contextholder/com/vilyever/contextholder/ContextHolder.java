/*
 * Stand-in for AndroidContextHolder (com.vilyever.contextholder), not served by any registry here;
 * only the members the project calls.
 */
package com.vilyever.contextholder;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
