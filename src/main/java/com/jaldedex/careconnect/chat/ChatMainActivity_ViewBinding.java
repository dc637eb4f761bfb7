/*
 * Binds ChatMainActivity's back view to its onClick method through ButterKnife; the required-view
 * lookup fails if the layout has no back ID. unbind detaches the listener and may be called only
 * once, because a second call finds target already null and throws.
 */
package com.jaldedex.careconnect.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class ChatMainActivity_ViewBinding implements Unbinder {
  private ChatMainActivity target;

  private View view7f0a0118;

  public ChatMainActivity_ViewBinding(ChatMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatMainActivity_ViewBinding(final ChatMainActivity target, View source) {
    this.target = target;

    View view;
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
    ChatMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
