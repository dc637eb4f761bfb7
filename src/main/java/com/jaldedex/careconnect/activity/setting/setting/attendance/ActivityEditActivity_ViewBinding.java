/*
 * Wires the edit form to ActivityEditActivity. It finds four views by id and assigns them to the
 * activity's fields, then routes taps on back and submit to the activity's onClick through
 * debouncing listeners. unbind() reverses this and may run only once.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.LastInputEditText;

public class ActivityEditActivity_ViewBinding implements Unbinder {
  private ActivityEditActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View backView;

  private View submitView;

  /**
   * Binds against the window's decor view, so the layout must already be set; a missing required
   * view makes the lookup throw.
   */
  public ActivityEditActivity_ViewBinding(ActivityEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityEditActivity_ViewBinding(final ActivityEditActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dispaly_name = Utils.findRequiredViewAsType(source, R.id.dispaly_name, "field 'dispaly_name'", LastInputEditText.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", LastInputEditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityEditActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.dispaly_name = null;
    target.full_name = null;
    target.description = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
