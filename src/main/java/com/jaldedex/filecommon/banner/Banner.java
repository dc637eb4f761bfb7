/*
 * Hosts a horizontal RecyclerView that a PagerSnapHelper turns into a pager, and tracks the shown
 * page in currentItem. Scroll-idle events and adapter data changes both end up pushing the page
 * count and position to the optional CircleIndicator. setAdapter and setIndicator may come in
 * either order, because each calls onPagesChanged, which copes with a null adapter or indicator.
 * The colour and gravity setters act only once an indicator is set. All setters return the banner
 * for chaining.
 */
package com.jaldedex.filecommon.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.filecommon.banner.indicator.CircleIndicator;

/**
 * A swipeable row of pages, one page per adapter item, that snaps to whole pages. An indicator
 * follows the current page: either one placed in the layout elsewhere (setIndicator(indicator,
 * false)) or one the banner shows over its bottom edge (setIndicator(indicator, true)).
 */
public class Banner extends FrameLayout {

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private BannerAdapter<?, ?> adapter;
    private CircleIndicator indicator;
    private int currentItem = 0;

    /**
     * Only count-changing events are handled; range-changed and moved events keep the
     * AdapterDataObserver defaults, which do nothing.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onPagesChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onPagesChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onPagesChanged();
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        pager.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The page is taken only once scrolling stops. findSnapView gives the view the
                // helper settled on, or null when there are no children.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        setCurrentPage(layoutManager.getPosition(snapView));
                    }
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAdapter(BannerAdapter<?, ?> adapter) {
        // Unregistering stops the old adapter's changes from reaching this banner. The new adapter
        // must be non-null, since it is registered next.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(dataObserver);
        pager.setAdapter(adapter);
        onPagesChanged();
        return this;
    }

    /**
     * With attachToBanner the indicator is added over the bottom of the banner; otherwise it
     * stays where its own layout put it and is only driven from here.
     */
    public Banner setIndicator(CircleIndicator indicator, boolean attachToBanner) {
        this.indicator = indicator;
        // An indicator that already has a parent is left where it is, because adding a view that
        // has a parent throws IllegalStateException.
        if (attachToBanner && indicator.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // A 10 dp bottom margin, so 30 px at density 3.
            params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
            addView(indicator, params);
        }
        onPagesChanged();
        return this;
    }

    /**
     * Takes a colour resource id and resolves it through ContextCompat. Before setIndicator it
     * does nothing.
     */
    public Banner setIndicatorNormalColorRes(int colorRes) {
        if (indicator != null) {
            indicator.setNormalColor(ContextCompat.getColor(getContext(), colorRes));
        }
        return this;
    }

    public Banner setIndicatorSelectedColorRes(int colorRes) {
        if (indicator != null) {
            indicator.setSelectedColor(ContextCompat.getColor(getContext(), colorRes));
        }
        return this;
    }

    /** 0 left, 1 centre, 2 right (CircleIndicator.GRAVITY_CENTER, GRAVITY_RIGHT). */
    public Banner setIndicatorGravity(int gravity) {
        if (indicator != null) {
            indicator.setIndicatorGravity(gravity);
        }
        return this;
    }

    /**
     * Records and forwards the position; it does not scroll the pager.
     */
    private void setCurrentPage(int position) {
        currentItem = position;
        if (indicator != null) {
            indicator.onPageChanged(position);
        }
    }

    private void onPagesChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        // When the count drops to or below the current page, the banner returns to page 0. For
        // example, at index 4 of 5 pages, shrinking to 3 pages scrolls to 0. With an empty adapter
        // this branch runs every time.
        if (currentItem >= count) {
            currentItem = 0;
            pager.scrollToPosition(0);
        }
        if (indicator != null) {
            // The count is set first because setIndicatorCount may reset the indicator's page, and
            // onPageChanged then restores the real one.
            indicator.setIndicatorCount(count);
            indicator.onPageChanged(currentItem);
        }
    }
}
