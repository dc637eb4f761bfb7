// Stand-in for WheelPicker (cn.aigestudio.wheelpicker, not served by any registry here); only the members the project calls.
package com.aigestudio.wheelpicker;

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
 * A vertical picker drawing its items in rows, the selected one in the middle between indicator
 * lines. Tapping a row above or below the middle selects that item; dragging moves by one item per
 * row height. Each selection (also setSelectedItemPosition) is reported to the
 * OnItemSelectedListener.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List data = new ArrayList<>();
    private int selected;
    private boolean cyclic;
    private boolean indicator;
    private boolean curved;
    private OnItemSelectedListener listener;
    private float downY;
    private boolean dragged;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        indicatorPaint.setColor(Color.LTGRAY);
        indicatorPaint.setStrokeWidth(density);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (selected >= this.data.size()) {
            selected = Math.max(0, this.data.size() - 1);
        }
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the item at position (kept inside the data) and reports it to the listener. */
    public void setSelectedItemPosition(int position) {
        select(position);
    }

    private void select(int position) {
        if (data.isEmpty()) {
            return;
        }
        int size = data.size();
        if (cyclic) {
            position = ((position % size) + size) % size;
        } else {
            position = Math.max(0, Math.min(size - 1, position));
        }
        selected = position;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        int width = resolveSize((int) (rowHeight * 3), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int size = data.size();
        int half = (int) Math.ceil(centerY / rowHeight);
        for (int offset = -half; offset <= half; offset++) {
            int index = selected + offset;
            if (cyclic && size > 0) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float rowCenter = centerY + offset * rowHeight;
            // Curved mode only dims the outer rows here; the library's picker draws curved mode as
            // a 3D cylinder.
            int alpha = offset == 0 ? 255 : (curved ? Math.max(60, 255 - 70 * Math.abs(offset)) : 160);
            textPaint.setAlpha(alpha);
            float baseline = rowCenter - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(index)), centerX, baseline, textPaint);
        }
        if (indicator) {
            canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, indicatorPaint);
            canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging steps by whole rows and stops when the finger lifts; the library's
                // picker also flings with momentum and settles on the nearest item.
                int rows = (int) ((downY - event.getY()) / rowHeight);
                if (rows != 0) {
                    dragged = true;
                    downY -= rows * rowHeight;
                    select(selected + rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    int rowsFromCenter = Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                    if (rowsFromCenter != 0) {
                        select(selected + rowsFromCenter);
                    }
                    performClick();
                }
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
