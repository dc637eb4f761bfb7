/*
 * Binds LoginActivity's views and click handling. The constructor looks up each view under the
 * given root, casts it into the activity's annotated fields, and attaches listeners. Clicks on the
 * login, sign-up, forgot-password and back views are all forwarded to the activity's single
 * OnClick method. The four View fields keep those clickable views so unbind can detach their
 * listeners later, and unbind may run only once.
 */
package com.jaldedex.careconnect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as released.
     */
    private LoginActivity target;

    /**
     * Each of these four fields keeps a clickable view only so that unbind can remove the listener
     * attached to it.
     */
    private View view7f0a0480;

    private View view7f0a075a;

    private View view7f0a0367;

    /**
     * Holds the back view, which has no field in LoginActivity and is bound only for its click.
     */
    private View view7f0a0118;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, so setContentView must already have run or every required
        // lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired and castView helpers throw IllegalStateException naming the field when
        // an id is missing or has another view type. A layout change therefore fails at bind time
        // rather than as a later null.
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
        target.maccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'maccount'", EditText.class);
        target.mpwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mpwd'", EditText.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.log_in, "field 'mlog_in' and method 'OnClick'");
        target.mlog_in = Utils.castView(view, R.id.log_in, "field 'mlog_in'", TextView.class);
        view7f0a0480 = view;
        // DebouncingOnClickListener ignores further clicks until the next frame after one is
        // handled, so a double tap cannot start login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signUp, "field 'msignUp' and method 'OnClick'");
        target.msignUp = Utils.castView(view, R.id.signUp, "field 'msignUp'", TextView.class);
        view7f0a075a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_pwd, "field 'mforgot_pwd' and method 'OnClick'");
        target.mforgot_pwd = Utils.castView(view, R.id.forgot_pwd, "field 'mforgot_pwd'", TextView.class);
        view7f0a0367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.error_hint = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'error_hint'", TextView.class);
        // The back view is bound for its click only, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        view7f0a0118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released; code that touches them afterwards sees
        // null.
        target.content_view = null;
        target.maccount = null;
        target.mpwd = null;
        target.type = null;
        target.mlog_in = null;
        target.msignUp = null;
        target.mforgot_pwd = null;
        target.error_hint = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        view7f0a0480.setOnClickListener(null);
        view7f0a0480 = null;
        view7f0a075a.setOnClickListener(null);
        view7f0a075a = null;
        view7f0a0367.setOnClickListener(null);
        view7f0a0367 = null;
        view7f0a0118.setOnClickListener(null);
        view7f0a0118 = null;
    }
}
