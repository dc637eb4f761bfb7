/*
 * Fills ManagerConnectionActivity's annotated view fields with views found by id in a source view,
 * and routes clicks on the back view to its onClick through a debouncing listener. The
 * one-argument constructor uses the activity window's decor view as that source. unbind reverses
 * all of this by nulling the fields and the click listener, and it can run only once.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class ManagerConnectionActivity_ViewBinding implements Unbinder {
  private ManagerConnectionActivity target;

  /**
   * Holds the back view so that unbind can remove the click listener set on it.
   */
  private View view7f0a0118;

  @UiThread
  public ManagerConnectionActivity_ViewBinding(ManagerConnectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerConnectionActivity_ViewBinding(final ManagerConnectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.child_list = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'child_list'", RecyclerView.class);
    target.connection_list = Utils.findRequiredViewAsType(source, R.id.connection_list, "field 'connection_list'", RecyclerView.class);
    target.no_child = Utils.findRequiredViewAsType(source, R.id.no_child, "field 'no_child'", TextView.class);
    target.no_connection = Utils.findRequiredViewAsType(source, R.id.no_connection, "field 'no_connection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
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
    ManagerConnectionActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mrefresh_layout = null;
    target.child_list = null;
    target.connection_list = null;
    target.no_child = null;
    target.no_connection = null;

    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
