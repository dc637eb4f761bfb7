/*
 * Connects a ClaimFilterActivity to its layout: each named view is looked up under a root view,
 * checked for type and stored in the matching activity field, and sixteen of those views get a
 * click listener that forwards to the activity's single onClick method. The constructor does all
 * lookups and listener setup in one pass, and it keeps its own reference to every view that
 * received a listener. unbind reverses both halves, clearing the activity's fields and then
 * detaching each listener through those kept references. Every lookup is a required one, so a view
 * id absent from the layout makes construction fail.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class ClaimFilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, and that null is the marker that makes a
   * second unbind throw.
   */
  private ClaimFilterActivity target;

  /**
   * Each of these sixteen fields keeps one clickable view so that unbind can remove its listener;
   * for cancel, done and clear the activity has no field, so these are the only references to
   * those views.
   */
  private View view7f0a0715;

  private View view7f0a0716;

  private View view7f0a0554;

  private View view7f0a061b;

  private View view7f0a07c1;

  private View view7f0a061c;

  private View view7f0a07bf;

  private View view7f0a0325;

  private View view7f0a0538;

  private View view7f0a051e;

  private View view7f0a05f5;

  private View view7f0a0622;

  private View view7f0a0687;

  private View view7f0a015f;

  private View view7f0a0263;

  private View view7f0a01c5;

  public ClaimFilterActivity_ViewBinding(ClaimFilterActivity target) {
    // Searches the whole activity window, using its decor view as the root, so setContentView must
    // have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public ClaimFilterActivity_ViewBinding(final ClaimFilterActivity target, View source) {
    this.target = target;

    View view;
    // status_view, claim_status_view and program_list are only stored on the activity; none of the
    // three gets a click listener.
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", LinearLayout.class);
    target.claim_status_view = Utils.findRequiredViewAsType(source, R.id.claim_status_view, "field 'claim_status_view'", LinearLayout.class);
    target.program_list = Utils.findRequiredViewAsType(source, R.id.program_list, "field 'program_list'", RecyclerView.class);
    // The description string names both the field and the method; the lookup uses it in its error
    // message if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned, so a layout that
    // changes this view to another type fails here rather than at first use.
    target.select_all = Utils.castView(view, R.id.select_all, "field 'select_all'", TextView.class);
    // The same view is stored twice, once on the activity and once here, because unbind clears the
    // activity field before it detaches the listener through this reference.
    view7f0a0715 = view;
    // Every listener calls the same target.onClick with the clicked view, so onClick has to tell
    // the sixteen sources apart by the view it receives; the debouncing base class can drop a
    // click that follows too closely on the one before.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_claim_status, "field 'select_all_claim_status' and method 'onClick'");
    target.select_all_claim_status = Utils.castView(view, R.id.select_all_claim_status, "field 'select_all_claim_status'", TextView.class);
    view7f0a0716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_ready, "field 'not_ready' and method 'onClick'");
    target.not_ready = Utils.castView(view, R.id.not_ready, "field 'not_ready'", TextView.class);
    view7f0a0554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ready, "field 'ready' and method 'onClick'");
    target.ready = Utils.castView(view, R.id.ready, "field 'ready'", TextView.class);
    view7f0a061b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitting, "field 'submitting' and method 'onClick'");
    target.submitting = Utils.castView(view, R.id.submitting, "field 'submitting'", TextView.class);
    view7f0a07c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ready_for_parent, "field 'ready_for_parent' and method 'onClick'");
    target.ready_for_parent = Utils.castView(view, R.id.ready_for_parent, "field 'ready_for_parent'", TextView.class);
    view7f0a061c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitted, "field 'submitted' and method 'onClick'");
    target.submitted = Utils.castView(view, R.id.submitted, "field 'submitted'", TextView.class);
    view7f0a07bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.failure, "field 'failure' and method 'onClick'");
    target.failure = Utils.castView(view, R.id.failure, "field 'failure'", TextView.class);
    view7f0a0325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_result, "field 'no_result' and method 'onClick'");
    target.no_result = Utils.castView(view, R.id.no_result, "field 'no_result'", TextView.class);
    view7f0a0538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_status, "field 'new_status' and method 'onClick'");
    target.new_status = Utils.castView(view, R.id.new_status, "field 'new_status'", TextView.class);
    view7f0a051e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.processed, "field 'processed' and method 'onClick'");
    target.processed = Utils.castView(view, R.id.processed, "field 'processed'", TextView.class);
    view7f0a05f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.received, "field 'received' and method 'onClick'");
    target.received = Utils.castView(view, R.id.received, "field 'received'", TextView.class);
    view7f0a0622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.returned, "field 'returned' and method 'onClick'");
    target.returned = Utils.castView(view, R.id.returned, "field 'returned'", TextView.class);
    view7f0a0687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // cancel, done and clear are bound only for their clicks: findRequiredView with no cast, and
    // no activity field is set.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f0a015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    view7f0a0263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local first because the field is cleared before the activity's
    // view fields are released.
    ClaimFilterActivity target = this.target;
    // Calling unbind a second time reaches this check and throws, so a single binding supports
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before releasing anything means that a failure later in this method
    // still leaves the binding marked as cleared.
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views, so the views are
    // not kept alive after unbind.
    target.status_view = null;
    target.claim_status_view = null;
    target.program_list = null;
    target.select_all = null;
    target.select_all_claim_status = null;
    target.not_ready = null;
    target.ready = null;
    target.submitting = null;
    target.ready_for_parent = null;
    target.submitted = null;
    target.failure = null;
    target.no_result = null;
    target.new_status = null;
    target.processed = null;
    target.received = null;
    target.returned = null;

    // The anonymous listeners capture target, so each one is detached, and the kept view reference
    // is then nulled, so neither the views nor this binding still point back at the activity.
    view7f0a0715.setOnClickListener(null);
    view7f0a0715 = null;
    view7f0a0716.setOnClickListener(null);
    view7f0a0716 = null;
    view7f0a0554.setOnClickListener(null);
    view7f0a0554 = null;
    view7f0a061b.setOnClickListener(null);
    view7f0a061b = null;
    view7f0a07c1.setOnClickListener(null);
    view7f0a07c1 = null;
    view7f0a061c.setOnClickListener(null);
    view7f0a061c = null;
    view7f0a07bf.setOnClickListener(null);
    view7f0a07bf = null;
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
    view7f0a0538.setOnClickListener(null);
    view7f0a0538 = null;
    view7f0a051e.setOnClickListener(null);
    view7f0a051e = null;
    view7f0a05f5.setOnClickListener(null);
    view7f0a05f5 = null;
    view7f0a0622.setOnClickListener(null);
    view7f0a0622 = null;
    view7f0a0687.setOnClickListener(null);
    view7f0a0687 = null;
    view7f0a015f.setOnClickListener(null);
    view7f0a015f = null;
    view7f0a0263.setOnClickListener(null);
    view7f0a0263 = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
  }
}
