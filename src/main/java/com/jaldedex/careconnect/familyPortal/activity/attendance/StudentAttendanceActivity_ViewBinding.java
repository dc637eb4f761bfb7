/*
 * Binds StudentAttendanceActivity's annotated fields to views found under a root view, and routes
 * eight clickable views to its onClick. The one-argument constructor uses the window's decor view
 * as the root. Each clickable view is kept in a field so unbind can remove its listener. unbind
 * clears target first, then nulls every bound field on the activity and detaches each listener.
 */
package com.jaldedex.careconnect.familyPortal.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class StudentAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as its marker that the bindings were already cleared.
   */
  private StudentAttendanceActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners. Two of them,
   * date_picker_view and clear_date, are also bound to fields; the other six exist only for
   * clicks.
   */
  private View view7f0a022e;

  private View view7f0a01c7;

  private View view7f0a0118;

  private View view7f0a0384;

  private View view7f0a071c;

  private View view7f0a072e;

  private View view7f0a0165;

  private View view7f0a0265;

  /**
   * The whole window is the root here, so every bound id must be found inside it.
   */
  public StudentAttendanceActivity_ViewBinding(StudentAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentAttendanceActivity_ViewBinding(final StudentAttendanceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.profile_txt = Utils.findRequiredViewAsType(source, R.id.profile_txt, "field 'profile_txt'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateText'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.sign_log = Utils.findRequiredViewAsType(source, R.id.sign_log, "field 'sign_log'", RecyclerView.class);
    // One lookup serves both the date_picker_view field and its click handler, with castView
    // checking the type.
    view = Utils.findRequiredView(source, R.id.date_picker_view, "field 'date_picker_view' and method 'onClick'");
    target.date_picker_view = Utils.castView(view, R.id.date_picker_view, "field 'date_picker_view'", RelativeLayout.class);
    view7f0a022e = view;
    // Forwards to the activity's single onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.picker_container = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_date, "field 'clear_date' and method 'onClick'");
    target.clear_date = Utils.castView(view, R.id.clear_date, "field 'clear_date'", ImageView.class);
    view7f0a01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_result = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'no_result'", RelativeLayout.class);
    // Back, go_attendance, select_date, select_type, cancel_picker and done_picker have a click
    // handler but no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_attendance, "method 'onClick'");
    view7f0a0384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_date, "method 'onClick'");
    view7f0a071c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type, "method 'onClick'");
    view7f0a072e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_picker, "method 'onClick'");
    view7f0a0165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_picker, "method 'onClick'");
    view7f0a0265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentAttendanceActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.background = null;
    target.profile = null;
    target.profile_txt = null;
    target.dateText = null;
    target.type = null;
    target.mrefresh_layout = null;
    target.sign_log = null;
    target.date_picker_view = null;
    target.picker_container = null;
    target.clear_date = null;
    target.no_result = null;

    // Each anonymous listener holds the final target, so removing it stops these views from
    // keeping the activity reachable.
    view7f0a022e.setOnClickListener(null);
    view7f0a022e = null;
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    view7f0a071c.setOnClickListener(null);
    view7f0a071c = null;
    view7f0a072e.setOnClickListener(null);
    view7f0a072e = null;
    view7f0a0165.setOnClickListener(null);
    view7f0a0165 = null;
    view7f0a0265.setOnClickListener(null);
    view7f0a0265 = null;
  }
}
