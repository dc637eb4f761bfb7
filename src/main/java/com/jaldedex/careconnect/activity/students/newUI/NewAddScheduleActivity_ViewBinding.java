/*
 * Connects the schedule-editing activity to its layout through ButterKnife's Unbinder contract.
 * The constructor looks up every required view under a root view and stores it in the activity's
 * fields. For 18 clickable views, it also installs a debouncing click listener that forwards to
 * the activity's single onClick(View) method. Each clickable view is kept in a private field of
 * this binder so that unbind() can later detach its listener. unbind() nulls the activity's view
 * fields and removes every listener, and it may run only once per binding.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Holds the bound activity plus one reference per clickable view; the binding is live from
 * construction until unbind().
 */
public class NewAddScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the live/unbound flag: it is non-null after construction and null after
   * unbind(), which is how a second unbind() is detected.
   */
  private NewAddScheduleActivity target;

  /**
   * Each of these fields holds the view whose listener was set in the constructor, so unbind() can
   * clear exactly those listeners; all 18 route to the same target.onClick, which must tell them
   * apart by the clicked view's id.
   */
  private View pickerViewClick;
  private View deleteScheduleClick;
  private View addNormalClick;
  private View addSchoolClick;
  private View closeStartClick;
  private View closeEndClick;
  private View backClick;
  private View submitClick;
  private View selectStartClick;
  private View selectEndClick;
  private View selectSiteClick;
  private View selectClassroomClick;
  private View selectProgramClick;
  private View selectStatusClick;
  private View cancelClick;
  private View doneClick;
  private View deleteNormalClick;
  private View deleteSchoolClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups fail.
   */
  public NewAddScheduleActivity_ViewBinding(NewAddScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding happens eagerly: any id missing from the source tree, or a view of an unexpected
   * class, makes the matching Utils call throw before the activity can use a half-bound screen.
   */
  public NewAddScheduleActivity_ViewBinding(final NewAddScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds ButterKnife's error message, naming the field that could
    // not be bound.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.site = Utils.findRequiredViewAsType(source, R.id.site, "field 'site'", TextView.class);
    target.classroom = Utils.findRequiredViewAsType(source, R.id.classroom, "field 'classroom'", TextView.class);
    target.program = Utils.findRequiredViewAsType(source, R.id.program, "field 'program'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // Two containers, normal and school, each paired below with seven Switch views, Sunday through
    // Saturday, giving fourteen day toggles in total.
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", LinearLayout.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", LinearLayout.class);
    target.nor_sunday = Utils.findRequiredViewAsType(source, R.id.nor_sunday, "field 'nor_sunday'", Switch.class);
    target.nor_monday = Utils.findRequiredViewAsType(source, R.id.nor_monday, "field 'nor_monday'", Switch.class);
    target.nor_tuesday = Utils.findRequiredViewAsType(source, R.id.nor_tuesday, "field 'nor_tuesday'", Switch.class);
    target.nor_wednesday = Utils.findRequiredViewAsType(source, R.id.nor_wednesday, "field 'nor_wednesday'", Switch.class);
    target.nor_thursday = Utils.findRequiredViewAsType(source, R.id.nor_thursday, "field 'nor_thursday'", Switch.class);
    target.nor_friday = Utils.findRequiredViewAsType(source, R.id.nor_friday, "field 'nor_friday'", Switch.class);
    target.nor_saturday = Utils.findRequiredViewAsType(source, R.id.nor_saturday, "field 'nor_saturday'", Switch.class);
    target.school_sunday = Utils.findRequiredViewAsType(source, R.id.school_sunday, "field 'school_sunday'", Switch.class);
    target.school_monday = Utils.findRequiredViewAsType(source, R.id.school_monday, "field 'school_monday'", Switch.class);
    target.school_tuesday = Utils.findRequiredViewAsType(source, R.id.school_tuesday, "field 'school_tuesday'", Switch.class);
    target.school_wednesday = Utils.findRequiredViewAsType(source, R.id.school_wednesday, "field 'school_wednesday'", Switch.class);
    target.school_thursday = Utils.findRequiredViewAsType(source, R.id.school_thursday, "field 'school_thursday'", Switch.class);
    target.school_friday = Utils.findRequiredViewAsType(source, R.id.school_friday, "field 'school_friday'", Switch.class);
    target.school_saturday = Utils.findRequiredViewAsType(source, R.id.school_saturday, "field 'school_saturday'", Switch.class);
    // The view is looked up once and then cast, so the same instance is both stored in
    // target.picker_view and registered for clicks; the description mentions both uses so a
    // failure names each one.
    view = Utils.findRequiredView(source, R.id.picker_view, "field 'picker_view' and method 'onClick'");
    target.picker_view = Utils.castView(view, R.id.picker_view, "field 'picker_view'", RelativeLayout.class);
    pickerViewClick = view;
    // ButterKnife's DebouncingOnClickListener shares one enable flag across all its instances and
    // re-enables it on the next main-thread post, so a second tap on any of these views in the
    // same frame is dropped rather than reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is passed through, which is the only way the shared onClick
        // handler knows which control fired.
        target.onClick(clicked);
      }
    });
    // The field is picker_container, but it is bound to R.id.date_picker; renaming either one
    // means keeping this pairing by hand.
    target.picker_container = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'picker_container'", LinearLayout.class);
    // Same find-cast-register pattern as picker_view: the view is kept as a field on the target
    // and also forwarded clicks.
    view = Utils.findRequiredView(source, R.id.delete_schedule, "field 'delete_schedule' and method 'onClick'");
    target.delete_schedule = Utils.castView(view, R.id.delete_schedule, "field 'delete_schedule'", TextView.class);
    deleteScheduleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_normal, "field 'add_normal' and method 'onClick'");
    target.add_normal = Utils.castView(view, R.id.add_normal, "field 'add_normal'", TextView.class);
    addNormalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_school, "field 'add_school' and method 'onClick'");
    target.add_school = Utils.castView(view, R.id.add_school, "field 'add_school'", TextView.class);
    addSchoolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // close_start and close_end are ImageViews rather than TextViews, so changing their layout
    // type means changing the cast class here.
    view = Utils.findRequiredView(source, R.id.close_start, "field 'close_start' and method 'onClick'");
    target.close_start = Utils.castView(view, R.id.close_start, "field 'close_start'", ImageView.class);
    closeStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_end, "field 'close_end' and method 'onClick'");
    target.close_end = Utils.castView(view, R.id.close_end, "field 'close_end'", ImageView.class);
    closeEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here down, views are bound only for clicks: the activity gets no field for them, and
    // the binder's private field is the sole reference used to unregister the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The select_* rows (start, end, site, classroom, program, status) all feed the same onClick;
    // per-row behaviour has to live in the activity's switch on the view id.
    view = Utils.findRequiredView(source, R.id.select_start, "method 'onClick'");
    selectStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_end, "method 'onClick'");
    selectEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_site, "method 'onClick'");
    selectSiteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_classroom, "method 'onClick'");
    selectClassroomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_program, "method 'onClick'");
    selectProgramClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_status, "method 'onClick'");
    selectStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // cancel and done are click-only like the select rows; no field on the target refers to them.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // delete_normal and delete_school are click-only, unlike delete_schedule, which is also
    // exposed as a field.
    view = Utils.findRequiredView(source, R.id.delete_normal, "method 'onClick'");
    deleteNormalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_school, "method 'onClick'");
    deleteSchoolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: first clears the target's view fields, then detaches every listener
   * this binder installed.
   */
  @Override
  public void unbind() {
    NewAddScheduleActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once, for
    // example only in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the work, so even if a later step throws, a retry
    // reports "already cleared" instead of running the teardown twice.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree; afterwards, activity
    // code touching any of them will see null.
    target.content_view = null;
    target.title = null;
    target.site = null;
    target.classroom = null;
    target.program = null;
    target.start = null;
    target.end = null;
    target.status = null;
    target.normal = null;
    target.school = null;
    target.nor_sunday = null;
    target.nor_monday = null;
    target.nor_tuesday = null;
    target.nor_wednesday = null;
    target.nor_thursday = null;
    target.nor_friday = null;
    target.nor_saturday = null;
    target.school_sunday = null;
    target.school_monday = null;
    target.school_tuesday = null;
    target.school_wednesday = null;
    target.school_thursday = null;
    target.school_friday = null;
    target.school_saturday = null;
    target.picker_view = null;
    target.picker_container = null;
    target.delete_schedule = null;
    target.add_normal = null;
    target.add_school = null;
    target.close_start = null;
    target.close_end = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the activity; the field is then nulled so this binder also stops holding the view.
    pickerViewClick.setOnClickListener(null);
    pickerViewClick = null;
    deleteScheduleClick.setOnClickListener(null);
    deleteScheduleClick = null;
    addNormalClick.setOnClickListener(null);
    addNormalClick = null;
    addSchoolClick.setOnClickListener(null);
    addSchoolClick = null;
    closeStartClick.setOnClickListener(null);
    closeStartClick = null;
    closeEndClick.setOnClickListener(null);
    closeEndClick = null;
    // The click-only views get the same teardown, since their listeners also forward to
    // target.onClick.
    backClick.setOnClickListener(null);
    backClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    selectStartClick.setOnClickListener(null);
    selectStartClick = null;
    selectEndClick.setOnClickListener(null);
    selectEndClick = null;
    selectSiteClick.setOnClickListener(null);
    selectSiteClick = null;
    selectClassroomClick.setOnClickListener(null);
    selectClassroomClick = null;
    selectProgramClick.setOnClickListener(null);
    selectProgramClick = null;
    selectStatusClick.setOnClickListener(null);
    selectStatusClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    doneClick.setOnClickListener(null);
    doneClick = null;
    deleteNormalClick.setOnClickListener(null);
    deleteNormalClick = null;
    // delete_school is the last of the 18 listeners; each view registered in the constructor must
    // have a matching clear here, or its listener keeps the activity reachable.
    deleteSchoolClick.setOnClickListener(null);
    deleteSchoolClick = null;
  }
}
