/*
 * Connects BillingFragment to its layout. The root view is always supplied by the caller, and ten
 * views are stored on the fragment. Five views (invoice, payment, filter, the no-data panel and
 * back) all forward taps to the fragment's one onClick, which must tell them apart by id. unbind
 * nulls the ten fields, detaches the five listeners and throws if run twice.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds BillingFragment's 10 annotated views and sends clicks on 5 views to onClick. unbind clears them again.
 */
public class BillingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private BillingFragment target;

  /**
   * One reference per clickable view so unbind can remove its listener. Back is the only one of
   * these not also stored as a field.
   */
  private View viewBack;
  private View viewInvoiceTxt;
  private View viewPaymentTxt;
  private View viewFilter;
  private View viewNomsgLayout;

  @UiThread
  public BillingFragment_ViewBinding(final BillingFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // Several field names differ from their ids: invoice uses invoice_txt, payment uses
    // payment_txt, filter_img uses filter and no_data_view uses nomsg_layout. Renaming an id in
    // the layout must be matched here.
    view = Utils.findRequiredView(source, R.id.invoice_txt, "field 'invoice' and method 'onClick'");
    // castView checks that the view found under invoice_txt really is a TextView, so one lookup
    // feeds both the field and the click handler.
    target.invoice = Utils.castView(view, R.id.invoice_txt, "field 'invoice'", TextView.class);
    viewInvoiceTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_txt, "field 'payment' and method 'onClick'");
    target.payment = Utils.castView(view, R.id.payment_txt, "field 'payment'", TextView.class);
    viewPaymentTxt = view;
    // Invoice and payment tabs forward to the same onClick; telling them apart by id is left to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The filter view must be an ImageView, or the cast throws.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter_img' and method 'onClick'");
    target.filter_img = Utils.castView(view, R.id.filter, "field 'filter_img'", ImageView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    // mrefresh_layout is bound to R.id.refresh_layout; the two names do not match.
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    // The empty-state panel is both stored and clickable, so tapping it reaches onClick as well.
    view = Utils.findRequiredView(source, R.id.nomsg_layout, "field 'no_data_view' and method 'onClick'");
    target.no_data_view = Utils.castView(view, R.id.nomsg_layout, "field 'no_data_view'", RelativeLayout.class);
    viewNomsgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A separate TextView inside the empty state, stored but not clickable.
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    // Back has no field; it exists here only as a click target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    BillingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes a repeated unbind fail fast at the guard
    // above.
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.invoice = null;
    target.payment = null;
    target.filter_img = null;
    target.content_view = null;
    target.list_view = null;
    target.mrefresh_layout = null;
    target.no_data_view = null;
    target.no_data = null;

    // All five listeners are removed so that no click reaches the fragment after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvoiceTxt.setOnClickListener(null);
    viewInvoiceTxt = null;
    viewPaymentTxt.setOnClickListener(null);
    viewPaymentTxt = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewNomsgLayout.setOnClickListener(null);
    viewNomsgLayout = null;
  }
}
