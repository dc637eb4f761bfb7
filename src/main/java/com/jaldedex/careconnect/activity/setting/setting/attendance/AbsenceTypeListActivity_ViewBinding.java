/*
 * Connects AbsenceTypeListActivity to its layout. The constructor looks up the refresh layout, the
 * status label and the RecyclerView by id and assigns them to the activity's fields, then routes
 * clicks on the back, add and filter buttons to the activity's onClick. unbind nulls those fields
 * and removes the three listeners, and it may run only once.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class AbsenceTypeListActivity_ViewBinding implements Unbinder {
    private AbsenceTypeListActivity target;

    /**
     * The back, add and filter views are kept so unbind can detach their click listeners.
     */
    private View view2131296277;
    private View view2131361967;
    private View view2131296577;

    public AbsenceTypeListActivity_ViewBinding(AbsenceTypeListActivity target) {
        // Lookups start from the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AbsenceTypeListActivity_ViewBinding(final AbsenceTypeListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view has the wrong
        // class.
        target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.type_list = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'type_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296277 = view;
        // Debouncing drops a rapid repeat tap, so a double tap on add opens one edit screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
        view2131361967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter, "method 'onClick'");
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AbsenceTypeListActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrefresh_layout = null;
        target.status = null;
        target.type_list = null;

        view2131296277.setOnClickListener(null);
        view2131296277 = null;
        view2131361967.setOnClickListener(null);
        view2131361967 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
    }
}
