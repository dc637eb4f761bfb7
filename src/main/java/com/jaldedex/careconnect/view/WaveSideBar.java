/*
 * onDraw and onTouchEvent share the label list, the highlighted slot currentIndex and the
 * lazyRespond flag. Touch events map the finger's y to one of the equal-height slots, update
 * currentIndex and call invalidate. onDraw then paints each label centred in its slot, using
 * selectedPaint for the highlighted one. Lifting or cancelling the touch clears the highlight, and
 * setIndexItems also resets it.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical index bar (A, B, C ...) beside a list. Touching or dragging along it selects the
 * index under the finger, which is drawn highlighted. The listener hears each new index while the
 * finger moves, or with setLazyRespond(true) only the one under the finger when it lifts.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexItems = new ArrayList<>();
    private OnSelectIndexItemListener listener;
    private boolean lazyRespond = false;
    /**
     * -1 means nothing is highlighted; it matches no loop index in onDraw.
     */
    private int currentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The copy gives selectedPaint the same size, alignment and antialiasing, so only colour
        // and boldness differ and both paints share baseline metrics.
        selectedPaint.set(textPaint);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setFakeBoldText(true);
    }

    public void setIndexItems(List<String> indexItems) {
        // The list is copied, so later changes to the caller's list do not reach the bar. The
        // selection is reset because the old index may lie past the new list.
        this.indexItems = indexItems == null ? new ArrayList<String>() : new ArrayList<>(indexItems);
        currentIndex = -1;
        invalidate();
    }

    public void setLazyRespond(boolean lazyRespond) {
        this.lazyRespond = lazyRespond;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Math.max keeps an empty list from dividing by zero. For example, a height of 260 with no
        // padding and 26 labels gives 10 px slots.
        int count = Math.max(1, indexItems.size());
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < indexItems.size(); i++) {
            Paint paint = i == currentIndex ? selectedPaint : textPaint;
            // Centres the text in its slot, since ascent is negative. For slot 10 and i = 2 the
            // middle is 25; with ascent -11 and descent 3 the baseline is 29.
            float baseline = getPaddingTop() + itemHeight * i + itemHeight / 2f
                    - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(indexItems.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.isEmpty()) {
            // With no labels the event goes to the default View handling.
            return super.onTouchEvent(event);
        }
        // Clamping maps a drag above the top to the first label and below the bottom to the last:
        // y = 263 with 10 px slots gives 26, clamped to 25.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(indexItems.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the slot changes, so moving within one slot does
                // not repeat the same index.
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (!lazyRespond && listener != null) {
                        listener.onSelectIndexItem(indexItems.get(index));
                    }
                }
                return true;
            // In lazy mode the label reported is the one under the finger's up position. The
            // highlight is cleared either way.
            case MotionEvent.ACTION_UP:
                currentIndex = -1;
                if (lazyRespond && listener != null) {
                    listener.onSelectIndexItem(indexItems.get(index));
                }
                performClick();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
