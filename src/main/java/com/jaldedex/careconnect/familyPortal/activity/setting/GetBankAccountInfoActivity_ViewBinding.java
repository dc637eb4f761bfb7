/*
 * Looks up the activity's web view and title views under a root view and routes clicks on the back
 * view to the activity's onClick through a debouncing listener. unbind reverses all of this and
 * may run only once.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Binds GetBankAccountInfoActivity's 2 annotated views and sends clicks on 1 view to onClick. unbind clears them again.
 */
public class GetBankAccountInfoActivity_ViewBinding implements Unbinder {
  private GetBankAccountInfoActivity target;

  private View viewBack;

  @UiThread
  public GetBankAccountInfoActivity_ViewBinding(GetBankAccountInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBankAccountInfoActivity_ViewBinding(final GetBankAccountInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back view is kept in viewBack only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    GetBankAccountInfoActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwebView = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
