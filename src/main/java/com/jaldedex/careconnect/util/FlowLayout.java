/*
 * A ViewGroup that packs its children left to right into rows and wraps to a new row when the next
 * child would overflow the content width. It then stretches each row's children so the row fills
 * that width. onMeasure builds the row list from children measured at their natural size, and
 * onLayout relies on that list to re-measure and place each child, so it must follow a measure
 * pass. The gaps between children and between rows come from the two setters, and getSpace reports
 * the width left to the right of the last child placed.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * <p>
 * 自定义Flowlayout
 */
public class FlowLayout extends ViewGroup {
    /**
     * Rows built by the latest onMeasure; the list is cleared at the start of each pass and read
     * by onLayout.
     */
    private ArrayList<Line> lineList;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Row being filled during onMeasure; it is set back to null afterwards so the next pass starts
     * a fresh row.
     */
    private Line line;
    /**
     * Free width to the right of the most recently laid-out child; getWidth() is 0 before the
     * first layout, so this starts at 0.
     */
    private int space = 0;

    public int getSpace() {
        return space;
    }

    public FlowLayout(Context context) {
        super(context);
        init();
        space = this.getWidth();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        space = this.getWidth();
    }

    private void init() {
        lineList = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        resetLines();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int childCount = getChildCount();
        height += getPaddingTop() + getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        for (int i = 0; i < childCount; i++) {
            if (line == null) {
                line = new Line();
            }

            View view = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED with size 0, so each child reports its natural size
            // with no width limit.
            view.measure(0, 0);

            if (line.getViewList().size() == 0) {
                line.addView(view);
                // The last child's row is added here, because no later child will reach the wrap
                // branch that adds it.
                if (i == childCount - 1) {
                    lineList.add(line);
                }
            } else if (contentWidth < line.getWidth() + view.getMeasuredWidth() + horizontalSpacing) {
                lineList.add(line);
                line = new Line();
                line.addView(view);
                if (i == childCount - 1) {
                    lineList.add(line);
                }
            } else {
                line.addView(view);
                if (i == childCount - 1) {
                    lineList.add(line);
                }
            }
        }
        line = null;

        for (int i = 0; i < lineList.size(); i++) {
            height += lineList.get(i).getHeight();
        }
        // Height is the padding, plus every row height, plus one vertical gap between each pair of
        // rows.
        height += (lineList.size() - 1) * verticalSpacing;
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int startX;
        int startY = getPaddingTop();
        int left = getPaddingLeft();

        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            if (i != 0) {
                startY += lineList.get(i - 1).getHeight() + verticalSpacing;
            }
            // startX holds the top edge of the current row, not a horizontal position.
            startX = startY;

            int fewLen;
            int allViewLen = line.getWidth();
            int viewCount = line.getViewList().size();
            // The row's leftover width is shared equally; e.g. content width 300 and a two-view
            // row of width 230 give 35 extra each, so 100 and 120 become 135 and 155, which with
            // the gap of 10 fill 300. Casting each widened size to int can leave a pixel or so
            // unused.
            float extraLen = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - allViewLen) / (float) viewCount;

            int wid = getWidth();

            for (int j = 0; j < line.getViewList().size(); j++) {
                View view = line.getViewList().get(j);
                int measuredWidth = (int) (view.getMeasuredWidth() + extraLen);
                // 按平分剩余宽度后的宽度和行高重新测量子控件
                int measureSpecWidth = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
                int measureSpecHeight = MeasureSpec.makeMeasureSpec(line.getHeight(), MeasureSpec.EXACTLY);
                view.measure(measureSpecWidth, measureSpecHeight);
                if (j == 0) {
                    view.layout(left, startX, left + view.getMeasuredWidth(), startX + view.getMeasuredHeight());
                    // Each placement overwrites space, so it ends up describing the last child of
                    // the last row.
                    space = wid - left - view.getMeasuredWidth();
                } else {
                    View preView = line.getViewList().get(j - 1);
                    // Each later child starts one horizontal gap after the right edge of the child
                    // just placed.
                    fewLen = preView.getRight() + horizontalSpacing;
                    view.layout(fewLen, startX, fewLen + view.getMeasuredWidth(), startX + view.getMeasuredHeight());
                    space = wid - fewLen - view.getMeasuredWidth();
                }
            }
        }
    }

    private void resetLines() {
        lineList.clear();
    }

    /**
     * Read by Line.addView and by the wrap test, so a new value applies from the next measure
     * pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    private class Line {
        private int width;
        private int height;
        private ArrayList<View> viewList = new ArrayList<>();

        public ArrayList<View> getViewList() {
            return viewList == null ? new ArrayList<>() : viewList;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void addView(View view) {
            // A view already in the row is ignored, so its width is not counted twice.
            if (!viewList.contains(view)) {
                viewList.add(view);
                if (viewList.size() == 1) {
                    width = view.getMeasuredWidth();
                } else {
                    // Row width counts one gap between each pair of children and none at the ends;
                    // the row height is that of the tallest child.
                    width += horizontalSpacing + view.getMeasuredWidth();
                }
                height = Math.max(height, view.getMeasuredHeight());
            }
        }
    }


}
