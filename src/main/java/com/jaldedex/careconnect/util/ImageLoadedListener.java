/*
 * Single-method callback through which a loader hands over the finished Bitmap.
 */
package com.jaldedex.careconnect.util;

import android.graphics.Bitmap;

/**
 * 网络图片对象下载完成后的回调
 */
public interface ImageLoadedListener {
    void loaded(Bitmap drawable);
}
