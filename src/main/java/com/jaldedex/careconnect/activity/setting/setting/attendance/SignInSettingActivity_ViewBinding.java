/*
 * Binds SignInSettingActivity's five view fields to views under a source view and attaches
 * debounced click listeners to seven views, each calling the activity's onClick(View); unbind
 * reverses this. The one-argument constructor searches the activity window's decor view, so the
 * layout must already be set. Each clicked view is held in its own field so that unbind can detach
 * its listener, and a second unbind throws.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class SignInSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a repeated call.
   */
  private SignInSettingActivity target;

  private View view7f0a0572;

  private View view7f0a047e;

  private View view7f0a05ce;

  private View view7f0a0589;

  private View view7f0a0118;

  private View view7f0a0611;

  private View view7f0a0612;

  public SignInSettingActivity_ViewBinding(SignInSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInSettingActivity_ViewBinding(final SignInSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each switch is found as a View and then cast, so one reference serves the field, the click
    // listener and the unbind field; a missing id or a view of another type throws.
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
    // pin_switch and overwrite_switch also get a click listener even though onClick has no case
    // for them; the activity's checked-change listeners on these switches are separate and still
    // run.
    view = Utils.findRequiredView(source, R.id.pin_switch, "field 'pin_switch' and method 'onClick'");
    target.pin_switch = Utils.castView(view, R.id.pin_switch, "field 'pin_switch'", Switch.class);
    view7f0a05ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overwrite_switch, "field 'overwrite_switch' and method 'onClick'");
    target.overwrite_switch = Utils.castView(view, R.id.overwrite_switch, "field 'overwrite_switch'", Switch.class);
    view7f0a0589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // type is only a field, not a click target, so it gets no listener and no view field.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // back, qrcode and qrcode_type_view are click targets only; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'onClick'");
    view7f0a0611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_type_view, "method 'onClick'");
    view7f0a0612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.only_switch = null;
    target.lock_switch = null;
    target.pin_switch = null;
    target.overwrite_switch = null;
    target.type = null;

    // Removing the listeners breaks the link from each view back to target through the anonymous
    // listener.
    view7f0a0572.setOnClickListener(null);
    view7f0a0572 = null;
    view7f0a047e.setOnClickListener(null);
    view7f0a047e = null;
    view7f0a05ce.setOnClickListener(null);
    view7f0a05ce = null;
    view7f0a0589.setOnClickListener(null);
    view7f0a0589 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a0611.setOnClickListener(null);
    view7f0a0611 = null;
    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
  }
}
