// Stand-in for tkrefreshlayout's RefreshListenerAdapter (com.lcodecorex:tkrefreshlayout, not served by any registry here); only the members the project calls.
package com.lcodecore.tkrefreshlayout;

/** Callbacks of a TwinklingRefreshLayout; every method does nothing unless overridden. */
public abstract class RefreshListenerAdapter {

    /** The user pulled far enough (or startRefresh was called): reload the content. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** The user reached the end (or startLoadMore was called): load the next page. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /** The content is being pulled down; fraction is the pull distance over the header height. */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }
}
