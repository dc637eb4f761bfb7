/*
 * Looks up PayMethodDetailActivity's card number, nickname and default views and wires both
 * navBack and save to its single onClick, which tells them apart by view id. unbind clears the
 * fields and listeners.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds PayMethodDetailActivity's number line, nickname and default box; taps on navBack and save go to onClick.
 */
public class PayMethodDetailActivity_ViewBinding implements Unbinder {
    private PayMethodDetailActivity target;
    private View viewNavback;
    private View viewSave;

    public PayMethodDetailActivity_ViewBinding(PayMethodDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PayMethodDetailActivity_ViewBinding(final PayMethodDetailActivity target, View source) {
        this.target = target;

        View view;
        target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
        target.set_default = Utils.findRequiredViewAsType(source, R.id.set_default, "field 'set_default'", CheckBox.class);
        // Both clickable views share one onClick on the activity, so its switch on view id decides
        // what happens.
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        viewNavback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        // The save view is kept in a field so unbind can remove the listener that captures the
        // activity.
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayMethodDetailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card_number = null;
        target.nickname = null;
        target.set_default = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        viewNavback.setOnClickListener(null);
        viewNavback = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
