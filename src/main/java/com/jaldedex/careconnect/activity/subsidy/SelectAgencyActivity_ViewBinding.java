/*
 * Connects SelectAgencyActivity's agency_list and side_bar fields to views in its layout and
 * routes taps on the back view to the activity's onClick; unbind undoes this wiring once.
 */
package com.jaldedex.careconnect.activity.subsidy;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.WaveSideBar;

public class SelectAgencyActivity_ViewBinding implements Unbinder {
    private SelectAgencyActivity target;
    private View backView;

    @UiThread
    public SelectAgencyActivity_ViewBinding(SelectAgencyActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SelectAgencyActivity_ViewBinding(SelectAgencyActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, throws an IllegalStateException naming the
        // field.
        target.agency_list = Utils.findRequiredViewAsType(source,R.id.agency_list,"field 'agency_list'", RecyclerView.class);
        target.side_bar = Utils.findRequiredViewAsType(source,R.id.side_bar,"field 'side_bar'", WaveSideBar.class);
        View view;
        view = Utils.findRequiredView(source,R.id.back,"method 'onClick'");
        backView = view;
        // The debouncing listener drops quick repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAgencyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call throw instead of touching released
        // views.
        this.target = null;

        target.agency_list = null;
        target.side_bar = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
