/*
 * Fills the detail screen's four text fields from the view tree and sends back and edit clicks to
 * the activity's onClick. unbind clears those fields and both listeners, and may be called only
 * once.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class AbsenceTypeDetailActivity_ViewBinding implements Unbinder {
  private AbsenceTypeDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewBack;

  private View viewEdit;

  /**
   * Searches the activity's decor view, so the layout has to be set first; any missing id throws
   * at once.
   */
  public AbsenceTypeDetailActivity_ViewBinding(AbsenceTypeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbsenceTypeDetailActivity_ViewBinding(final AbsenceTypeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.dispaly_name = Utils.findRequiredViewAsType(source, R.id.dispaly_name, "field 'dispaly_name'", TextView.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", TextView.class);
    target.provider_paid = Utils.findRequiredViewAsType(source, R.id.provider_paid, "field 'provider_paid'", TextView.class);
    target.enrolled_hour = Utils.findRequiredViewAsType(source, R.id.enrolled_hour, "field 'enrolled_hour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Both listeners call the same onClick, which tells back from edit by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AbsenceTypeDetailActivity target = this.target;
    // A second call finds target null and throws rather than touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views; using them after this would
    // throw NullPointerException.
    target.dispaly_name = null;
    target.full_name = null;
    target.provider_paid = null;
    target.enrolled_hour = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
