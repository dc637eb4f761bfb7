/*
 * Finds the three password inputs and the error text in the given view tree and stores them in the
 * activity, then routes clicks on back and save to the activity's onClick. unbind reverses this
 * once: it nulls the activity's fields and removes both listeners.
 */
package com.jaldedex.careconnect.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Finds ChangePasswordActivity's views, attaches its click handler, and clears both in unbind.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated unbind fail with IllegalStateException instead
     * of running again.
     */
    private ChangePasswordActivity target;

    private View view_back;

    private View view_save;

    /**
     * Uses the window's decor view as the search root, so it must run after the content view is
     * set; a missing id makes the lookup throw.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.old_pwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'old_pwd'", EditText.class);
        target.new_pwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'new_pwd'", EditText.class);
        target.confirm_pwd = Utils.findRequiredViewAsType(source, R.id.confirm_pwd, "field 'confirm_pwd'", EditText.class);
        target.error_hint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'error_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view_back = view;
        // The debouncing listener drops further clicks until the main thread re-enables them, so a
        // quick double tap on save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        view_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.old_pwd = null;
        target.new_pwd = null;
        target.confirm_pwd = null;
        target.error_hint = null;

        view_back.setOnClickListener(null);
        view_back = null;
        view_save.setOnClickListener(null);
        view_save = null;
    }
}
