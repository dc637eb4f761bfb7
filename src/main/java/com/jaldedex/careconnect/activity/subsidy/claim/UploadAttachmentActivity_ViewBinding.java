/*
 * Binds UploadAttachmentActivity's list_view, count_label and click_button fields. Clicks on
 * click_button, back and add go to the activity's onClick through debouncing listeners. The three
 * clickable views are kept so that unbind can take their listeners off before nulling the fields,
 * and unbind works only once.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class UploadAttachmentActivity_ViewBinding implements Unbinder {
  private UploadAttachmentActivity target;

  private View view7f0a01ca;

  private View view7f0a0118;

  private View view7f0a00af;

  public UploadAttachmentActivity_ViewBinding(UploadAttachmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadAttachmentActivity_ViewBinding(final UploadAttachmentActivity target, View source) {
    this.target = target;

    View view;
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.count_label = Utils.findRequiredViewAsType(source, R.id.count_label, "field 'count_label'", TextView.class);
    // click_button is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.click_button, "field 'click_button' and method 'onClick'");
    target.click_button = Utils.castView(view, R.id.click_button, "field 'click_button'", TextView.class);
    view7f0a01ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and add are wired for clicks only and get no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadAttachmentActivity target = this.target;
    // Throws on a second call because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
    target.count_label = null;
    target.click_button = null;

    view7f0a01ca.setOnClickListener(null);
    view7f0a01ca = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
  }
}
