/*
 * Connects PayActivity's views with ButterKnife: each required view is looked up by id under a
 * root view and stored in the activity's fields. Clicks on the pay, use-another-bank-account, back
 * and use-another-card views all go to the activity's single onClick, which tells them apart by
 * view. The four View fields keep those clickable views so that unbind can detach their listeners.
 * unbind then clears every bound field, and a second call throws IllegalStateException.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then reads null as the sign that the bindings are already
     * cleared.
     */
    private PayActivity target;
    /**
     * The four fields below hold the click-bound views only so unbind can remove their listeners;
     * navBack and use_another_card have no field on the activity, so these are their only
     * references here.
     */
    private View view7f0900a6;
    private View view7f09009d;
    private View view7f090210;
    private View view7f090059;

    public PayActivity_ViewBinding(PayActivity target) {
        // Searches the window's decor view, so the activity's content view must be set before this
        // runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.subtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotal'", TextView.class);
        target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
        target.fee_desc = Utils.findRequiredViewAsType(source, R.id.fee_desc, "field 'fee_desc'", TextView.class);
        // One lookup serves both the field and the listener; the description names both so a
        // failed lookup reports which binding it was for.
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
        view7f0900a6 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.itemPayMethod = Utils.findRequiredViewAsType(source, R.id.itemPayMethod, "field 'itemPayMethod'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.use_another_bankaccount, "field 'use_another_bankaccount' and method 'onClick'");
        target.use_another_bankaccount = Utils.castView(view, R.id.use_another_bankaccount, "field 'use_another_bankaccount'", TextView.class);
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_another_card, "method 'onClick'");
        view7f090059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // The null check makes a second unbind fail fast instead of clearing fields of an activity
        // it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.total = null;
        target.subtotal = null;
        target.fee = null;
        target.fee_desc = null;
        target.pay = null;
        target.itemPayMethod = null;
        target.use_another_bankaccount = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views stop referring to it.
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
    }
}
