/*
 * Connects EditUserAddressActiviity to its layout. It finds each needed view by id, stores it in
 * the activity's fields, and routes clicks on more_state, back and submit to the activity's
 * onClick. unbind undoes all of this and may be called only once.
 */
package com.jaldedex.careconnect.activity.setting.setting.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.LastInputEditText;

public class EditUserAddressActiviity_ViewBinding implements Unbinder {
  private EditUserAddressActiviity target;

  private View view7f0a04ed;

  private View view7f0a0118;

  private View view7f0a07b9;

  public EditUserAddressActiviity_ViewBinding(EditUserAddressActiviity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserAddressActiviity_ViewBinding(final EditUserAddressActiviity target, View source) {
    this.target = target;

    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", LastInputEditText.class);
    target.zip_code = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zip_code'", LastInputEditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", LastInputEditText.class);
    target.mstate = Utils.findRequiredViewAsType(source, R.id.state, "field 'mstate'", TextView.class);
    // more_state is both stored in a field and given a click listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.more_state, "field 'mmore_state' and method 'onClick'");
    target.mmore_state = Utils.castView(view, R.id.more_state, "field 'mmore_state'", RelativeLayout.class);
    view7f0a04ed = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, then passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view7f0a07b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserAddressActiviity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.zip_code = null;
    target.city = null;
    target.mstate = null;
    target.mmore_state = null;

    // The click listeners are removed so the views no longer refer back to the activity.
    view7f0a04ed.setOnClickListener(null);
    view7f0a04ed = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a07b9.setOnClickListener(null);
    view7f0a07b9 = null;
  }
}
