/*
 * Looks up the child views of an inflated claim-detail layout, stores them in fields of a
 * ClaimInfoFragment, and sends taps on ten of them to that fragment's single onClick method. The
 * constructor does all lookups and listener setup at once, so the layout passed in must already
 * contain every referenced id. The binding keeps the fragment and the ten clickable views until
 * unbind, which clears the fragment's view fields and detaches the listeners. Call unbind at most
 * once after construction; a second call throws.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class ClaimInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ClaimInfoFragment target;

  /**
   * The ten click fields keep each view that got a listener, so unbind can detach it later. Four
   * of these views have no matching fragment field, so these fields are their only reference.
   */
  private View moreClickView;
  private View incompleteClickView;
  private View noSignatureClickView;
  private View viewAttendanceClickView;
  private View editFeeClickView;
  private View editCommentClickView;
  private View attendedClickView;
  private View absentClickView;
  private View expandCommentClickView;
  private View expandInvoiceFeeClickView;

  /**
   * Runs every lookup in order and stops at the first failure. A missing id makes findRequiredView
   * or findRequiredViewAsType throw, and the quoted description names the field or method in the
   * error text. On a failure, the fields already assigned stay set and later ones stay unassigned.
   */
  public ClaimInfoFragment_ViewBinding(final ClaimInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and cast. A view that exists but has another class
    // fails here, not later when the fragment uses it.
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.not_ready_hint = Utils.findRequiredViewAsType(source, R.id.not_ready_hint, "field 'not_ready_hint'", TextView.class);
    target.child_name = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'child_name'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.more_img = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'more_img'", ImageView.class);
    // A reused local, reassigned before each clickable view. The click fields store the value from
    // each step, since this local only holds the latest view.
    View view;
    // The view is looked up untyped first because it serves two roles: the cast result goes to the
    // fragment field, and the plain View gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", RelativeLayout.class);
    moreClickView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared enabled flag resets
    // on the main thread. For example, two rapid taps, even on two different bound views, produce
    // one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener captures the final target parameter, so a view with a listener keeps the
        // fragment reachable until unbind clears it. Every listener calls the same method, which
        // must tell views apart by the id of v.
        target.onClick(v);
      }
    });
    target.claim_info_detail = Utils.findRequiredViewAsType(source, R.id.claim_info_detail, "field 'claim_info_detail'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.submit_date_view = Utils.findRequiredViewAsType(source, R.id.submit_date_view, "field 'submit_date_view'", RelativeLayout.class);
    target.submit_date = Utils.findRequiredViewAsType(source, R.id.submit_date, "field 'submit_date'", TextView.class);
    target.customer_profile = Utils.findRequiredViewAsType(source, R.id.customer_profile, "field 'customer_profile'", ImageView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.claim_id = Utils.findRequiredViewAsType(source, R.id.claim_id, "field 'claim_id'", TextView.class);
    target.program_name = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'program_name'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.claim_period = Utils.findRequiredViewAsType(source, R.id.claim_period, "field 'claim_period'", TextView.class);
    target.claim_status = Utils.findRequiredViewAsType(source, R.id.claim_status, "field 'claim_status'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.invoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice'", TextView.class);
    target.family_fee = Utils.findRequiredViewAsType(source, R.id.family_fee, "field 'family_fee'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.attended_num = Utils.findRequiredViewAsType(source, R.id.attended_num, "field 'attended_num'", TextView.class);
    target.absent_num = Utils.findRequiredViewAsType(source, R.id.absent_num, "field 'absent_num'", TextView.class);
    target.incomplete_num = Utils.findRequiredViewAsType(source, R.id.incomplete_num, "field 'incomplete_num'", TextView.class);
    // The incomplete row shows incomplete_num, bound just above, and is clickable as a whole.
    view = Utils.findRequiredView(source, R.id.incomplete, "field 'incomplete' and method 'onClick'");
    target.incomplete = Utils.castView(view, R.id.incomplete, "field 'incomplete'", LinearLayout.class);
    incompleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_signature, "field 'no_signature' and method 'onClick'");
    target.no_signature = Utils.castView(view, R.id.no_signature, "field 'no_signature'", LinearLayout.class);
    noSignatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.no_signature_num = Utils.findRequiredViewAsType(source, R.id.no_signature_num, "field 'no_signature_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_attendance, "field 'view_attendance' and method 'onClick'");
    target.view_attendance = Utils.castView(view, R.id.view_attendance, "field 'view_attendance'", TextView.class);
    viewAttendanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.amount_view = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amount_view'", RelativeLayout.class);
    target.weekly_invoice_view = Utils.findRequiredViewAsType(source, R.id.weekly_invoice_view, "field 'weekly_invoice_view'", LinearLayout.class);
    // Six weekly invoice slots are bound whether or not a claim period uses them all. Required
    // lookup means the layout must define all six ids.
    target.week1_invoice = Utils.findRequiredViewAsType(source, R.id.week1_invoice, "field 'week1_invoice'", TextView.class);
    target.week2_invoice = Utils.findRequiredViewAsType(source, R.id.week2_invoice, "field 'week2_invoice'", TextView.class);
    target.week3_invoice = Utils.findRequiredViewAsType(source, R.id.week3_invoice, "field 'week3_invoice'", TextView.class);
    target.week4_invoice = Utils.findRequiredViewAsType(source, R.id.week4_invoice, "field 'week4_invoice'", TextView.class);
    target.week5_invoice = Utils.findRequiredViewAsType(source, R.id.week5_invoice, "field 'week5_invoice'", TextView.class);
    target.week6_invoice = Utils.findRequiredViewAsType(source, R.id.week6_invoice, "field 'week6_invoice'", TextView.class);
    // edit_fee and edit_comment are TextViews that act as buttons. The cast keeps their text
    // accessible while the listener handles taps.
    view = Utils.findRequiredView(source, R.id.edit_fee, "field 'edit_fee' and method 'onClick'");
    target.edit_fee = Utils.castView(view, R.id.edit_fee, "field 'edit_fee'", TextView.class);
    editFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_comment, "field 'edit_comment' and method 'onClick'");
    target.edit_comment = Utils.castView(view, R.id.edit_comment, "field 'edit_comment'", TextView.class);
    editCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoiceFeeImg = Utils.findRequiredViewAsType(source, R.id.invoiceFeeImg, "field 'invoiceFeeImg'", ImageView.class);
    target.invoiceFeeView = Utils.findRequiredViewAsType(source, R.id.invoiceFeeView, "field 'invoiceFeeView'", LinearLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.commentImg = Utils.findRequiredViewAsType(source, R.id.commentImg, "field 'commentImg'", ImageView.class);
    // The description mentions only the method because attended, absent and the two expand toggles
    // have no fragment field. The fragment can reach them only through the v passed to onClick.
    view = Utils.findRequiredView(source, R.id.attended, "method 'onClick'");
    attendedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.absent, "method 'onClick'");
    absentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two expand/collapse toggles go to the same onClick. The fragment shows or hides
    // commentView and invoiceFeeView itself, likely using commentImg and invoiceFeeImg as
    // indicators.
    view = Utils.findRequiredView(source, R.id.expandorCollapseComment, "method 'onClick'");
    expandCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.expandorCollapseInvoiceFee, "method 'onClick'");
    expandInvoiceFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before any other work. A second call then finds
    // null and throws, instead of clearing views twice.
    ClaimInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field the constructor set stops the fragment from holding views of a
    // layout it no longer shows. Fragment code that touches these fields after unbind gets null.
    target.mrefresh_layout = null;
    target.scroll_view = null;
    target.not_ready_hint = null;
    target.child_name = null;
    target.dob = null;
    target.more_img = null;
    target.more = null;
    target.claim_info_detail = null;
    target.status = null;
    target.submit_date_view = null;
    target.submit_date = null;
    target.customer_profile = null;
    target.customer_name = null;
    target.claim_id = null;
    target.program_name = null;
    target.month = null;
    target.claim_period = null;
    target.claim_status = null;
    target.amount = null;
    target.invoice = null;
    target.family_fee = null;
    target.type = null;
    target.attended_num = null;
    target.absent_num = null;
    target.incomplete_num = null;
    target.incomplete = null;
    target.no_signature = null;
    target.no_signature_num = null;
    target.view_attendance = null;
    target.amount_view = null;
    target.weekly_invoice_view = null;
    target.week1_invoice = null;
    target.week2_invoice = null;
    target.week3_invoice = null;
    target.week4_invoice = null;
    target.week5_invoice = null;
    target.week6_invoice = null;
    target.edit_fee = null;
    target.edit_comment = null;
    target.invoiceFeeImg = null;
    target.invoiceFeeView = null;
    target.commentView = null;
    target.comment = null;
    target.commentImg = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // fragment. These calls assume the constructor finished: if it threw partway, some click
    // fields are still null and this step would fail on them.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    incompleteClickView.setOnClickListener(null);
    incompleteClickView = null;
    noSignatureClickView.setOnClickListener(null);
    noSignatureClickView = null;
    viewAttendanceClickView.setOnClickListener(null);
    viewAttendanceClickView = null;
    editFeeClickView.setOnClickListener(null);
    editFeeClickView = null;
    editCommentClickView.setOnClickListener(null);
    editCommentClickView = null;
    // attended, absent and the two toggles are cleared only here, since the fragment has no fields
    // for them.
    attendedClickView.setOnClickListener(null);
    attendedClickView = null;
    absentClickView.setOnClickListener(null);
    absentClickView = null;
    expandCommentClickView.setOnClickListener(null);
    expandCommentClickView = null;
    expandInvoiceFeeClickView.setOnClickListener(null);
    expandInvoiceFeeClickView = null;
  }
}
