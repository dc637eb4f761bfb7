/*
 * Fills LinkActivity's eight view fields from its layout by id, throwing if a view is missing or
 * of the wrong type, and clears them again in unbind. Unlike the DoneLinkParentActivity binding,
 * it registers no click listeners, because LinkActivity sets those itself in setClick.
 */
package com.jaldedex.careconnect.familyPortal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.ntb.ClearableEditText;

public class LinkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LinkActivity target;

  @UiThread
  public LinkActivity_ViewBinding(LinkActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkActivity_ViewBinding(LinkActivity target, View source) {
    this.target = target;

    // These fields must be filled before LinkActivity.setClick runs, because setClick registers
    // listeners on them.
    target.minvitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'minvitation_code'", ClearableEditText.class);
    target.msubmit_code = Utils.findRequiredViewAsType(source, R.id.submit_code, "field 'msubmit_code'", TextView.class);
    target.mlayout_hint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'mlayout_hint'", RelativeLayout.class);
    target.maccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'maccount'", ClearableEditText.class);
    target.mre_invitation_code = Utils.findRequiredViewAsType(source, R.id.re_invitation_code, "field 'mre_invitation_code'", ClearableEditText.class);
    target.mre_submit = Utils.findRequiredViewAsType(source, R.id.re_submit, "field 'mre_submit'", TextView.class);
    target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageView.class);
    target.mcancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mcancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views it no longer uses.
    target.minvitation_code = null;
    target.msubmit_code = null;
    target.mlayout_hint = null;
    target.maccount = null;
    target.mre_invitation_code = null;
    target.mre_submit = null;
    target.navBack = null;
    target.mcancel = null;
  }
}
