/*
 * Connects a NewDashboardFragment to its inflated layout. The constructor looks up each required
 * view under the given root, stores the typed references in the fragment's fields, and sends taps
 * on five views to the fragment's single onClick method. Each clickable view is also kept in a
 * private field here, so unbind can detach its listener later. Construction needs the layout to
 * exist already, and unbind must run only once, when the fragment's views go away; a second call
 * throws.
 */
package com.jaldedex.careconnect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class NewDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewDashboardFragment target;

  private View view7f0a04af;

  private View view7f0a0728;

  private View view7f0a0605;

  private View view7f0a0519;

  private View view7f0a0894;

  public NewDashboardFragment_ViewBinding(final NewDashboardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this ID, so every ID bound here
    // must exist in the fragment's layout. The description string names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mmenu' and method 'onClick'");
    target.mmenu = Utils.castView(view, R.id.menu, "field 'mmenu'", ImageView.class);
    view7f0a04af = view;
    // The debouncing listener suppresses rapid repeat taps. The anonymous class captures target,
    // which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound view shares this one handler, so onClick has to tell taps apart by the
        // clicked view, for example by its ID.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_site, "field 'select_site' and method 'onClick'");
    target.select_site = Utils.castView(view, R.id.select_site, "field 'select_site'", LinearLayout.class);
    view7f0a0728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.site_name = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'site_name'", TextView.class);
    target.read_status = Utils.findRequiredViewAsType(source, R.id.read_status, "field 'read_status'", LinearLayout.class);
    target.summary_list = Utils.findRequiredViewAsType(source, R.id.summary_list, "field 'summary_list'", RecyclerView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", TwinklingRefreshLayout.class);
    target.announcement_list = Utils.findRequiredViewAsType(source, R.id.announcement_list, "field 'announcement_list'", RecyclerView.class);
    target.no_announcement = Utils.findRequiredViewAsType(source, R.id.no_announcement, "field 'no_announcement'", LinearLayout.class);
    // program_setup, need_help and tvStudentDoc get no fragment field. Only their listener is
    // wired, and each view is kept here solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.program_setup, "method 'onClick'");
    view7f0a0605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.need_help, "method 'onClick'");
    view7f0a0519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStudentDoc, "method 'onClick'");
    view7f0a0894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewDashboardFragment target = this.target;
    // Guards against unbinding twice: because this.target is cleared right after this check, any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mmenu = null;
    target.select_site = null;
    target.site_name = null;
    target.read_status = null;
    target.summary_list = null;
    target.count = null;
    target.refresh_layout = null;
    target.announcement_list = null;
    target.no_announcement = null;

    // Removing each listener drops the reference from the views back to the fragment that the
    // anonymous listeners hold.
    view7f0a04af.setOnClickListener(null);
    view7f0a04af = null;
    view7f0a0728.setOnClickListener(null);
    view7f0a0728 = null;
    view7f0a0605.setOnClickListener(null);
    view7f0a0605 = null;
    view7f0a0519.setOnClickListener(null);
    view7f0a0519 = null;
    view7f0a0894.setOnClickListener(null);
    view7f0a0894 = null;
  }
}
