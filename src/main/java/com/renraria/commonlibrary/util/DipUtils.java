package com.renraria.commonlibrary.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DipUtils {
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
