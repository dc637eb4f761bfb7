/*
 * Connects NewApplicationActivity to its views: container, title and subtitle are found under a
 * root and stored on the activity, and the back and refresh views forward taps to its onClick.
 * unbind reverses this exactly once; a second call throws. The one-argument constructor searches
 * the window's decor view, so it needs the content view already set.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.application;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Binds NewApplicationActivity's 3 annotated views and sends clicks on 2 views to onClick. unbind clears them again.
 */
public class NewApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses its null state to reject a second call.
   */
  private NewApplicationActivity target;

  /**
   * Exist only so unbind can remove the two listeners it installed.
   */
  private View viewBack;
  private View viewRefresh;

  @UiThread
  public NewApplicationActivity_ViewBinding(NewApplicationActivity target) {
    // Uses the whole window as search root, so these ids must be unique in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewApplicationActivity_ViewBinding(final NewApplicationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and refresh share one onClick, so that method must switch on the view id.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onClick'");
    viewRefresh = view;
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
    NewApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw.
    this.target = null;

    target.container = null;
    target.title = null;
    target.subtitle = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
