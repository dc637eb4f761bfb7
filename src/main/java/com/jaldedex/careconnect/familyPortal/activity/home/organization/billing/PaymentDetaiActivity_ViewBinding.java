/*
 * Construction looks up each id under the root and writes it into the matching activity field,
 * stopping with an exception at the first id that is missing or of the wrong view type. The back
 * and print views are then wired to the activity's onClick. Those two views are held only so that
 * unbind can remove their listeners, and an instance can be unbound only once.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Binds PaymentDetaiActivity's 18 annotated views and sends clicks on 2 views to onClick. unbind clears them again.
 */
public class PaymentDetaiActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated unbind is caught.
   */
  private PaymentDetaiActivity target;

  private View viewNavBack;
  private View viewPrint;

  @UiThread
  public PaymentDetaiActivity_ViewBinding(PaymentDetaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDetaiActivity_ViewBinding(final PaymentDetaiActivity target, View source) {
    this.target = target;

    View view;
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotal'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.recipient = Utils.findRequiredViewAsType(source, R.id.recipient, "field 'recipient'", TextView.class);
    target.method = Utils.findRequiredViewAsType(source, R.id.method, "field 'method'", TextView.class);
    target.paidBy = Utils.findRequiredViewAsType(source, R.id.paidBy, "field 'paidBy'", TextView.class);
    target.reference = Utils.findRequiredViewAsType(source, R.id.reference, "field 'reference'", TextView.class);
    target.site = Utils.findRequiredViewAsType(source, R.id.site, "field 'site'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.date_text = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'date_text'", TextView.class);
    // The class argument is checked, so a layout whose invoice_view is not a LinearLayout fails at
    // this line.
    target.invoice_view = Utils.findRequiredViewAsType(source, R.id.invoice_view, "field 'invoice_view'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.receiptNo = Utils.findRequiredViewAsType(source, R.id.receiptNo, "field 'receiptNo'", TextView.class);
    target.itemInvoice = Utils.findRequiredViewAsType(source, R.id.itemInvoice, "field 'itemInvoice'", RecyclerView.class);
    // The field name differs from the id here: mrefresh_layout is filled from R.id.refresh_layout,
    // and the description string uses the field name.
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    // The listener is debounced, so further clicks are ignored until the UI thread re-enables
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print, "method 'onClick'");
    viewPrint = view;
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
    PaymentDetaiActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
    target.total = null;
    target.subtotal = null;
    target.fee = null;
    target.recipient = null;
    target.method = null;
    target.paidBy = null;
    target.reference = null;
    target.site = null;
    target.date = null;
    target.date_text = null;
    target.invoice_view = null;
    target.comment = null;
    target.receiptNo = null;
    target.itemInvoice = null;
    target.mrefresh_layout = null;
    target.scrollView = null;
    target.title = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
