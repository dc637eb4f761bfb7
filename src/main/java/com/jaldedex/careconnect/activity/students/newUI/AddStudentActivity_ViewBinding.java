/*
 * Wires the add-student form: text inputs for names and notes; text views for status, gender, date
 * of birth, program and classroom; the date picker panel; and eleven clickable views whose clicks
 * all go to the activity's single onClick. The clickable views are kept so unbind can remove each
 * listener after it has nulled every field it set on the activity.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class AddStudentActivity_ViewBinding implements Unbinder {
  private AddStudentActivity target;

  /**
   * Also stored in the activity as date_picker_view; this copy is what unbind detaches the
   * listener from.
   */
  private View viewDatePickerView;

  /**
   * Each remaining field pairs with one clickable view that is looked up only for its listener and
   * is not stored in the activity.
   */
  private View viewBack;

  private View viewDobView;

  private View viewCloseDob;

  private View viewCancelPicker;

  private View viewDonePicker;

  private View viewGenderView;

  private View viewProgramView;

  private View viewClassroomView;

  private View viewStatusView;

  private View viewSubmit;

  /**
   * Searches the decor view, so setContentView must have run; a failed lookup throws and the
   * constructor does not finish.
   */
  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.program = Utils.findRequiredViewAsType(source, R.id.program, "field 'program'", TextView.class);
    target.classroom = Utils.findRequiredViewAsType(source, R.id.classroom, "field 'classroom'", TextView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    // The field name differs from the id: picker_container is the view with id date_picker, not
    // date_picker_view.
    target.picker_container = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker_container'", LinearLayout.class);
    // One lookup serves both the field and the click listener; castView then checks that it is a
    // RelativeLayout and throws if not.
    view = Utils.findRequiredView(source, R.id.date_picker_view, "field 'date_picker_view' and method 'onClick'");
    target.date_picker_view = Utils.castView(view, R.id.date_picker_view, "field 'date_picker_view'", RelativeLayout.class);
    viewDatePickerView = view;
    // Debouncing drops a click that arrives before the main thread re-enables clicks, so a quick
    // double tap on submit or a picker button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dob_view, "method 'onClick'");
    viewDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dob, "method 'onClick'");
    viewCloseDob = view;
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
    view = Utils.findRequiredView(source, R.id.done_picker, "method 'onClick'");
    viewDonePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_view, "method 'onClick'");
    viewGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.program_view, "method 'onClick'");
    viewProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classroom_view, "method 'onClick'");
    viewClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_view, "method 'onClick'");
    viewStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is wired last; because every listener calls the same onClick, the activity's onClick
    // must tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStudentActivity target = this.target;
    // Clears target first, so a repeated unbind throws instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including date_picker_view, whose view
    // also has its listener removed below.
    target.first_name = null;
    target.last_name = null;
    target.status = null;
    target.gender = null;
    target.dob = null;
    target.program = null;
    target.classroom = null;
    target.notes = null;
    target.picker_container = null;
    target.date_picker_view = null;
    target.content_view = null;

    // Listeners are removed in the same order they were added, and each stored view is then
    // dropped.
    viewDatePickerView.setOnClickListener(null);
    viewDatePickerView = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDobView.setOnClickListener(null);
    viewDobView = null;
    viewCloseDob.setOnClickListener(null);
    viewCloseDob = null;
    viewCancelPicker.setOnClickListener(null);
    viewCancelPicker = null;
    viewDonePicker.setOnClickListener(null);
    viewDonePicker = null;
    viewGenderView.setOnClickListener(null);
    viewGenderView = null;
    viewProgramView.setOnClickListener(null);
    viewProgramView = null;
    viewClassroomView.setOnClickListener(null);
    viewClassroomView = null;
    viewStatusView.setOnClickListener(null);
    viewStatusView = null;
    // After this the binding holds no views and is spent; a new binding must be created to wire
    // the activity again.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
