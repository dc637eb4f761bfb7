// Stand-in for tkrefreshlayout's IHeaderView (com.lcodecorex:tkrefreshlayout, not served by any registry here); only the members the project calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** A view shown above the content while it is pulled down and while it refreshes. */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
