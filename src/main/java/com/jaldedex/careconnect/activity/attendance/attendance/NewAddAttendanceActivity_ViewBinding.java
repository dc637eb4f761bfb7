/*
 * Connects NewAddAttendanceActivity to its layout. The constructor binds twenty-five view fields
 * covering the site, the child header, absence, period, comments, attendance and absence types,
 * sign times and the picker panels. It also attaches listeners on twelve click-only views, and
 * every listener forwards the clicked view to the activity's one onClick. unbind nulls every
 * field, detaches all twelve listeners and throws if called a second time. The binding keeps its
 * own references to the click views because none of them is also an activity field.
 */
package com.jaldedex.careconnect.activity.attendance.attendance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class NewAddAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private NewAddAttendanceActivity target;

  /**
   * back, pre, next, select_time, done_picker, add_time, edit_attendance_type, edit_absence_type,
   * cancel_picker, save, clear and select_absence_type are all click-only. None is stored in the
   * activity, so unbind reaches them only through these twelve fields.
   */
  private View viewBack;

  private View viewPre;

  private View viewNext;

  private View viewSelectTime;

  private View viewDonePicker;

  private View viewAddTime;

  private View viewEditAttendanceType;

  private View viewEditAbsenceType;

  private View viewCancelPicker;

  private View viewSave;

  private View viewClear;

  private View viewSelectAbsenceType;

  public NewAddAttendanceActivity_ViewBinding(NewAddAttendanceActivity target) {
    // Lookups start at the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddAttendanceActivity_ViewBinding(final NewAddAttendanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view not of the given class, throws IllegalStateException naming the
    // quoted field. select_site is only a field here and gets no listener.
    target.select_site = Utils.findRequiredViewAsType(source, R.id.select_site, "field 'select_site'", RelativeLayout.class);
    target.site_view = Utils.findRequiredViewAsType(source, R.id.site_view, "field 'site_view'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Fields with a leading m map to ids without it: mabsent_view, mdate_picker_view, mpicker_view
    // and mtime_picker_container.
    target.mabsent_view = Utils.findRequiredViewAsType(source, R.id.absent_view, "field 'mabsent_view'", LinearLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.child_name = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'child_name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    // comment_text is a TextView under its own id, separate from the comments EditText bound
    // below.
    target.comment_text = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'comment_text'", TextView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    // The date-picker panel, the picker view and the time-picker container are three separate ids
    // bound to three fields.
    target.mdate_picker_view = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'mdate_picker_view'", RelativeLayout.class);
    target.mpicker_view = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'mpicker_view'", LinearLayout.class);
    target.mtime_picker_container = Utils.findRequiredViewAsType(source, R.id.time_picker_container, "field 'mtime_picker_container'", LinearLayout.class);
    target.site_name = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'site_name'", TextView.class);
    // absent must be a framework Switch, and a different widget class for this id fails the type
    // check.
    target.absent = Utils.findRequiredViewAsType(source, R.id.absent, "field 'absent'", Switch.class);
    target.no_attendance_type = Utils.findRequiredViewAsType(source, R.id.no_attendance_type, "field 'no_attendance_type'", TextView.class);
    // attendance_type_view and sign_time_view are bound as RecyclerViews, and nothing here sets
    // their adapters.
    target.attendance_type_view = Utils.findRequiredViewAsType(source, R.id.attendance_type_view, "field 'attendance_type_view'", RecyclerView.class);
    target.picker_title = Utils.findRequiredViewAsType(source, R.id.picker_title, "field 'picker_title'", TextView.class);
    target.sign_view = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'sign_view'", LinearLayout.class);
    target.sign_time_view = Utils.findRequiredViewAsType(source, R.id.sign_time_view, "field 'sign_time_view'", RecyclerView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.child_view = Utils.findRequiredViewAsType(source, R.id.child_view, "field 'child_view'", RelativeLayout.class);
    // no_link_attendance is a LinearLayout, while no_attendance_type above is a TextView. They are
    // distinct ids and classes.
    target.no_link_attendance = Utils.findRequiredViewAsType(source, R.id.no_link_attendance, "field 'no_link_attendance'", LinearLayout.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.picker_operation_view = Utils.findRequiredViewAsType(source, R.id.picker_operation_view, "field 'picker_operation_view'", RelativeLayout.class);
    target.absence_type = Utils.findRequiredViewAsType(source, R.id.absence_type, "field 'absence_type'", TextView.class);
    // This is the first of the twelve click-only views. Its description names only the method
    // because no field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores a click that comes while a previous one is still being
    // handled, so a quick double tap on save or next acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pre and next are separate views, and onClick tells them apart by the id of the view it is
    // given.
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
    // select_time, done_picker and cancel_picker are bound at separate points. Each lookup is
    // independent, so the order of binding has no effect.
    view = Utils.findRequiredView(source, R.id.select_time, "method 'onClick'");
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_picker, "method 'onClick'");
    viewDonePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_time goes to the same onClick as the picker buttons, and only the view id separates the
    // actions.
    view = Utils.findRequiredView(source, R.id.add_time, "method 'onClick'");
    viewAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_attendance_type and edit_absence_type are distinct views with distinct listeners, both
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.edit_attendance_type, "method 'onClick'");
    viewEditAttendanceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_absence_type, "method 'onClick'");
    viewEditAbsenceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_picker, "method 'onClick'");
    viewCancelPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // save and clear are wired like every other click view. Any check on the form happens in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // select_absence_type is a different view from edit_absence_type and from the absence_type
    // text field.
    view = Utils.findRequiredView(source, R.id.select_absence_type, "method 'onClick'");
    viewSelectAbsenceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddAttendanceActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of clearing an
    // activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five fields are nulled, in the same order they were bound.
    target.select_site = null;
    target.site_view = null;
    target.title = null;
    target.mabsent_view = null;
    target.profile = null;
    target.child_name = null;
    target.gender = null;
    target.comment_text = null;
    target.period = null;
    target.mdate_picker_view = null;
    target.mpicker_view = null;
    target.mtime_picker_container = null;
    target.site_name = null;
    target.absent = null;
    target.no_attendance_type = null;
    target.attendance_type_view = null;
    target.picker_title = null;
    target.sign_view = null;
    target.sign_time_view = null;
    target.dob = null;
    target.child_view = null;
    target.no_link_attendance = null;
    target.comments = null;
    target.picker_operation_view = null;
    target.absence_type = null;

    // Each listener holds the activity, so it is removed from its view before the binding drops
    // the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewDonePicker.setOnClickListener(null);
    viewDonePicker = null;
    viewAddTime.setOnClickListener(null);
    viewAddTime = null;
    viewEditAttendanceType.setOnClickListener(null);
    viewEditAttendanceType = null;
    viewEditAbsenceType.setOnClickListener(null);
    viewEditAbsenceType = null;
    viewCancelPicker.setOnClickListener(null);
    viewCancelPicker = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    // select_absence_type is the last of the twelve. After this line the binding holds no view and
    // no activity.
    viewSelectAbsenceType.setOnClickListener(null);
    viewSelectAbsenceType = null;
  }
}
