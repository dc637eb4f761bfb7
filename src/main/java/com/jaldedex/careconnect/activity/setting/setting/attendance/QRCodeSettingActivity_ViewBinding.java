/*
 * Binds QRCodeSettingActivity's view fields to views found under a source view, sends taps on
 * seven views to the activity's single onClick(View), and undoes both in unbind. The one-argument
 * constructor uses the activity window's decor view as the source, so the layout must already be
 * set. The two-argument constructor does every lookup and listener setup. Each clicked view is
 * also kept in a field here so that unbind can detach its listener later. unbind works once, and
 * the target field serves as the bound or unbound marker.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class QRCodeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private QRCodeSettingActivity target;

  /**
   * These view fields hold each click target only so that unbind can remove its listener; views
   * with no click method get no such field.
   */
  private View view7f0a0283;

  private View view7f0a0612;

  private View view7f0a0284;

  private View view7f0a0362;

  private View view7f0a0118;

  private View view7f0a0728;

  private View view7f0a0828;

  public QRCodeSettingActivity_ViewBinding(QRCodeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeSettingActivity_ViewBinding(final QRCodeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is not found under source; the
    // quoted text only names the member in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View and then cast,
    // so one reference serves the field, the listener and the field used by unbind.
    view = Utils.findRequiredView(source, R.id.dynamic_switch, "field 'dynamic_switch' and method 'onClick'");
    target.dynamic_switch = Utils.castView(view, R.id.dynamic_switch, "field 'dynamic_switch'", Switch.class);
    view7f0a0283 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_type_view, "field 'qrcode_type_view' and method 'onClick'");
    target.qrcode_type_view = Utils.castView(view, R.id.qrcode_type_view, "field 'qrcode_type_view'", RelativeLayout.class);
    view7f0a0612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_view, "field 'dynamic_view' and method 'onClick'");
    target.dynamic_view = Utils.castView(view, R.id.dynamic_view, "field 'dynamic_view'", RelativeLayout.class);
    view7f0a0284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cycle_time = Utils.findRequiredViewAsType(source, R.id.cycle_time, "field 'cycle_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.force_refresh, "field 'force_refresh' and method 'onClick'");
    target.force_refresh = Utils.castView(view, R.id.force_refresh, "field 'force_refresh'", TextView.class);
    view7f0a0362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cycle_time_view = Utils.findRequiredViewAsType(source, R.id.cycle_time_view, "field 'cycle_time_view'", RelativeLayout.class);
    target.time_list = Utils.findRequiredViewAsType(source, R.id.time_list, "field 'time_list'", RecyclerView.class);
    // back, select_site and time_background have no activity field; they are looked up only to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_site, "method 'onClick'");
    view7f0a0728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_background, "method 'onClick'");
    view7f0a0828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeSettingActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views after unbind.
    target.title = null;
    target.dynamic_switch = null;
    target.qrcode_type_view = null;
    target.type = null;
    target.dynamic_view = null;
    target.cycle_time = null;
    target.force_refresh = null;
    target.cycle_time_view = null;
    target.time_list = null;

    // Removing each listener drops the anonymous listener, which captures target, from its view.
    view7f0a0283.setOnClickListener(null);
    view7f0a0283 = null;
    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
    view7f0a0284.setOnClickListener(null);
    view7f0a0284 = null;
    view7f0a0362.setOnClickListener(null);
    view7f0a0362 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a0728.setOnClickListener(null);
    view7f0a0728 = null;
    view7f0a0828.setOnClickListener(null);
    view7f0a0828 = null;
  }
}
