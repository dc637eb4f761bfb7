/*
 * Decodes an image file on a background thread and shows it on the UI thread. The path arrives as
 * the first execute() argument. Once decoding finishes, the bitmap is cached in the application's
 * memory cache under that path and set on the ImageView, but only if the view has not been
 * garbage-collected.
 */
package com.jaldedex.careconnect.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jaldedex.careconnect.base.MApplication;

import java.lang.ref.WeakReference;

/**
 * Description: 异步的加载内存缓存中的东西
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewReference;
    /**
     * Set in doInBackground and read in onPostExecute as the cache key; AsyncTask runs these two
     * steps in that order.
     */
    private String path = "";
    private int width;

    public BitmapWorkerTask(ImageView imageView,int w) {
        // 使用 WeakReference 来确保 ImageView 可以被垃圾回收
        imageViewReference = new WeakReference<>(imageView);
        width = w;
    }

    // 在后台解析图片
    @Override
    protected Bitmap doInBackground(String... params) {
        path = params[0];
        // The width given to the constructor is passed as both the target width and the target
        // height.
        return ImageUtils.decodeBitmapFileAndRotate(path, width, width);
    }

    // 图片处理完成后，显示到 ImageView
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap is neither cached nor shown.
        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            // If the view has already been collected, the bitmap is not cached either.
            if (imageView != null) {
                MApplication.getmApplication().addBitmapToMemoryCache(path,bitmap);
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
