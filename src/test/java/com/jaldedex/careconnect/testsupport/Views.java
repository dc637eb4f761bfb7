package com.jaldedex.careconnect.testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Finding what the user sees and taps in a view tree. */
public final class Views {
    private Views() {
    }

    /** The first TextView under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Taps a view as the user does and lets the main looper run what the tap queued (ButterKnife's
     * click guard is lifted only from there).
     */
    public static void tap(View v) {
        v.performClick();
        MainLooper.idle();
    }

    /** Taps the view with that id. */
    public static void tap(android.app.Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Lets a frame pass, brings v on screen as a person would (what scrolls scrolls to it) and
     * returns it; fails when the screen gives it no room (hidden, clipped away or of no size).
     */
    public static <T extends View> T onScreen(T v) {
        MainLooper.frames();
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        MainLooper.frames();
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(seen) || seen.isEmpty()) {
            throw new AssertionError("no room on the screen for " + v);
        }
        return v;
    }

    /** Touches the screen where v shows, as a finger does: the tap goes to whatever the screen has there. */
    public static void touch(View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        onScreen(v).getGlobalVisibleRect(seen);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        MainLooper.idle();
    }

    /**
     * Lets the screen lay itself out (a frame passes) and returns list's rows as the screen shows them:
     * a list that its screen gives no room shows none.
     */
    public static java.util.List<View> shownRows(RecyclerView list) {
        MainLooper.frames();
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getBottom() > 0 && row.getTop() < list.getHeight()) rows.add(row);
        }
        return rows;
    }

    /** Taps the row of list that shows text, as its screen lays it out; false when no shown row shows it. */
    public static boolean tapRow(RecyclerView list, String text) {
        for (View row : shownRows(list)) {
            if (withText(row, text) != null) {
                boolean clicked = row.performClick();
                MainLooper.idle();
                return clicked;
            }
        }
        return false;
    }

    /** Taps the index-th row that list shows, as its screen lays it out. */
    public static void tapRow(RecyclerView list, int index) {
        shownRows(list).get(index).performClick();
        MainLooper.idle();
    }
}
