/*
 * Wires the activity's annotated fields and its done click handler to views found under a root
 * view, and undoes the wiring in unbind. The one-argument constructor uses the window's decor view
 * as that root. Clicks on done go through a DebouncingOnClickListener, which drops rapid repeat
 * taps, before reaching target.OnClick.
 */
package com.jaldedex.careconnect.activity.auth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class SelectDefaultSiteActivity_ViewBinding implements Unbinder {
  private SelectDefaultSiteActivity target;

  private View doneView;

  public SelectDefaultSiteActivity_ViewBinding(SelectDefaultSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDefaultSiteActivity_ViewBinding(final SelectDefaultSiteActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, and the message names both the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.done, "field 'mdone' and method 'OnClick'");
    target.mdone = Utils.castView(view, R.id.done, "field 'mdone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.msite_list = Utils.findRequiredViewAsType(source, R.id.site_list, "field 'msite_list'", RecyclerView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectDefaultSiteActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mdone = null;
    target.msite_list = null;
    target.mrefresh_layout = null;

    // Removing the listener drops its reference to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
