/*
 * Connects ApplicationListFragment to its layout. The only constructor takes the root view
 * explicitly, and it stores six views on the fragment. Three taps (the no-data panel, add and
 * back) are routed to the fragment's single onClick. unbind nulls every field and detaches all
 * three listeners, and throws if called twice.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.application;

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
 * Binds ApplicationListFragment's 6 annotated views and sends clicks on 3 views to onClick. unbind clears them again.
 */
public class ApplicationListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ApplicationListFragment target;

  /**
   * Held so unbind can remove the listeners; back is a click target only, while the other two are
   * also fields.
   */
  private View viewBack;
  private View viewNomsgLayout;
  private View viewAdd;

  @UiThread
  public ApplicationListFragment_ViewBinding(final ApplicationListFragment target, View source) {
    this.target = target;

    View view;
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    // The field mrefresh_layout is bound to R.id.refresh_layout, so the field and id names differ.
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    // A single lookup serves both the field and the listener: the view is found once, then
    // castView checks that it is a RelativeLayout before storing it as no_data_view.
    view = Utils.findRequiredView(source, R.id.nomsg_layout, "field 'no_data_view' and method 'onClick'");
    target.no_data_view = Utils.castView(view, R.id.nomsg_layout, "field 'no_data_view'", RelativeLayout.class);
    viewNomsgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the empty-state panel goes to the same onClick as add and back, so onClick must
        // branch on the view id.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    // Same pattern as the empty-state panel: add is stored as an ImageView and also made
    // clickable.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is only looked up for its click, so it has no field on the fragment.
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
    ApplicationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a failure later in unbind still leaves it marked as
    // unbound.
    this.target = null;

    target.list_view = null;
    target.mrefresh_layout = null;
    target.no_data_view = null;
    target.title = null;
    target.content_view = null;
    target.add = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNomsgLayout.setOnClickListener(null);
    viewNomsgLayout = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
