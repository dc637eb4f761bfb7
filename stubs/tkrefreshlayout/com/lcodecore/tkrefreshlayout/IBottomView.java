// Stand-in for tkrefreshlayout's IBottomView (com.lcodecorex:tkrefreshlayout, not served by any registry here); only the members the project calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** A view shown below the content while it is pulled up and while more items load. */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
