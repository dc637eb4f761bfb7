/*
 * Wires PaymentSettingActivity's three clickable views to its onClick through debouncing listeners
 * and keeps each view so unbind can detach it. No fields of the activity are bound, so unbind only
 * clears listeners.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Sends taps on PaymentSettingActivity's navBack, pay_method and auto_pay rows to onClick.
 */
public class PaymentSettingActivity_ViewBinding implements Unbinder {
    private PaymentSettingActivity target;
    private View viewNavback;
    private View viewPayMethod;
    private View viewAutoPay;

    public PaymentSettingActivity_ViewBinding(PaymentSettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentSettingActivity_ViewBinding(final PaymentSettingActivity target, View source) {
        this.target = target;

        View view;
        // All three views call the same onClick; the activity's switch on view id picks the
        // action.
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        viewNavback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_method, "method 'onClick'");
        viewPayMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // auto_pay is the last of the three views; each is stored in its own field for unbind.
        view = Utils.findRequiredView(source, R.id.auto_pay, "method 'onClick'");
        viewAutoPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSettingActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Detaching each listener drops the anonymous classes holding the activity.
        viewNavback.setOnClickListener(null);
        viewNavback = null;
        viewPayMethod.setOnClickListener(null);
        viewPayMethod = null;
        viewAutoPay.setOnClickListener(null);
        viewAutoPay = null;
    }
}
