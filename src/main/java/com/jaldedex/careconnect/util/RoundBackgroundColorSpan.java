/*
 * A text span that draws its characters over a filled rounded rectangle, with its own background
 * and text colours. getSize reserves the text width plus one corner radius on each side and stores
 * that width in mSize. draw then uses mSize as the rectangle width, so draw depends on getSize
 * having run first.
 */
package com.jaldedex.careconnect.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int mRadius;
    private int mColor;
    private int mTextColor;
    private int height;
    private int mSize;

    public RoundBackgroundColorSpan(int backgroundColor, int color, int w, int h) {
        this.mColor = backgroundColor;
        this.mRadius = 30;
        this.mTextColor = color;
        this.height = h;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Example: text measuring 100 px with the fixed radius 30 gives 100 + 2*30 = 160 px.
        return mSize = (int) (paint.measureText(text, start, end) + 2*mRadius);
    }

    /**
     * 绘制背景图
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        float textHeight = paint.descent() - paint.ascent();
        float marginHeight = height - textHeight;
        // With h 60, ascent -40, descent 10 and baseline 100, textHeight is 50 and marginHeight
        // 10. The box then runs from top 47 to bottom 110, and the text baseline becomes 90.
        float backgroundHeight = y + paint.ascent() - marginHeight - 3;
        RectF oval = new RectF(x, backgroundHeight, x + mSize, y + paint.descent());
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(
                text,
                start,
                end,
                x + mRadius,
                y - marginHeight, paint);
    }
}
