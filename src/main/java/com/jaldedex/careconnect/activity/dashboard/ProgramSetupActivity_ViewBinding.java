/*
 * Binds ProgramSetupActivity's list view and its back button by id, and undoes both, once, in
 * unbind().
 */
package com.jaldedex.careconnect.activity.dashboard;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Finds ProgramSetupActivity's views, attaches its click handler, and clears both in unbind.
 */
public class ProgramSetupActivity_ViewBinding implements Unbinder {
    private ProgramSetupActivity target;

    private View view_back;

    public ProgramSetupActivity_ViewBinding(ProgramSetupActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ProgramSetupActivity_ViewBinding(ProgramSetupActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if setup_list is missing or is not a RecyclerView.
        target.setup_list = Utils.findRequiredViewAsType(source, R.id.setup_list, "field 'setup_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view_back = view;
        // The debouncing listener ignores a repeat tap while an earlier click is pending and
        // passes the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProgramSetupActivity target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setup_list = null;

        // Detaching the listener drops its reference to the activity.
        view_back.setOnClickListener(null);
        view_back = null;
    }
}
