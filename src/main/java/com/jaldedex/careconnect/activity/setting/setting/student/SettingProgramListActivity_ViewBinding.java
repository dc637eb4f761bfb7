/*
 * Connects SettingProgramListActivity to its layout: it looks up the status label, refresh layout
 * and list into the activity's fields, and routes clicks on back, add and filter to the activity's
 * onClick. It keeps the clicked views so unbind can detach their listeners and clear every
 * reference it set.
 */
package com.jaldedex.careconnect.activity.setting.setting.student;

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

public class SettingProgramListActivity_ViewBinding implements Unbinder {
  private SettingProgramListActivity target;

  /**
   * Each of these three fields holds one of the clickable views so unbind can remove its listener
   * later.
   */
  private View view2131362072;

  private View view2131361967;

  private View view2131362620;

  @UiThread
  public SettingProgramListActivity_ViewBinding(SettingProgramListActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingProgramListActivity_ViewBinding(final SettingProgramListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the text names the field in the
    // error raised when it does not.
    target.search_status = Utils.findRequiredViewAsType(source, R.id.status, "field 'search_status'", TextView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.program_list = Utils.findRequiredViewAsType(source, R.id.program_list, "field 'program_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131362072 = view;
    // The debouncing listener ignores a second tap that arrives too quickly, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view2131361967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'onClick'");
    view2131362620 = view;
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
    SettingProgramListActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_status = null;
    target.mrefresh_layout = null;
    target.program_list = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
    view2131361967.setOnClickListener(null);
    view2131361967 = null;
    view2131362620.setOnClickListener(null);
    view2131362620 = null;
  }
}
