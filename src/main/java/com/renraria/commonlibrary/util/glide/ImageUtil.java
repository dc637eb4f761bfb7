package com.renraria.commonlibrary.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads pictures into image views through Glide.
 */
public class ImageUtil {

    /**
     * Loads url into view; circle crops it when circle is true.
     */
    public static void loadImage(Context context, String url, ImageView view, boolean circle) {
        loadImage(context, null, url, view, circle);
    }

    /**
     * As above, showing placeholder while loading and on failure.
     */
    public static void loadImage(Context context, Drawable placeholder, String url, ImageView view, boolean circle) {
        if (context == null || view == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != null) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (circle) {
            request = request.circleCrop();
        }
        request.into(view);
    }
}
