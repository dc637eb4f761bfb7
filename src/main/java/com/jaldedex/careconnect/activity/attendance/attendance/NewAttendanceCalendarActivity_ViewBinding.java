/*
 * Connects the attendance calendar activity to its inflated layout. The constructor looks up each
 * required view by id, casts it, and stores it in the activity's matching field. It also gives
 * each clickable view a debouncing listener that forwards the click to the activity's single
 * onClick(View). Those clickable views are also kept in this object's own fields, so unbind can
 * first null the activity's fields and then detach the listeners. The activity's view fields are
 * usable only after construction, and unbind may run only once.
 */
package com.jaldedex.careconnect.activity.attendance.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class NewAttendanceCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value here marks the binding as already
   * released.
   */
  private NewAttendanceCalendarActivity target;

  /**
   * Kept so unbind can detach the click listener. The back view, like pre and next, has no field
   * on the activity, so this is the only reference to it.
   */
  private View viewBack;

  private View viewGotoTop;

  private View viewSelectTime;

  private View viewFilter;

  private View viewSwitchType;

  private View viewPre;

  private View viewNext;

  private View viewCancelPicker;

  private View viewDonePicker;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set.
   * Otherwise the required lookups throw an exception naming the missing field.
   */
  public NewAttendanceCalendarActivity_ViewBinding(NewAttendanceCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view that is not of the stated class, throws
   * IllegalStateException carrying the description string, so the layout ids and these field types
   * must change together.
   */
  public NewAttendanceCalendarActivity_ViewBinding(final NewAttendanceCalendarActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click listener: it is found once,
    // cast into the field, then saved for unbind.
    View view;
    target.child_name = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'child_name'", TextView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", LinearLayout.class);
    target.attendance_list = Utils.findRequiredViewAsType(source, R.id.attendance_list, "field 'attendance_list'", RecyclerView.class);
    // The field name and the id differ here: picker_container is filled from R.id.date_picker.
    target.picker_container = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker_container'", LinearLayout.class);
    target.date_picker_view = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'date_picker_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_picker, "field 'cancel_picker' and method 'onClick'");
    target.cancel_picker = Utils.castView(view, R.id.cancel_picker, "field 'cancel_picker'", TextView.class);
    viewCancelPicker = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener. The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view routes to this same onClick, so the activity must tell them apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_picker, "field 'done_picker' and method 'onClick'");
    target.done_picker = Utils.castView(view, R.id.done_picker, "field 'done_picker'", TextView.class);
    viewDonePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_type, "field 'switch_type' and method 'onClick'");
    target.switch_type = Utils.castView(view, R.id.switch_type, "field 'switch_type'", LinearLayout.class);
    viewSwitchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switch_to_list = Utils.findRequiredViewAsType(source, R.id.switch_to_list, "field 'switch_to_list'", TextView.class);
    // mrefresh_layout is filled from R.id.refresh_layout. The leading m exists only in the field
    // name.
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", LinearLayout.class);
    target.attendance_list_view = Utils.findRequiredViewAsType(source, R.id.attendance_list_view, "field 'attendance_list_view'", RelativeLayout.class);
    target.switch_image = Utils.findRequiredViewAsType(source, R.id.switch_image, "field 'switch_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goto_top, "field 'goto_top' and method 'onClick'");
    target.goto_top = Utils.castView(view, R.id.goto_top, "field 'goto_top'", LinearLayout.class);
    viewGotoTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.date_attendance_list = Utils.findRequiredViewAsType(source, R.id.date_attendance_list, "field 'date_attendance_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'onClick'");
    target.select_time = Utils.castView(view, R.id.select_time, "field 'select_time'", LinearLayout.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onClick'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A description of only "method 'onClick'" means this view is needed just for its click, so it
    // is found without a type cast and assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre, "method 'onClick'");
    viewPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and then nulls it before any clearing, so a second call throws instead of
    // clearing an already released activity.
    NewAttendanceCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references into the view tree. Any use of these fields after unbind
    // sees null.
    target.child_name = null;
    target.period = null;
    target.calendar = null;
    target.attendance_list = null;
    target.picker_container = null;
    target.date_picker_view = null;
    target.cancel_picker = null;
    target.done_picker = null;
    target.switch_type = null;
    target.switch_to_list = null;
    target.mrefresh_layout = null;
    target.scroll_view = null;
    target.calendar_view = null;
    target.attendance_list_view = null;
    target.switch_image = null;
    target.goto_top = null;
    target.date_attendance_list = null;
    target.select_time = null;
    target.filter = null;

    // Listeners are removed through the saved views rather than the activity's fields, because
    // those fields were nulled above and several clickable views never had one. Removing each
    // listener also releases the activity it captured.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGotoTop.setOnClickListener(null);
    viewGotoTop = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSwitchType.setOnClickListener(null);
    viewSwitchType = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCancelPicker.setOnClickListener(null);
    viewCancelPicker = null;
    viewDonePicker.setOnClickListener(null);
    viewDonePicker = null;
  }
}
