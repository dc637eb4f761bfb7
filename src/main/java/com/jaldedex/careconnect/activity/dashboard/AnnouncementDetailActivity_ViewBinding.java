/*
 * Binds AnnouncementDetailActivity's three display views and its back button by id, and reverses
 * both in unbind().
 */
package com.jaldedex.careconnect.activity.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Finds AnnouncementDetailActivity's views, attaches its click handler, and clears both in unbind.
 */
public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
    private AnnouncementDetailActivity target;

    /**
     * Held only so unbind() can detach its listener.
     */
    private View view_back;

    public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target) {
        // Looks up ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is missing or the view is of
        // another type.
        target.agency_icon = Utils.findRequiredViewAsType(source, R.id.agency_icon, "field 'agency_icon'", ImageView.class);
        target.agency_name = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agency_name'", TextView.class);
        target.announcement = Utils.findRequiredViewAsType(source, R.id.announcement, "field 'announcement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view_back = view;
        // The debouncing listener passes the tapped view to onClick, which closes the screen for
        // R.id.back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AnnouncementDetailActivity target = this.target;
        // Only one unbind() is allowed; the nulled target marks it as done.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agency_icon = null;
        target.agency_name = null;
        target.announcement = null;

        // Removing the listener drops its reference to the activity.
        view_back.setOnClickListener(null);
        view_back = null;
    }
}
