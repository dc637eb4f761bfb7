/*
 * Fields are filled from the root in the order listed. pay is looked up once and serves as both a
 * field and a click target, while back and save only forward clicks. The three clicked views are
 * kept so that unbind can detach their listeners after nulling the fields. An instance can be
 * unbound only once.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Binds UserAnotherBankAccountActivity's 9 annotated views and sends clicks on 3 views to onClick. unbind clears them again.
 */
public class UserAnotherBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null is how a second call is detected.
   */
  private UserAnotherBankAccountActivity target;

  private View viewNavBack;
  private View viewSave;
  private View viewPay;

  @UiThread
  public UserAnotherBankAccountActivity_ViewBinding(UserAnotherBankAccountActivity target) {
    // The root is the window's decor view, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAnotherBankAccountActivity_ViewBinding(final UserAnotherBankAccountActivity target, View source) {
    this.target = target;

    View view;
    // bank_account is bound as a TextView. A view of any other type under that id throws here.
    target.bank_account = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bank_account'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.select_icon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'select_icon'", ImageView.class);
    target.nickname_view = Utils.findRequiredViewAsType(source, R.id.nickname_view, "field 'nickname_view'", LinearLayout.class);
    // The description names both the field and the method because the same view serves both.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    viewPay = view;
    // The listener is debounced, so further clicks are ignored until the UI thread re-enables
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotal'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.fee_desc = Utils.findRequiredViewAsType(source, R.id.fee_desc, "field 'fee_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAnotherBankAccountActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_account = null;
    target.nickname = null;
    target.select_icon = null;
    target.nickname_view = null;
    target.pay = null;
    target.total = null;
    target.subtotal = null;
    target.fee = null;
    target.fee_desc = null;

    // Dropping the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
