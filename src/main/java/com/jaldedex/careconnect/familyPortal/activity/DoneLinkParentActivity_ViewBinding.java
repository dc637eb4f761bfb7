/*
 * Connects DoneLinkParentActivity's three view fields to its layout by id and sends clicks on
 * confirmLink and navBack to the activity's onClick through debouncing listeners. The lookups
 * throw if a view is missing or of the wrong type. unbind reverses all of this and may only run
 * once.
 */
package com.jaldedex.careconnect.familyPortal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class DoneLinkParentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DoneLinkParentActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a01ed;

  private View view7f0a050b;

  @UiThread
  public DoneLinkParentActivity_ViewBinding(DoneLinkParentActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneLinkParentActivity_ViewBinding(final DoneLinkParentActivity target, View source) {
    this.target = target;

    View view;
    target.mcustomerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'mcustomerName'", TextView.class);
    target.mcustomerImage = Utils.findRequiredViewAsType(source, R.id.customerImage, "field 'mcustomerImage'", ImageView.class);
    // confirmLink is both a bound field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.confirmLink, "field 'mconfirm' and method 'onClick'");
    target.mconfirm = Utils.castView(view, R.id.confirmLink, "field 'mconfirm'", TextView.class);
    view7f0a01ed = view;
    // The debouncing listener suppresses rapid repeated clicks, so one fast double tap cannot
    // start two link requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    view7f0a050b = view;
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
    DoneLinkParentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcustomerName = null;
    target.mcustomerImage = null;
    target.mconfirm = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    view7f0a01ed.setOnClickListener(null);
    view7f0a01ed = null;
    view7f0a050b.setOnClickListener(null);
    view7f0a050b = null;
  }
}
