/*
 * Connects DefaultSignActivity to its layout. The two-argument constructor finds the only_switch,
 * lock_switch and back views under the source view and stores the two switches in the activity's
 * fields. It gives all three views a debounced click listener that forwards to target.onClick. The
 * one-argument form uses the window's decor view as the source. Each view is kept in a field so
 * that unbind can detach its listener. unbind also clears the activity fields and may run only
 * once.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class DefaultSignActivity_ViewBinding implements Unbinder {
  private DefaultSignActivity target;

  private View view7f0a0118;

  private View view7f0a0572;

  private View view7f0a047e;

  public DefaultSignActivity_ViewBinding(DefaultSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultSignActivity_ViewBinding(final DefaultSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.only_switch, "field 'only_switch' and method 'onClick'");
    target.only_switch = Utils.castView(view, R.id.only_switch, "field 'only_switch'", Switch.class);
    view7f0a0572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_switch, "field 'lock_switch' and method 'onClick'");
    target.lock_switch = Utils.castView(view, R.id.lock_switch, "field 'lock_switch'", Switch.class);
    view7f0a047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is only a click target, so no activity field is set for it.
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
    DefaultSignActivity target = this.target;
    // The first call nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.only_switch = null;
    target.lock_switch = null;

    // Detaching the listeners stops them from calling onClick on an activity whose views were
    // released.
    view7f0a0572.setOnClickListener(null);
    view7f0a0572 = null;
    view7f0a047e.setOnClickListener(null);
    view7f0a047e = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
