/*
 * Attaches ForgotPasswordActivity's seven view fields and four click targets by id, and undoes
 * both in unbind(). The constructor fills the fields from the root view. It then gives the back,
 * send_code, verify and reset views a debouncing listener that passes the tapped view to the
 * activity's single onClick(View), which tells them apart by id.
 */
package com.jaldedex.careconnect.activity.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Finds ForgotPasswordActivity's views, attaches its click handler, and clears both in unbind.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value makes a second unbind() throw.
     */
    private ForgotPasswordActivity target;

    /**
     * Kept only so unbind() can remove the listener it set.
     */
    private View view_back;

    private View view_send_code;

    private View view_verify;

    private View view_reset;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, quoting the description, if the id is missing or the view
        // is of another type, so a layout lacking these ids fails at bind time.
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.code_view = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'code_view'", LinearLayout.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.password_view = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'password_view'", LinearLayout.class);
        target.new_pwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'new_pwd'", EditText.class);
        target.confirm_pwd = Utils.findRequiredViewAsType(source, R.id.confirm_pwd, "field 'confirm_pwd'", EditText.class);
        target.error_hint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'error_hint'", TextView.class);
        // Found without a type check, as only its click listener is needed.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view_back = view;
        // Drops a click that arrives while an earlier debounced click is still pending, so a
        // double tap on send_code sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_code, "method 'onClick'");
        view_send_code = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify, "method 'onClick'");
        view_verify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
        view_reset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.account = null;
        target.code_view = null;
        target.code = null;
        target.password_view = null;
        target.new_pwd = null;
        target.confirm_pwd = null;
        target.error_hint = null;

        // Removing each listener drops its captured reference to the activity.
        view_back.setOnClickListener(null);
        view_back = null;
        view_send_code.setOnClickListener(null);
        view_send_code = null;
        view_verify.setOnClickListener(null);
        view_verify = null;
        view_reset.setOnClickListener(null);
        view_reset = null;
    }
}
