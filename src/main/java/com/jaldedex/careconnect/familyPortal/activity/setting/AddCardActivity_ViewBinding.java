/*
 * Looks up card_input_widget, nickname and title under the root, then wires back and save to
 * onClick through debouncing listeners. unbind nulls the fields and removes both listeners, and
 * throws if it runs twice.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.stripe.android.view.CardInputWidget;

/**
 * Binds AddCardActivity's 3 annotated views and sends clicks on 2 views to onClick. unbind clears them again.
 */
public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated unbind is caught.
   */
  private AddCardActivity target;

  private View viewBack;
  private View viewSave;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // The root is the window's decor view, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // The class argument is checked, so a view under this id that is not a CardInputWidget throws.
    target.card_input_widget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'card_input_widget'", CardInputWidget.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back view uses R.id.back, not navBack.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The listener is debounced, so further clicks are ignored until the UI thread re-enables
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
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
    AddCardActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_input_widget = null;
    target.nickname = null;
    target.title = null;

    // Clearing the listeners stops the views from holding the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
