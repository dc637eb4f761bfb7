/*
 * Binds this screen's fields and click handlers, with more fields and click sources than the
 * detail screen's binding.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class StudentProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after the first unbind, and a later unbind throws.
   */
  private StudentProfileActivity target;

  /**
   * There are 20 click-source references, one per listener set in the constructor. unbind detaches
   * each one in turn, so a listener added in the constructor also needs a field here and a
   * matching line in unbind.
   */
  private View viewViewAll;

  private View viewGotoTop;

  private View viewPickerView;

  private View viewBack;

  private View viewDatePicker;

  private View viewSubmit;

  private View viewCamera;

  private View viewGenderView;

  private View viewSelectDob;

  private View viewSelectStatus;

  private View viewAllergies;

  private View viewMedication;

  private View viewDietRestrictions;

  private View viewTags;

  private View viewAddContact;

  private View viewAddSibling;

  private View viewAddSchedule;

  private View viewDeleteStudent;

  private View viewCancel;

  private View viewDone;

  /**
   * Uses the window decor view as the search root, so this must run after the activity's layout is
   * set.
   */
  public StudentProfileActivity_ViewBinding(StudentProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup that finds no view, or a view that cannot be cast to the field's class, throws
   * IllegalStateException naming the field or method in its message, so layout and activity must
   * stay in step.
   */
  public StudentProfileActivity_ViewBinding(final StudentProfileActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.background_img = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'background_img'", ImageView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.profile_txt = Utils.findRequiredViewAsType(source, R.id.profile_txt, "field 'profile_txt'", TextView.class);
    // first_name, last_name and notes are bound as EditText, while gender, dob and status are
    // TextView; the latter have no click handler of their own and are reached through gender_view,
    // select_dob and select_status.
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // Seven RecyclerView lists are bound here; this class only assigns the views and sets no
    // adapter or layout manager on them.
    target.allergies_list = Utils.findRequiredViewAsType(source, R.id.allergies_list, "field 'allergies_list'", RecyclerView.class);
    target.medication_list = Utils.findRequiredViewAsType(source, R.id.medication_list, "field 'medication_list'", RecyclerView.class);
    target.diet_restrictions_list = Utils.findRequiredViewAsType(source, R.id.diet_restrictions_list, "field 'diet_restrictions_list'", RecyclerView.class);
    target.tags_list = Utils.findRequiredViewAsType(source, R.id.tags_list, "field 'tags_list'", RecyclerView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", RecyclerView.class);
    target.siblings_list = Utils.findRequiredViewAsType(source, R.id.siblings_list, "field 'siblings_list'", RecyclerView.class);
    target.schedules_list = Utils.findRequiredViewAsType(source, R.id.schedules_list, "field 'schedules_list'", RecyclerView.class);
    // view_all, goto_top, picker_view and date_picker are each looked up once and used both as an
    // activity field and as a click source.
    view = Utils.findRequiredView(source, R.id.view_all, "field 'view_all' and method 'onClick'");
    target.view_all = Utils.castView(view, R.id.view_all, "field 'view_all'", LinearLayout.class);
    viewViewAll = view;
    // Like every listener here, this one calls the shared onClick with the clicked view, so adding
    // a click source needs a matching branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_top, "field 'goto_top' and method 'onClick'");
    target.goto_top = Utils.castView(view, R.id.goto_top, "field 'goto_top'", LinearLayout.class);
    viewGotoTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_view, "field 'picker_view' and method 'onClick'");
    target.picker_view = Utils.castView(view, R.id.picker_view, "field 'picker_view'", RelativeLayout.class);
    viewPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here date_picker is cast to LinearLayout and also receives clicks; the detail screen binds a
    // view with the same id only as a container field.
    view = Utils.findRequiredView(source, R.id.date_picker, "field 'date_picker' and method 'onClick'");
    target.date_picker = Utils.castView(view, R.id.date_picker, "field 'date_picker'", LinearLayout.class);
    viewDatePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views from back onward have no activity field; their only reference is the private field
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // submit, camera and delete_student go through the same debounced path, so a quick double tap
    // reaches onClick once, not twice.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_view, "method 'onClick'");
    viewGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_dob, "method 'onClick'");
    viewSelectDob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_status, "method 'onClick'");
    viewSelectStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // allergies, medication, diet_restrictions and tags are click sources separate from the
    // allergies_list, medication_list, diet_restrictions_list and tags_list fields bound above.
    view = Utils.findRequiredView(source, R.id.allergies, "method 'onClick'");
    viewAllergies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medication, "method 'onClick'");
    viewMedication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diet_restrictions, "method 'onClick'");
    viewDietRestrictions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tags, "method 'onClick'");
    viewTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // add_contact, add_sibling and add_schedule are separate from contacts_list, siblings_list and
    // schedules_list, which are bound above only as fields.
    view = Utils.findRequiredView(source, R.id.add_contact, "method 'onClick'");
    viewAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_sibling, "method 'onClick'");
    viewAddSibling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_schedule, "method 'onClick'");
    viewAddSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_student, "method 'onClick'");
    viewDeleteStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cancel and done are the last two click sources; like every other one here, each has its own
    // field and is cleared in unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears state in three steps: first the guard reference, then the 24 activity fields, then the
   * 20 listeners. Calling it a second time throws before any field is touched.
   */
  @Override
  public void unbind() {
    StudentProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released even if the activity object is still
    // referenced; code that reads these fields after unbind gets null.
    target.title = null;
    target.content_view = null;
    target.mrefresh_layout = null;
    target.scroll_view = null;
    target.background_img = null;
    target.profile = null;
    target.profile_txt = null;
    target.first_name = null;
    target.last_name = null;
    target.gender = null;
    target.dob = null;
    target.status = null;
    target.allergies_list = null;
    target.medication_list = null;
    target.diet_restrictions_list = null;
    target.tags_list = null;
    target.notes = null;
    target.contacts_list = null;
    target.siblings_list = null;
    target.schedules_list = null;
    target.view_all = null;
    target.goto_top = null;
    target.picker_view = null;
    target.date_picker = null;

    // Each listener is set to null before its field is cleared, so the views stop holding handlers
    // that capture the activity.
    viewViewAll.setOnClickListener(null);
    viewViewAll = null;
    viewGotoTop.setOnClickListener(null);
    viewGotoTop = null;
    viewPickerView.setOnClickListener(null);
    viewPickerView = null;
    viewDatePicker.setOnClickListener(null);
    viewDatePicker = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewGenderView.setOnClickListener(null);
    viewGenderView = null;
    viewSelectDob.setOnClickListener(null);
    viewSelectDob = null;
    viewSelectStatus.setOnClickListener(null);
    viewSelectStatus = null;
    viewAllergies.setOnClickListener(null);
    viewAllergies = null;
    viewMedication.setOnClickListener(null);
    viewMedication = null;
    viewDietRestrictions.setOnClickListener(null);
    viewDietRestrictions = null;
    viewTags.setOnClickListener(null);
    viewTags = null;
    viewAddContact.setOnClickListener(null);
    viewAddContact = null;
    viewAddSibling.setOnClickListener(null);
    viewAddSibling = null;
    viewAddSchedule.setOnClickListener(null);
    viewAddSchedule = null;
    viewDeleteStudent.setOnClickListener(null);
    viewDeleteStudent = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
