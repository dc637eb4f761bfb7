// Stand-in for tkrefreshlayout's TwinklingRefreshLayout (com.lcodecorex:tkrefreshlayout, not served by any registry here); only the members the project calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * A layout around scrolling content. Pulling the content down past the header height refreshes
 * (RefreshListenerAdapter.onRefresh); pulling it up at its end, or scrolling a RecyclerView inside
 * to its end when auto load-more is on, loads more (onLoadMore). startRefresh / startLoadMore do the
 * same from code. finishRefreshing / finishLoadmore end each state.
 */
public class TwinklingRefreshLayout extends RelativeLayout {
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final float density;
    private final int touchSlop;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private float headerHeight;
    private float bottomHeight;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean overScrollBottomShow = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private int pulling = PULL_NONE;
    private float pullFraction;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && autoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = 60 * density;
        bottomHeight = 50 * density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        if (header != null) {
            addEdgeView(header.getView(), headerHeight, ALIGN_PARENT_TOP);
        }
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        if (bottom != null) {
            addEdgeView(bottom.getView(), bottomHeight, ALIGN_PARENT_BOTTOM);
        }
    }

    /** Header height in dp. */
    public void setHeaderHeight(float dp) {
        headerHeight = dp * density;
        if (headerView != null) {
            headerView.getView().getLayoutParams().height = (int) headerHeight;
            headerView.getView().requestLayout();
        }
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setOverScrollBottomShow(boolean show) {
        overScrollBottomShow = show;
    }

    /**
     * Ignored in this stub; the library's layout uses this flag to turn on the bounce shown when
     * content is flung past either end.
     */
    public void setEnableOverScroll(boolean enable) {
    }

    /** Shows the header and calls the listener's onRefresh, unless a refresh or load is running. */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        IHeaderView header = ensureHeader();
        header.getView().setVisibility(VISIBLE);
        // The content jumps straight to the header height here, whereas the library animates the
        // header open.
        offsetContent(headerHeight);
        header.startAnim(headerHeight * 2, headerHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Calls the listener's onLoadMore, unless load-more is off or a refresh or load is running. */
    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null && overScrollBottomShow) {
            bottomView.getView().setVisibility(VISIBLE);
            bottomView.startAnim(bottomHeight * 2, bottomHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView == null) {
            offsetContent(0);
            return;
        }
        // The end callback is empty and resetHeader below runs at once, so the content snaps back;
        // the library instead animates the header closed once the header's finish animation ends.
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
            }
        });
        resetHeader();
    }

    public void finishLoadmore() {
        loadingMore = false;
        resetBottom();
        if (bottomView != null) {
            bottomView.onFinish();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchLists(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullDirection(ev.getY() - downY);
                return pulling != PULL_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == PULL_NONE) {
                    pulling = pullDirection(dy);
                }
                if (pulling == PULL_DOWN) {
                    float offset = Math.max(0, Math.min(dy / 2, headerHeight * 2));
                    pullFraction = offset / headerHeight;
                    IHeaderView header = ensureHeader();
                    header.getView().setVisibility(VISIBLE);
                    offsetContent(offset);
                    header.onPullingDown(pullFraction, headerHeight * 2, headerHeight);
                    if (listener != null) {
                        listener.onPullingDown(this, pullFraction);
                    }
                } else if (pulling == PULL_UP) {
                    float offset = Math.max(0, Math.min(-dy / 2, bottomHeight * 2));
                    pullFraction = offset / bottomHeight;
                    if (bottomView != null && overScrollBottomShow) {
                        bottomView.getView().setVisibility(VISIBLE);
                        bottomView.onPullingUp(pullFraction, bottomHeight * 2, bottomHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int released = pulling;
                boolean far = pullFraction >= 1f && ev.getActionMasked() == MotionEvent.ACTION_UP;
                pulling = PULL_NONE;
                pullFraction = 0;
                if (released == PULL_DOWN) {
                    if (far) {
                        startRefresh();
                    } else {
                        resetHeader();
                    }
                } else if (released == PULL_UP) {
                    resetBottom();
                    if (far) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int pullDirection(float dy) {
        if (refreshing || loadingMore) {
            return PULL_NONE;
        }
        if (dy > touchSlop && !contentCanScroll(this, -1)) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && enableLoadmore && !contentCanScroll(this, 1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private boolean contentCanScroll(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (isEdgeView(child) || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && contentCanScroll((ViewGroup) child, direction)) {
                return true;
            }
        }
        return false;
    }

    private void watchLists(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).removeOnScrollListener(endListener);
            ((RecyclerView) view).addOnScrollListener(endListener);
        } else if (view instanceof ViewGroup && !isEdgeView(view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchLists(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            watchLists(getChildAt(i));
        }
    }

    private IHeaderView ensureHeader() {
        if (headerView == null) {
            setHeaderView(new ProgressLayout(getContext()));
        }
        return headerView;
    }

    private void addEdgeView(View view, float height, int rule) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) height);
        params.addRule(rule);
        view.setVisibility(GONE);
        addView(view, 0, params);
    }

    private boolean isEdgeView(View view) {
        return (headerView != null && headerView.getView() == view)
                || (bottomView != null && bottomView.getView() == view);
    }

    private void offsetContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isEdgeView(child)) {
                child.setTranslationY(offset);
            }
        }
    }

    private void resetHeader() {
        offsetContent(0);
        if (headerView != null) {
            headerView.reset();
            headerView.getView().setVisibility(GONE);
        }
    }

    private void resetBottom() {
        if (bottomView != null) {
            bottomView.reset();
            bottomView.getView().setVisibility(GONE);
        }
    }
}
