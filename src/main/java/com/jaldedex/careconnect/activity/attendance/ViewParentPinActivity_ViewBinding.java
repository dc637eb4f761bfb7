/*
 * Connects ViewParentPinActivity to its layout. The constructor fills twelve view fields: the two
 * site names, the selection text and mark, the list, the refresh layout, the empty-result panel,
 * the send-PIN panels, the header, the search view and the site picker. Clicks on six views all go
 * to the activity's single onClick. unbind nulls the fields, detaches the six listeners and throws
 * on a second call.
 */
package com.jaldedex.careconnect.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class ViewParentPinActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its being null is how a repeated unbind is detected.
   */
  private ViewParentPinActivity target;

  /**
   * Five of the six click views (back, done_send, select_all, cancel, send_pin) have no activity
   * field. unbind can only reach them through these references.
   */
  private View viewBack;

  private View viewSelectSite;

  private View viewDoneSend;

  private View viewSelectAll;

  private View viewCancel;

  private View viewSendPin;

  public ViewParentPinActivity_ViewBinding(ViewParentPinActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ViewParentPinActivity_ViewBinding(final ViewParentPinActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the given class.
    target.site_name = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'site_name'", TextView.class);
    target.site_name2 = Utils.findRequiredViewAsType(source, R.id.site_name2, "field 'site_name2'", TextView.class);
    target.select_txt = Utils.findRequiredViewAsType(source, R.id.select_txt, "field 'select_txt'", TextView.class);
    // list_view is bound as a RecyclerView, and no adapter or layout manager is set here.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.select_mark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'select_mark'", ImageView.class);
    // The field name mrefresh_layout differs from the layout id refresh_layout. The id comes from
    // the layout, the field name from the activity.
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.no_result = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'no_result'", RelativeLayout.class);
    target.send_pin_view = Utils.findRequiredViewAsType(source, R.id.send_pin_view, "field 'send_pin_view'", RelativeLayout.class);
    target.send_pin_bottom_view = Utils.findRequiredViewAsType(source, R.id.send_pin_bottom_view, "field 'send_pin_bottom_view'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // The expected class is the androidx SearchView, so a layout using the framework SearchView
    // would fail this type check.
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    // select_site is the one view that is both a field and a click source, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.select_site, "field 'select_site' and method 'onClick'");
    target.select_site = Utils.castView(view, R.id.select_site, "field 'select_site'", LinearLayout.class);
    viewSelectSite = view;
    // The debouncing listener drops a click arriving while an earlier one is still in progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back carries no field, so its description names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // done_send, select_all, cancel and send_pin are wired just like back. Every click reaches the
    // same onClick with the view, whose id picks the action.
    view = Utils.findRequiredView(source, R.id.done_send, "method 'onClick'");
    viewDoneSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "method 'onClick'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // send_pin is the last listener, and the constructor leaves all six listeners attached.
    view = Utils.findRequiredView(source, R.id.send_pin, "method 'onClick'");
    viewSendPin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewParentPinActivity target = this.target;
    // target is nulled before the fields, so a second call stops here instead of acting on an
    // activity already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled, including select_site, which also appears among the click
    // views.
    target.site_name = null;
    target.site_name2 = null;
    target.select_txt = null;
    target.list_view = null;
    target.select_mark = null;
    target.mrefresh_layout = null;
    target.no_result = null;
    target.send_pin_view = null;
    target.send_pin_bottom_view = null;
    target.header = null;
    target.search_view = null;
    target.select_site = null;

    // The listeners hold the activity, so they are removed and the binding's own view references
    // are nulled after them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectSite.setOnClickListener(null);
    viewSelectSite = null;
    viewDoneSend.setOnClickListener(null);
    viewDoneSend = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSendPin.setOnClickListener(null);
    viewSendPin = null;
  }
}
