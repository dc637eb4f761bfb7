/*
 * Connects WebEnterPinActivity to its layout. The constructor binds the webview field and sends
 * clicks on the back view to the activity's onClick. unbind nulls the field, removes the listener
 * and throws if it has already run.
 */
package com.jaldedex.careconnect.activity.attendance;

import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class WebEnterPinActivity_ViewBinding implements Unbinder {
  private WebEnterPinActivity target;

  /**
   * back has no activity field, so this reference is the only way unbind can detach its listener.
   */
  private View viewBack;

  public WebEnterPinActivity_ViewBinding(WebEnterPinActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WebEnterPinActivity_ViewBinding(final WebEnterPinActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the webview id is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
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
  public void unbind() {
    WebEnterPinActivity target = this.target;
    // Nulling target first makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
