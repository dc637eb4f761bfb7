/*
 * Connects a StudentProfileActivity's view fields to views in its layout and sends clicks on 20
 * views to the activity's single onClick method. It also undoes all of this when unbind is called.
 * The constructor fills 24 activity fields. Four of those views, view_all, goto_top, picker_view
 * and date_picker, are also click sources. The other 16 click sources exist only as private
 * references kept here. Each lookup is by resource id and fails loudly if the view is absent or of
 * the wrong type. unbind may run once. It nulls every activity field and detaches every listener,
 * so the activity's views stop referencing handlers bound to it.
 */
package com.jaldedex.careconnect.activity.students.newUI;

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

public class StudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and then treats null as "already cleared".
   */
  private StudentDetailActivity target;

  /**
   * Click-source views are kept here because unbind needs them to remove listeners, and several of
   * them (back, go_profile, go_attendance, select_date, select_type, cancel_picker, done_picker)
   * have no field on the activity.
   */
  private View viewDatePickerView;

  private View viewClearDate;

  private View viewBack;

  private View viewGoProfile;

  private View viewGoAttendance;

  private View viewSelectDate;

  private View viewSelectType;

  private View viewCancelPicker;

  private View viewDonePicker;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or every
   * required lookup throws.
   */
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws
   * IllegalStateException, with the quoted description in the message.
   */
  public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.profile_txt = Utils.findRequiredViewAsType(source, R.id.profile_txt, "field 'profile_txt'", TextView.class);
    // The field is named dateText, but the view it gets has the layout id date.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateText'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.sign_log = Utils.findRequiredViewAsType(source, R.id.sign_log, "field 'sign_log'", RecyclerView.class);
    // This view is both a field and a click source, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.date_picker_view, "field 'date_picker_view' and method 'onClick'");
    target.date_picker_view = Utils.castView(view, R.id.date_picker_view, "field 'date_picker_view'", RelativeLayout.class);
    viewDatePickerView = view;
    // Each listener forwards to the same target.onClick, so that method must tell the views apart
    // by their ids. The debouncing wrapper ignores a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // picker_container is bound to the layout id date_picker and gets no click listener here.
    target.picker_container = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_date, "field 'clear_date' and method 'onClick'");
    target.clear_date = Utils.castView(view, R.id.clear_date, "field 'clear_date'", ImageView.class);
    viewClearDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.no_result = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'no_result'", RelativeLayout.class);
    // back only forwards clicks; the activity has no field for it, so the reference lives only in
    // viewBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_profile, "method 'onClick'");
    viewGoProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_attendance, "method 'onClick'");
    viewGoAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_date, "method 'onClick'");
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type, "method 'onClick'");
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_picker, "method 'onClick'");
    viewCancelPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_picker, "method 'onClick'");
    viewDonePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads target first and throws if it is already null, so a second call fails instead of running
   * into null listener references.
   */
  @Override
  public void unbind() {
    StudentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views after teardown; any later
    // use of them will throw NullPointerException.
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

    // Removing each listener drops the anonymous handler, which captures the activity, from the
    // view before the local reference is discarded.
    viewDatePickerView.setOnClickListener(null);
    viewDatePickerView = null;
    viewClearDate.setOnClickListener(null);
    viewClearDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGoProfile.setOnClickListener(null);
    viewGoProfile = null;
    viewGoAttendance.setOnClickListener(null);
    viewGoAttendance = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewCancelPicker.setOnClickListener(null);
    viewCancelPicker = null;
    viewDonePicker.setOnClickListener(null);
    viewDonePicker = null;
  }
}
