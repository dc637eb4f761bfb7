/*
 * Connects ChildClaimActivity's refresh layout, claim list and customer and child name text views
 * to its layout. Taps on the back, filter and select_customer views go to the activity's single
 * onClick, which tells them apart by view id. unbind reverses each step, and the three clicked
 * views are kept only so that their listeners can be removed.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class ChildClaimActivity_ViewBinding implements Unbinder {
    private ChildClaimActivity target;
    private View backView;
    private View filterView;
    private View selectCustomerView;

    @UiThread
    public ChildClaimActivity_ViewBinding(ChildClaimActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ChildClaimActivity_ViewBinding(ChildClaimActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field when the id is missing or
        // the view has another type.
        target.mrefresh_layout = Utils.findRequiredViewAsType(source,R.id.refresh_layout,"field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.claim_list = Utils.findRequiredViewAsType(source,R.id.claim_list,"field 'claim_list'", RecyclerView.class);
        target.customer_name = Utils.findRequiredViewAsType(source,R.id.customer_name,"field 'customer_name'", TextView.class);
        target.child_name = Utils.findRequiredViewAsType(source,R.id.child_name,"field 'child_name'", TextView.class);
        // One local is reused for the three click targets. Each target is first saved to its own
        // field so that unbind can reach it.
        View view;
        view = Utils.findRequiredView(source,R.id.back,"method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source,R.id.filter,"method 'onClick'");
        filterView = view;
        // Debouncing drops quick repeat taps, so one double press does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source,R.id.select_customer,"method 'onClick'");
        selectCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ChildClaimActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a second unbind throws rather than acting on
        // released views.
        this.target = null;

        target.mrefresh_layout = null;
        target.claim_list = null;
        target.customer_name = null;
        target.child_name = null;

        // Detaching each listener drops the view's reference to the listener that calls back into
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        selectCustomerView.setOnClickListener(null);
        selectCustomerView = null;
    }
}
