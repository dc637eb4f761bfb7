// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager, not served by any registry here); only the members the project calls.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays chips out in rows that wrap when full, rows aligned by the child gravity (left, centre or
 * right). All items are laid out (no recycling); the list grows to fit them when its height wraps.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int STRATEGY_DEFAULT = 1;

    private int childGravity = Gravity.LEFT;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        /** This manager never scrolls; the list shows every row. */
        public Builder setScrollingEnabled(boolean enabled) {
            return this;
        }

        /** Only HORIZONTAL (rows) is laid out. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** Only STRATEGY_DEFAULT is laid out. */
        public Builder setRowStrategy(int strategy) {
            return this;
        }

        /** The last row is laid out like the others. */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int y = getPaddingTop();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = childWidth(child);
            if (rowWidth + w > right - left && i > rowStart) {
                placeRow(rowStart, i, left, right, y, rowWidth);
                y += rowHeight;
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, childHeight(child));
        }
        if (count > rowStart) {
            placeRow(rowStart, count, left, right, y, rowWidth);
        }
    }

    private void placeRow(int from, int to, int left, int right, int y, int rowWidth) {
        int horizontal = childGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x = left;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = left + Math.max(0, (right - left - rowWidth) / 2);
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            x = Math.max(left, right - rowWidth);
        }
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            int w = childWidth(child);
            layoutDecoratedWithMargins(child, x, y, x + w, y + childHeight(child));
            x += w;
        }
    }

    private int childWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int childHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }
}
