/*
 * Holds the dot count, the current index, two colours and a gravity. Each setter stores its value
 * and calls invalidate. setIndicatorCount also calls requestLayout, because the measured width
 * depends on the count. onMeasure sizes the view to the row of dots plus padding, and onDraw
 * places the row by gravity and paints each dot.
 */
package com.jaldedex.filecommon.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per banner page; the current page's dot is drawn in the selected colour.
 * The Banner it is given to sets the count, the current page, the colours and the gravity.
 */
public class CircleIndicator extends View {

    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float space;
    private int count;
    private int current;
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = Color.WHITE;
    private int gravity = GRAVITY_CENTER;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 the radius is 6 px and the gap between dots is 12 px.
        radius = 3 * density;
        space = 6 * density;
    }

    public void setIndicatorCount(int count) {
        this.count = Math.max(0, count);
        // When the count shrinks past the current dot, the highlight returns to the first dot.
        if (current >= this.count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * The position is not range-checked; an index at or past count highlights no dot.
     */
    public void onPageChanged(int position) {
        current = position;
        invalidate();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** 0 (left), GRAVITY_CENTER or GRAVITY_RIGHT: where the row of dots sits in the view. */
    public void setIndicatorGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    private float rowWidth() {
        // For example, 4 dots with radius 6 and space 12 give 4 * 12 + 3 * 12 = 84 px.
        return count == 0 ? 0 : count * 2 * radius + (count - 1) * space;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets the parent's spec win: an exact size is used as given, AT_MOST caps the
        // wanted size, and UNSPECIFIED uses the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            // A single page needs no indicator.
            return;
        }
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float start = getPaddingLeft();
        if (gravity == GRAVITY_CENTER) {
            // With 300 px available and an 84 px row, centre gravity starts 108 px in and right
            // gravity 216 px in. Any other gravity value leaves the row at the left padding.
            start += (available - rowWidth()) / 2f;
        } else if (gravity == GRAVITY_RIGHT) {
            start += available - rowWidth();
        }
        // The dots are centred vertically within the padded height.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            // Dot i is centred at start + radius + i * (2 * radius + space); with radius 6 and
            // space 12, dot 1 is centred at start + 24.
            canvas.drawCircle(start + radius + i * (2 * radius + space), cy, radius, paint);
        }
    }
}
