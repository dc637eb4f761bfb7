/*
 * Resizes an activity's content view to the visible window area as the keyboard shows or hides. A
 * global-layout listener on the content frame's first child compares the visible frame height with
 * the last one seen. On a change it sets the child's height and requests a layout. The content
 * view must already be set and use FrameLayout.LayoutParams.
 */
package com.jaldedex.careconnect.familyPortal.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.jaldedex.careconnect.base.MApplication;

public class AndroidBug5497Workaround {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always counts as a change.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard =  mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A root of 2000 with 1200 visible gives 800 > 500, so the height becomes 1200.
            // Otherwise the height is the root height minus the top of the visible frame, e.g.
            // 2000 - 60 = 1940. That frame comes from the window of the activity MApplication
            // reports as current.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                Rect r = new Rect();
                Window activityWindow = MApplication.getmApplication().getCurrentActivity().getWindow();
                View decorView = activityWindow.getDecorView();
                decorView.getWindowVisibleDisplayFrame(r);
                frameLayoutParams.height = usableHeightSansKeyboard - r.top;
            }
            mChildOfContent.requestLayout();
            // Once recorded, the layout pass this triggers resizes nothing unless the visible
            // height changes again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

}
