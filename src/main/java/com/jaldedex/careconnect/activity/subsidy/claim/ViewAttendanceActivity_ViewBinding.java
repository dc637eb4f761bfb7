/*
 * Hooks the back view of ViewAttendanceActivity to the activity's onClick through a debouncing
 * listener, and takes that listener off again on unbind, which may run only once.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class ViewAttendanceActivity_ViewBinding implements Unbinder {
  private ViewAttendanceActivity target;

  private View view7f0a0118;

  public ViewAttendanceActivity_ViewBinding(ViewAttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewAttendanceActivity_ViewBinding(final ViewAttendanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the window holds no view with id back, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewAttendanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No activity fields are bound here, so unbind only has the back listener to clear.
    this.target = null;


    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
