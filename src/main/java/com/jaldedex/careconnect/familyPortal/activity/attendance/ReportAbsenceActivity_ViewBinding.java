/*
 * Wires ReportAbsenceActivity to its layout. Each annotated field is looked up with a
 * required-view check. Each click target gets a debouncing listener that passes the clicked view
 * to the activity's single onClick method. The click views are also kept in fields here so unbind
 * can remove their listeners, and target stays set until unbind nulls it along with every activity
 * field.
 */
package com.jaldedex.careconnect.familyPortal.activity.attendance;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jaldedex.careconnect.R;

/**
 * Binds ReportAbsenceActivity's 21 annotated views and sends clicks on 15 views to onClick. unbind clears them again.
 */
public class ReportAbsenceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a second call.
   */
  private ReportAbsenceActivity target;

  /**
   * These click-view references exist only so unbind can detach the listeners; several of these
   * views have no field in the activity.
   */
  private View viewBack;
  private View viewPre;
  private View viewNext;
  private View viewSelectDate;
  private View viewClear;
  private View viewSave;
  private View viewCancelPicker;
  private View viewDonePicker;
  private View viewEnterTeacherPinView;
  private View viewCancel;
  private View viewDone;
  private View viewChangeSite;
  private View viewCancelFilterCondition;
  private View viewDoneFilterCondition;
  private View viewHideFilter;

  @UiThread
  public ReportAbsenceActivity_ViewBinding(ReportAbsenceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportAbsenceActivity_ViewBinding(final ReportAbsenceActivity target, View source) {
    this.target = target;

    // Reused for each click view while its listener is attached and its reference is stored.
    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so no field is left null.
    target.signature_pad = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature_pad'", SignaturePad.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.picker_title = Utils.findRequiredViewAsType(source, R.id.picker_title, "field 'picker_title'", TextView.class);
    target.picker_operation_view = Utils.findRequiredViewAsType(source, R.id.picker_operation_view, "field 'picker_operation_view'", RelativeLayout.class);
    target.mpicker_view = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'mpicker_view'", LinearLayout.class);
    target.mtime_picker_container = Utils.findRequiredViewAsType(source, R.id.time_picker_container, "field 'mtime_picker_container'", LinearLayout.class);
    target.mdate_picker_view = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'mdate_picker_view'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found untyped, cast into the field,
    // and kept as the listener holder; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.enter_teacher_pin_view, "field 'enter_teacher_pin_view' and method 'onClick'");
    target.enter_teacher_pin_view = Utils.castView(view, R.id.enter_teacher_pin_view, "field 'enter_teacher_pin_view'", RelativeLayout.class);
    viewEnterTeacherPinView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the tapped view, so the activity must tell
        // the 15 targets apart by that view.
        target.onClick(p0);
      }
    });
    // The four digit fields and their underline layouts are bound as pairs in the same order.
    target.num_1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num_1'", EditText.class);
    target.num_1_line = Utils.findRequiredViewAsType(source, R.id.num_1_line, "field 'num_1_line'", LinearLayout.class);
    target.num_2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'num_2'", EditText.class);
    target.num_2_line = Utils.findRequiredViewAsType(source, R.id.num_2_line, "field 'num_2_line'", LinearLayout.class);
    target.num_3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'num_3'", EditText.class);
    target.num_3_line = Utils.findRequiredViewAsType(source, R.id.num_3_line, "field 'num_3_line'", LinearLayout.class);
    target.num_4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'num_4'", EditText.class);
    target.num_4_line = Utils.findRequiredViewAsType(source, R.id.num_4_line, "field 'num_4_line'", LinearLayout.class);
    target.filter_condition_view = Utils.findRequiredViewAsType(source, R.id.filter_condition_view, "field 'filter_condition_view'", RelativeLayout.class);
    // The RecyclerView field is only found here; its adapter and layout manager are left to the
    // activity.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.site_name = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'site_name'", TextView.class);
    // Views bound only for clicks, like this one, get no activity field; the private field here is
    // the only reference unbind has.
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
    // Same pattern as the other click targets: find, keep, attach a listener that forwards to
    // onClick.
    view = Utils.findRequiredView(source, R.id.select_date, "method 'onClick'");
    viewSelectDate = view;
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
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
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
    // Bound by the ids cancel and done, separate from cancel_picker and done_picker above, so each
    // pair gets its own listener.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_site, "method 'onClick'");
    viewChangeSite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter_condition, "method 'onClick'");
    viewCancelFilterCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done_filter_condition, "method 'onClick'");
    viewDoneFilterCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click target; unbind detaches these listeners in a different order, which does not
    // matter since each is cleared on its own view.
    view = Utils.findRequiredView(source, R.id.hide_filter, "method 'onClick'");
    viewHideFilter = view;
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
    ReportAbsenceActivity target = this.target;
    // Throws if unbind already ran, since that run set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a failure later in this method leaves the
    // binding marked as unbound.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.signature_pad = null;
    target.period = null;
    target.bottomView = null;
    target.comment = null;
    target.picker_title = null;
    target.picker_operation_view = null;
    target.mpicker_view = null;
    target.mtime_picker_container = null;
    target.mdate_picker_view = null;
    target.enter_teacher_pin_view = null;
    target.num_1 = null;
    target.num_1_line = null;
    target.num_2 = null;
    target.num_2_line = null;
    target.num_3 = null;
    target.num_3_line = null;
    target.num_4 = null;
    target.num_4_line = null;
    target.filter_condition_view = null;
    target.list_view = null;
    target.site_name = null;

    // Removing the listeners releases the anonymous classes, which hold the final target, so the
    // views no longer reach the activity through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCancelPicker.setOnClickListener(null);
    viewCancelPicker = null;
    viewDonePicker.setOnClickListener(null);
    viewDonePicker = null;
    // The view behind enter_teacher_pin_view is released here as well as through its activity
    // field above.
    viewEnterTeacherPinView.setOnClickListener(null);
    viewEnterTeacherPinView = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewChangeSite.setOnClickListener(null);
    viewChangeSite = null;
    viewCancelFilterCondition.setOnClickListener(null);
    viewCancelFilterCondition = null;
    viewDoneFilterCondition.setOnClickListener(null);
    viewDoneFilterCondition = null;
    viewHideFilter.setOnClickListener(null);
    viewHideFilter = null;
  }
}
