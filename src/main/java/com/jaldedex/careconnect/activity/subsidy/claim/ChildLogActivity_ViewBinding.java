/*
 * Connects ChildLogActivity's refresh layout and log list to its layout and routes taps on the
 * back view to the activity's onClick; unbind undoes this and throws if called a second time.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class ChildLogActivity_ViewBinding implements Unbinder {
    private ChildLogActivity target;
    private View backView;

    @UiThread
    public ChildLogActivity_ViewBinding(ChildLogActivity target) {
        // Searches from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ChildLogActivity_ViewBinding(ChildLogActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, throws an IllegalStateException naming the
        // field.
        target.mrefresh_layout = Utils.findRequiredViewAsType(source,R.id.refresh_layout,"field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.log_list = Utils.findRequiredViewAsType(source,R.id.log_list,"field 'log_list'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source,R.id.back,"method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ChildLogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind hits the exception above.
        this.target = null;

        target.mrefresh_layout = null;
        target.log_list = null;

        // Removing the listener drops the view's reference to the callback into the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
