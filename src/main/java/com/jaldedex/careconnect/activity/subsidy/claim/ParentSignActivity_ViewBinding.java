/*
 * Connects ParentSignActivity to its layout. Each required view is looked up in the source view
 * and stored in the matching activity field. The clear, submit, back and click_check views get
 * debouncing click listeners, and every one forwards to the activity's onClick. Those four views
 * are also kept here so unbind can detach them. The one-argument constructor binds against the
 * window's decor view, so it needs the layout already set; unbind may be called only once.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jaldedex.careconnect.R;

public class ParentSignActivity_ViewBinding implements Unbinder {
  private ParentSignActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View view7f0a01c5;

  private View view7f0a07b9;

  private View view7f0a0118;

  private View view7f0a01cb;

  public ParentSignActivity_ViewBinding(ParentSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentSignActivity_ViewBinding(final ParentSignActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing from the
    // layout.
    target.msignature_pad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'msignature_pad'", SignaturePad.class);
    // clear is both a field and a click target, so it is found once, cast for the field and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mclear' and method 'onClick'");
    target.mclear = Utils.castView(view, R.id.clear, "field 'mclear'", ImageView.class);
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signature_view = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signature_view'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.customer_view = Utils.findRequiredViewAsType(source, R.id.customer_view, "field 'customer_view'", LinearLayout.class);
    target.claim_id = Utils.findRequiredViewAsType(source, R.id.claim, "field 'claim_id'", TextView.class);
    target.child_name = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'child_name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.family_fee = Utils.findRequiredViewAsType(source, R.id.family_fee, "field 'family_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0a07b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checked = Utils.findRequiredViewAsType(source, R.id.checked, "field 'checked'", CheckBox.class);
    // back and click_check have no activity field; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_check, "method 'onClick'");
    view7f0a01cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParentSignActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msignature_pad = null;
    target.mclear = null;
    target.signature_view = null;
    target.title = null;
    target.hint = null;
    target.customer_name = null;
    target.customer_view = null;
    target.claim_id = null;
    target.child_name = null;
    target.amount = null;
    target.family_fee = null;
    target.submit = null;
    target.checked = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
    view7f0a07b9.setOnClickListener(null);
    view7f0a07b9 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a01cb.setOnClickListener(null);
    view7f0a01cb = null;
  }
}
