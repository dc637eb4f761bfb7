/*
 * Throttles clicks on a view: a click counts as a single click only when more than timeInterval
 * milliseconds have passed since the last accepted click; otherwise onFastClick runs.
 */
package com.jaldedex.careconnect.util;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于1s
    private long timeInterval = 1000;

    public CustomClickListener() {
    }

    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * Starts at 0, so the first click is always accepted.
     */
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long Now = System.currentTimeMillis();
        // With the 1000 ms default, clicks at 5000 and 5800 give one single and one fast click.
        // Fast clicks do not reset the timer, so a click at 6100 is single. A gap of exactly 1000
        // counts as fast.
        if ((Now - mLastClickTime) > this.timeInterval) {
            // 单击事件
            onSingleClick();
            mLastClickTime = Now;
        } else {
            // 快速点击事件
            onFastClick();
        }
    }

    /**
     * 单击事件
     */
    protected abstract void onSingleClick();

    /**
     * 快速点击事件
     */
    protected abstract void onFastClick();
}
