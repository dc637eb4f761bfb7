/*
 * Static helpers that put an image into an ImageView from a bitmap, a drawable resource id or a
 * URL, the URL case loading through Glide.
 */
package com.jaldedex.careconnect.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaldedex.careconnect.R;

public class ImageViewAdapter {

    public static void setSrc(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void setSrc(ImageView view, int resourceId) {
        view.setImageResource(resourceId);
    }

    /**
     * Does nothing for a null view, a view without a context, or a null or empty url, so the view
     * keeps whatever image it already shows.
     */
    public static void setSrc(ImageView imageView, String url) {
        if (imageView == null || imageView.getContext() == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A failed load shows color97 in place of the image.
        Glide.with(imageView.getContext()).load(url).error(R.color.color97)
                .into(imageView);

    }
}
