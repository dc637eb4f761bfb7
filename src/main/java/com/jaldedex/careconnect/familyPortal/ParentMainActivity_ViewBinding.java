/*
 * Looks up the bottom_bar, drawer_layout and nav_view views and writes them into
 * ParentMainActivity's fields. The activity stays referenced in target until unbind releases it.
 */
package com.jaldedex.careconnect.familyPortal;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.jaldedex.careconnect.R;

/**
 * Binds ParentMainActivity's 3 annotated views. unbind clears them again.
 */
public class ParentMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ParentMainActivity target;

  @UiThread
  public ParentMainActivity_ViewBinding(ParentMainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentMainActivity_ViewBinding(ParentMainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mbottom_tab_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mbottom_tab_bar'", BottomTabBar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentMainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbottom_tab_bar = null;
    target.drawer = null;
    target.navigationView = null;
  }
}
