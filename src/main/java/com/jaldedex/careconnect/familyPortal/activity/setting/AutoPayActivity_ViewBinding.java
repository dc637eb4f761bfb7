/*
 * Connects AutoPayActivity's view fields to the views in its layout, routes taps on back, done and
 * cancel to its onClick, and undoes all of this on unbind.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class AutoPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private AutoPayActivity target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0a0118;

  private View view7f0a0263;

  private View view7f0a015f;

  /**
   * Searches the window's decor view, so the whole activity layout is the root.
   */
  public AutoPayActivity_ViewBinding(AutoPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoPayActivity_ViewBinding(final AutoPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type stops binding with an error
    // naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.itemPayMethod = Utils.findRequiredViewAsType(source, R.id.itemPayMethod, "field 'itemPayMethod'", RecyclerView.class);
    target.no_data_view = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'no_data_view'", RelativeLayout.class);
    target.select_method_view = Utils.findRequiredViewAsType(source, R.id.select_method_view, "field 'select_method_view'", RelativeLayout.class);
    target.method_list = Utils.findRequiredViewAsType(source, R.id.method_list, "field 'method_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view to onClick,
    // which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f0a015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoPayActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mrefresh_layout = null;
    target.itemPayMethod = null;
    target.no_data_view = null;
    target.select_method_view = null;
    target.method_list = null;

    // Removing the listeners stops these views from holding the activity.
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a0263.setOnClickListener(null);
    view7f0a0263 = null;
    view7f0a015f.setOnClickListener(null);
    view7f0a015f = null;
  }
}
