/*
 * Connects the activity's annotated fields and click handler to the views of its layout and later
 * releases them. The constructor finds each view by id, failing if one is missing, stores it in
 * the matching field, and for clickable ids installs a debouncing listener that forwards to
 * target.onClick. Clickable views are also held here so unbind can detach their listeners, after
 * which every field is nulled and the binding cannot be used again.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.LastInputEditText;

public class ConfirmSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private ConfirmSubmitActivity target;

  /**
   * These references exist only so unbind can remove the listeners set on them.
   */
  private View submitView;
  private View password_viewView;
  private View backView;
  private View click_checkView;
  private View cancelView;
  private View doneView;

  public ConfirmSubmitActivity_ViewBinding(ConfirmSubmitActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmSubmitActivity_ViewBinding(final ConfirmSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is absent or the view is not of the given type.
    target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", CheckBox.class);
    target.customer_profile = Utils.findRequiredViewAsType(source, R.id.customer_profile, "field 'customer_profile'", ImageView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.claim_id = Utils.findRequiredViewAsType(source, R.id.claim_id, "field 'claim_id'", TextView.class);
    target.child = Utils.findRequiredViewAsType(source, R.id.child, "field 'child'", TextView.class);
    target.needSign = Utils.findRequiredViewAsType(source, R.id.needSign, "field 'needSign'", TextView.class);
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.family_fee_amount = Utils.findRequiredViewAsType(source, R.id.family_fee_amount, "field 'family_fee_amount'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    // submit is both a field and a click source, so it is found untyped, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The debouncing listener drops a click that arrives before a previous click on any of these
    // views has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // password_view gets a listener too, so taps on the panel go to onClick.
    view = Utils.findRequiredView(source, R.id.password_view, "field 'password_view' and method 'onClick'");
    target.password_view = Utils.castView(view, R.id.password_view, "field 'password_view'", RelativeLayout.class);
    password_viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LastInputEditText.class);
    // back, click_check, cancel and done have no fields; only their click handlers are wired.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_check, "method 'onClick'");
    click_checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmSubmitActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.checked = null;
    target.customer_profile = null;
    target.customer_name = null;
    target.claim_id = null;
    target.child = null;
    target.needSign = null;
    target.invoice_amount = null;
    target.family_fee_amount = null;
    target.comment = null;
    target.submit = null;
    target.password_view = null;
    target.password = null;

    // Removing each listener drops the views' reference back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    password_viewView.setOnClickListener(null);
    password_viewView = null;
    backView.setOnClickListener(null);
    backView = null;
    click_checkView.setOnClickListener(null);
    click_checkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
