// Stand-in for tkrefreshlayout's OnAnimEndListener (com.lcodecorex:tkrefreshlayout, not served by any registry here); only the members the project calls.
package com.lcodecore.tkrefreshlayout;

/** Told when a header's closing animation is over. */
public interface OnAnimEndListener {
    void onAnimEnd();
}
