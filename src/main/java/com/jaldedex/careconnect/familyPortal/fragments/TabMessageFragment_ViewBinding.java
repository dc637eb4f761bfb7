/*
 * Looks up TabMessageFragment's web view and content layout under the given source view, assigns
 * them to its fields, and nulls them again in unbind. There is only the constructor that takes a
 * source view, because a fragment has no window of its own to search.
 */
package com.jaldedex.careconnect.familyPortal.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Binds TabMessageFragment's 2 annotated views. unbind clears them again.
 */
public class TabMessageFragment_ViewBinding implements Unbinder {
  private TabMessageFragment target;

  @UiThread
  public TabMessageFragment_ViewBinding(TabMessageFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled on the first call, so a second unbind throws.
    this.target = null;

    target.webview = null;
    target.content_view = null;
  }
}
