package com.lcodecore.tkrefreshlayout;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwinklingRefreshLayoutTest {

    @Test
    public void pullAndStartCallTheListener() {
        TwinklingRefreshLayout layout = new TwinklingRefreshLayout(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                calls.add("more");
            }
        });

        touch(layout, MotionEvent.ACTION_DOWN, 0);
        touch(layout, MotionEvent.ACTION_MOVE, 400);
        touch(layout, MotionEvent.ACTION_UP, 400);
        layout.finishRefreshing();

        layout.setEnableLoadmore(false);
        layout.startLoadMore();
        layout.setEnableLoadmore(true);
        layout.startLoadMore();
        layout.finishLoadmore();
        layout.startRefresh();
        assertEquals(List.of("refresh", "more", "refresh"), calls);
    }

    private static void touch(TwinklingRefreshLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }
}
