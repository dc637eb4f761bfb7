/*
 * Each id is looked up once under the given root and written into the matching activity field. The
 * three tappable views are also kept here, so that unbind can detach their listeners after it
 * clears the fields. An instance can be unbound only once.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds InvoiceDetailActivity's title, status line, amounts and Pay button; taps on navBack, pay and print go to onClick.
 */
public class InvoiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private InvoiceDetailActivity target;
    private View viewNavback;
    private View viewPay;
    private View viewPrint;

    public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
        // The window's decor view is used as the root, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.due_date = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'due_date'", TextView.class);
        // pay is both a field and a click target, so its view is found once, cast to TextView for
        // the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
        viewPay = view;
        // The debouncing listener ignores further clicks until the UI thread re-enables them, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        viewNavback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print, "method 'onClick'");
        viewPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceDetailActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.subtitle = null;
        target.amount = null;
        target.balance = null;
        target.due_date = null;
        target.pay = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer reach it.
        viewNavback.setOnClickListener(null);
        viewNavback = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewPrint.setOnClickListener(null);
        viewPrint = null;
    }
}
