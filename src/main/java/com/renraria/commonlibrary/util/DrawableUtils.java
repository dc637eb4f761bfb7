package com.renraria.commonlibrary.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    /**
     * set the background drawable color
     *
     * @param drawable The background drawable
     * @param color setting colors
     */
    public static void tintDrawable(Drawable drawable, @ColorInt int color) {
        // The wrapped reference stays local to this method and is not handed back to the caller.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
    }
}
