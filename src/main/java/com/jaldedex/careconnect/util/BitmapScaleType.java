/*
 * A Fresco scale type that fits the whole image inside the parent rectangle, keeping its aspect
 * ratio, and centres it on both axes.
 */
package com.jaldedex.careconnect.util;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

public class BitmapScaleType implements ScalingUtils.ScaleType {
    @Override
    public Matrix getTransform(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY) {
        // 宽度缩放比例
        float scaleWidth = parentRect.width() /(float) childWidth;
        // 高度缩放比例
        float scaleHeight = parentRect.height() /(float) childHeight;
        // 哪半边的统放比例小，取哪个
        float calScale = Math.min(scaleWidth, scaleHeight);
        // 取消缩放后的图片左右上下顶格的，所需要增加的偏移量
        float dx = parentRect.left+(parentRect.width() -calScale*childWidth)* 0.5f ;
        // Example: parent 200x100 at (0,0) and image 400x100 give scales 0.5 and 1.0, so the scale
        // is 0.5 and dx = 0, dy = (100 - 50) * 0.5 = 25. Adding 0.5 before the int cast rounds the
        // offsets to the nearest pixel.
        float dy = parentRect.top +(parentRect.height() -calScale*childHeight)* 0.5f ;
        // 设置缩放
        outTransform.setScale(calScale,calScale);
        // 设置偏移
        outTransform.postTranslate((int)(dx+0.5f), (int)(dy+0.5f));
        return outTransform;
    }
}
