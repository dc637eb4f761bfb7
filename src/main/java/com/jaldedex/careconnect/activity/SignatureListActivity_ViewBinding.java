/*
 * Binds SignatureListActivity's close, clear_all, export_all and list_view views to its fields and
 * sends clicks on the first three to its onClick. Each clickable view is found once, cast for its
 * field, kept in a private field and given a DebouncingOnClickListener. unbind, which may run only
 * once, nulls the activity fields and detaches those listeners through the kept views.
 */
package com.jaldedex.careconnect.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class SignatureListActivity_ViewBinding implements Unbinder {
  private SignatureListActivity target;

  private View view7f0a01d1;

  private View view7f0a01c6;

  private View view7f0a031d;

  /**
   * The window's decor view is the search root, so all four ids must be in the inflated layout.
   */
  public SignatureListActivity_ViewBinding(SignatureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignatureListActivity_ViewBinding(final SignatureListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'mclose' and method 'onClick'");
    target.mclose = Utils.castView(view, R.id.close, "field 'mclose'", TextView.class);
    view7f0a01d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all, "field 'mclear_all' and method 'onClick'");
    target.mclear_all = Utils.castView(view, R.id.clear_all, "field 'mclear_all'", TextView.class);
    view7f0a01c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_all, "field 'mexport_all' and method 'onClick'");
    target.mexport_all = Utils.castView(view, R.id.export_all, "field 'mexport_all'", TextView.class);
    view7f0a031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // list_view is only assigned; it has no click handler.
    target.mlist_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mlist_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignatureListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mclose = null;
    target.mclear_all = null;
    target.mexport_all = null;
    target.mlist_view = null;

    view7f0a01d1.setOnClickListener(null);
    view7f0a01d1 = null;
    view7f0a01c6.setOnClickListener(null);
    view7f0a01c6 = null;
    view7f0a031d.setOnClickListener(null);
    view7f0a031d = null;
  }
}
