/*
 * Supplies a static header for the tkrefreshlayout pull-to-refresh layout: it inflates a fixed
 * layout into itself and hands itself back from getView. All pull, release, animation and reset
 * callbacks are empty, so the header shows the same content at every stage of a pull.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.jaldedex.careconnect.R;

public class DailyAttendanceListHeader extends LinearLayout implements IHeaderView {


    /**
     * Chains to the two-argument constructor with null attributes.
     */
    public DailyAttendanceListHeader(Context context) {
        this(context, null);
    }

    public DailyAttendanceListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_daily_attendance_list_header, this);
    }

    public DailyAttendanceListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_daily_attendance_list_header, this);

    }

    /**
     * Returns this, because the inflated layout was added as this view's own children.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {

    }

    @Override
    public void reset() {

    }
}
