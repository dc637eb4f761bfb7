/*
 * Connects GetStartActivity to its views: the constructor finds setup_list and the back view under
 * a root view, stores the list on the activity, and routes back clicks to the activity's onClick.
 * unbind undoes both. The one-argument form uses the window's decor view as root, so it must run
 * after the content view is set.
 */
package com.jaldedex.careconnect.familyPortal.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Binds GetStartActivity's 1 annotated view and sends clicks on 1 view to onClick. unbind clears them again.
 */
public class GetStartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind call finds null and throws.
   */
  private GetStartActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View viewBack;

  @UiThread
  public GetStartActivity_ViewBinding(GetStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetStartActivity_ViewBinding(final GetStartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.setup_list is absent from the root or is not a RecyclerView; the message
    // names the field.
    target.setup_list = Utils.findRequiredViewAsType(source, R.id.setup_list, "field 'setup_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores a click that comes in while an earlier debounced click is
    // still being handled, so a double tap calls onClick once.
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
    GetStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setup_list = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
