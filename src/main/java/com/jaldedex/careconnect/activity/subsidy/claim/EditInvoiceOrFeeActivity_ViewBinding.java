/*
 * Connects EditInvoiceOrFeeActivity to its layout. The constructor looks up each required view by
 * id, stores it in the matching activity field, and sends clicks on back, submit and more_type to
 * the activity's onClick. unbind clears those fields and click listeners, and it may run only
 * once.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.LastInputEditText;

public class EditInvoiceOrFeeActivity_ViewBinding implements Unbinder {
  private EditInvoiceOrFeeActivity target;

  /**
   * These fields keep the views that hold click listeners so that unbind can detach them later.
   */
  private View view2131362072;

  private View view2131363769;

  private View view2131363055;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public EditInvoiceOrFeeActivity_ViewBinding(EditInvoiceOrFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInvoiceOrFeeActivity_ViewBinding(final EditInvoiceOrFeeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when an id is missing or its
    // view has another type.
    target.invoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice'", LastInputEditText.class);
    target.family_fee = Utils.findRequiredViewAsType(source, R.id.family_fee, "field 'family_fee'", LastInputEditText.class);
    target.recommend_fee = Utils.findRequiredViewAsType(source, R.id.recommend_fee, "field 'recommend_fee'", TextView.class);
    target.type_View = Utils.findRequiredViewAsType(source, R.id.type_View, "field 'type_View'", LinearLayout.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", LinearLayout.class);
    target.monthly_invoice_view = Utils.findRequiredViewAsType(source, R.id.monthly_invoice_view, "field 'monthly_invoice_view'", LinearLayout.class);
    target.weekly_invoice_view = Utils.findRequiredViewAsType(source, R.id.weekly_invoice_view, "field 'weekly_invoice_view'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.week1_invoice = Utils.findRequiredViewAsType(source, R.id.week1_invoice, "field 'week1_invoice'", LastInputEditText.class);
    target.week2_invoice = Utils.findRequiredViewAsType(source, R.id.week2_invoice, "field 'week2_invoice'", LastInputEditText.class);
    target.week3_invoice = Utils.findRequiredViewAsType(source, R.id.week3_invoice, "field 'week3_invoice'", LastInputEditText.class);
    target.week4_invoice = Utils.findRequiredViewAsType(source, R.id.week4_invoice, "field 'week4_invoice'", LastInputEditText.class);
    target.week5_invoice = Utils.findRequiredViewAsType(source, R.id.week5_invoice, "field 'week5_invoice'", LastInputEditText.class);
    target.week6_invoice = Utils.findRequiredViewAsType(source, R.id.week6_invoice, "field 'week6_invoice'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131362072 = view;
    // DebouncingOnClickListener ignores a click that comes right after another handled click. This
    // is on top of the activity's own double-click check for submit. The clicked view is passed on
    // so that onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131363769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_type, "method 'onClick'");
    view2131363055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditInvoiceOrFeeActivity target = this.target;
    // A second unbind finds target already null and throws an exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are set to null, the activity must not use these views.
    target.invoice = null;
    target.family_fee = null;
    target.recommend_fee = null;
    target.type_View = null;
    target.content_view = null;
    target.monthly_invoice_view = null;
    target.weekly_invoice_view = null;
    target.type = null;
    target.week1_invoice = null;
    target.week2_invoice = null;
    target.week3_invoice = null;
    target.week4_invoice = null;
    target.week5_invoice = null;
    target.week6_invoice = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
    view2131363769.setOnClickListener(null);
    view2131363769 = null;
    view2131363055.setOnClickListener(null);
    view2131363055 = null;
  }
}
