/*
 * Binds SignatureConfirmSubmitActivity's views. Seventeen fields of the activity are filled from
 * the given root, and nine views get debouncing click listeners that all forward to the single
 * onClick method. Three of those clickable views, signature_view, password_view and submit, are
 * also stored as fields, while back, click_check, cancel, done, cancel_pwd and done_pwd are only
 * wired for clicks. Each clickable view is kept in its own field so that unbind can remove its
 * listener; unbind then nulls every activity field, and a second call throws.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.LastInputEditText;

public class SignatureConfirmSubmitActivity_ViewBinding implements Unbinder {
  private SignatureConfirmSubmitActivity target;

  private View view7f0a0767;

  private View view7f0a059c;

  private View view7f0a07b9;

  private View view7f0a0118;

  private View view7f0a01cb;

  private View view7f0a015f;

  private View view7f0a0263;

  private View view7f0a0166;

  private View view7f0a0266;

  public SignatureConfirmSubmitActivity_ViewBinding(SignatureConfirmSubmitActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SignatureConfirmSubmitActivity_ViewBinding(final SignatureConfirmSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // The field name differs from the layout id here: list_view is the view with id claim_list.
    // Likewise mclear is clear and signaturePad is signature_pad.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.claim_list, "field 'list_view'", RecyclerView.class);
    target.select_mark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'select_mark'", ImageView.class);
    target.mclear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mclear'", LinearLayout.class);
    target.count_view = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'count_view'", LinearLayout.class);
    target.customer_profile = Utils.findRequiredViewAsType(source, R.id.customer_profile, "field 'customer_profile'", ImageView.class);
    target.needSign = Utils.findRequiredViewAsType(source, R.id.needSign, "field 'needSign'", TextView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.claim_count = Utils.findRequiredViewAsType(source, R.id.claim_count, "field 'claim_count'", TextView.class);
    target.student_count = Utils.findRequiredViewAsType(source, R.id.student_count, "field 'student_count'", TextView.class);
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.fee_amount = Utils.findRequiredViewAsType(source, R.id.fee_amount, "field 'fee_amount'", TextView.class);
    // Fetched as a plain View first so the same instance can be cast for the field and kept for
    // listener removal. If the id is missing, the error thrown names both uses.
    view = Utils.findRequiredView(source, R.id.signature_view, "field 'signature_view' and method 'onClick'");
    target.signature_view = Utils.castView(view, R.id.signature_view, "field 'signature_view'", RelativeLayout.class);
    view7f0a0767 = view;
    // Every listener calls target.onClick with the clicked view, so the activity must tell buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Requires the layout to hold a SignaturePad under signature_pad; a view of another type fails
    // the cast check with an error naming the field.
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.password_view, "field 'password_view' and method 'onClick'");
    target.password_view = Utils.castView(view, R.id.password_view, "field 'password_view'", RelativeLayout.class);
    view7f0a059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as LastInputEditText, so the layout element for password must be that class or a
    // subclass.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0a07b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statement_txt = Utils.findRequiredViewAsType(source, R.id.statement_txt, "field 'statement_txt'", TextView.class);
    // From here on the views are wired for clicks only; the activity has no fields for back,
    // click_check, cancel, done, cancel_pwd or done_pwd.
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
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f0a015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    view7f0a0263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_pwd, "method 'onClick'");
    view7f0a0166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_pwd, "method 'onClick'");
    view7f0a0266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureConfirmSubmitActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than touch nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once it is torn down.
    target.list_view = null;
    target.select_mark = null;
    target.mclear = null;
    target.count_view = null;
    target.customer_profile = null;
    target.needSign = null;
    target.customer_name = null;
    target.claim_count = null;
    target.student_count = null;
    target.invoice_amount = null;
    target.fee_amount = null;
    target.signature_view = null;
    target.signaturePad = null;
    target.password_view = null;
    target.password = null;
    target.submit = null;
    target.statement_txt = null;

    // Removing each listener breaks the link from the view back to target that the anonymous
    // listener holds.
    view7f0a0767.setOnClickListener(null);
    view7f0a0767 = null;
    view7f0a059c.setOnClickListener(null);
    view7f0a059c = null;
    view7f0a07b9.setOnClickListener(null);
    view7f0a07b9 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a01cb.setOnClickListener(null);
    view7f0a01cb = null;
    view7f0a015f.setOnClickListener(null);
    view7f0a015f = null;
    view7f0a0263.setOnClickListener(null);
    view7f0a0263 = null;
    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
    view7f0a0266.setOnClickListener(null);
    view7f0a0266 = null;
  }
}
