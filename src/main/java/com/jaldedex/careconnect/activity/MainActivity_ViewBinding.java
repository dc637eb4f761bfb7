/*
 * Connects MainActivity to its layout. The constructor fills the drawer, navigation panel, bottom
 * tab bar and date-picker fields. It also sends clicks on the picker's done and cancel buttons to
 * the activity's onClick. unbind nulls the fields, detaches both listeners and refuses to run
 * twice.
 */
package com.jaldedex.careconnect.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.hjm.bottomtabbar.BottomTabBar;

/**
 * Finds MainActivity's views, attaches its click handler, and clears both in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Held apart from the activity's cancel_picker field so unbind can still reach the view after
     * that field is nulled.
     */
    private View view_cancel_picker;

    private View view_done_picker;

    public MainActivity_ViewBinding(MainActivity target) {
        // Lookups start at the decor view, so the activity must have set its content view before
        // this is built.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // given class.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", RelativeLayout.class);
        target.mbottom_tab_bar = Utils.findRequiredViewAsType(source, R.id.bottom_tab_bar, "field 'mbottom_tab_bar'", BottomTabBar.class);
        target.date_picker_view = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'date_picker_view'", RelativeLayout.class);
        // done_picker is both a field and a click source. It is found once, cast for the field,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.done_picker, "field 'done_picker' and method 'onClick'");
        target.done_picker = Utils.castView(view, R.id.done_picker, "field 'done_picker'", TextView.class);
        view_done_picker = view;
        // Both picker buttons go to the same onClick, which gets the clicked view and can tell
        // done from cancel by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_picker, "field 'cancel_picker' and method 'onClick'");
        target.cancel_picker = Utils.castView(view, R.id.cancel_picker, "field 'cancel_picker'", TextView.class);
        view_cancel_picker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // picker_container is looked up after the listeners are set. Each lookup is independent,
        // so the order among them has no effect.
        target.picker_container = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled before any field, so a repeated unbind throws here instead of touching
        // a half-cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawer = null;
        target.navigationView = null;
        target.mbottom_tab_bar = null;
        target.date_picker_view = null;
        target.done_picker = null;
        target.cancel_picker = null;
        target.picker_container = null;

        // Removing the listeners drops the views' hold on the activity.
        view_cancel_picker.setOnClickListener(null);
        view_cancel_picker = null;
        view_done_picker.setOnClickListener(null);
        view_done_picker = null;
    }
}
