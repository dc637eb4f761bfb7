/*
 * Binds SelectSiteAndClassroomActivity's views to its fields and sends three clicks to its
 * onClick, then undoes this on unbind. The constructor looks up each required view in the given
 * root and assigns it to the activity field. For no_site, submit and back it also keeps the view
 * in a private field and attaches a DebouncingOnClickListener that forwards to target.onClick.
 * unbind may run only once; it clears the activity's fields and detaches the three listeners
 * through the kept views.
 */
package com.jaldedex.careconnect.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.WaveSideBar;

public class SelectSiteAndClassroomActivity_ViewBinding implements Unbinder {
  private SelectSiteAndClassroomActivity target;

  private View view7f0a053e;

  private View view7f0a07b9;

  private View view7f0a0118;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must be present in
   * the inflated content.
   */
  public SelectSiteAndClassroomActivity_ViewBinding(SelectSiteAndClassroomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSiteAndClassroomActivity_ViewBinding(final SelectSiteAndClassroomActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.site_refresh_layout = Utils.findRequiredViewAsType(source, R.id.site_refresh_layout, "field 'site_refresh_layout'", TwinklingRefreshLayout.class);
    target.class_refresh_layout = Utils.findRequiredViewAsType(source, R.id.class_refresh_layout, "field 'class_refresh_layout'", TwinklingRefreshLayout.class);
    target.site_list = Utils.findRequiredViewAsType(source, R.id.site_list, "field 'site_list'", RecyclerView.class);
    target.class_view = Utils.findRequiredViewAsType(source, R.id.class_view, "field 'class_view'", RelativeLayout.class);
    target.classroom_list = Utils.findRequiredViewAsType(source, R.id.classroom_list, "field 'classroom_list'", RecyclerView.class);
    target.site_side_bar = Utils.findRequiredViewAsType(source, R.id.site_side_bar, "field 'site_side_bar'", WaveSideBar.class);
    target.class_side_bar = Utils.findRequiredViewAsType(source, R.id.class_side_bar, "field 'class_side_bar'", WaveSideBar.class);
    // no_site both fills a field and takes a click handler, so the view is found once, cast for
    // the field, then kept for its listener.
    view = Utils.findRequiredView(source, R.id.no_site, "field 'no_site' and method 'onClick'");
    target.no_site = Utils.castView(view, R.id.no_site, "field 'no_site'", TextView.class);
    view7f0a053e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0a07b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field on the activity; it is held here only so unbind can remove its listener.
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
  public void unbind() {
    SelectSiteAndClassroomActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.site_refresh_layout = null;
    target.class_refresh_layout = null;
    target.site_list = null;
    target.class_view = null;
    target.classroom_list = null;
    target.site_side_bar = null;
    target.class_side_bar = null;
    target.no_site = null;
    target.submit = null;

    // Listeners are removed through the views kept in this class.
    view7f0a053e.setOnClickListener(null);
    view7f0a053e = null;
    view7f0a07b9.setOnClickListener(null);
    view7f0a07b9 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
