/*
 * Binds the contact form: title, name, relationship, phone, email and address inputs, state and
 * pin text, the pickup authorization switch, profile and background images, the unlink-parent
 * panel and more. Nine clickable views are routed to the activity's single onClick. submit and
 * delete_contact are both stored in the activity and clickable; the other seven clickable views
 * are kept only here. unbind nulls every activity field, then detaches and drops each listener
 * view.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's view fields and click handlers to its layout, and releases both in unbind.
 */
public class NewAddContactActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a second unbind sees null and throws IllegalStateException.
   */
  private NewAddContactActivity target;

  /**
   * Each of these nine views holds a listener set in the constructor and is kept only so unbind
   * can remove it.
   */
  private View viewSubmit;

  private View viewDeleteContact;

  private View viewBack;

  private View viewCamera;

  private View viewMoreResponsibility;

  private View viewPickupAuthorizationView;

  private View viewMoreState;

  private View viewTvUnlinkParent;

  private View viewMoreRelationship;

  /**
   * Searches the whole window, so the content view must already be set; a missing id or wrong view
   * type throws and leaves the binding unfinished.
   */
  public NewAddContactActivity_ViewBinding(NewAddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public NewAddContactActivity_ViewBinding(final NewAddContactActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup provides both the submit field and its click target; castView throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.profile_txt = Utils.findRequiredViewAsType(source, R.id.profile_txt, "field 'profile_txt'", TextView.class);
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    // relationship is bound as an EditText, while a separate more_relationship view gets a click
    // listener below; both ids must exist in the layout.
    target.relationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'relationship'", EditText.class);
    target.pin_code = Utils.findRequiredViewAsType(source, R.id.pin_code, "field 'pin_code'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.home_phone = Utils.findRequiredViewAsType(source, R.id.home_phone, "field 'home_phone'", EditText.class);
    target.work_phone = Utils.findRequiredViewAsType(source, R.id.work_phone, "field 'work_phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.zip_code = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zip_code'", EditText.class);
    // pickup_authorization is a Switch; its row, pickup_authorization_view, gets a separate click
    // listener further down.
    target.pickup_authorization = Utils.findRequiredViewAsType(source, R.id.pickup_authorization, "field 'pickup_authorization'", Switch.class);
    target.pin_view = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pin_view'", LinearLayout.class);
    // delete_contact, like submit, is stored in the activity and also made clickable, from a
    // single lookup.
    view = Utils.findRequiredView(source, R.id.delete_contact, "field 'delete_contact' and method 'onClick'");
    target.delete_contact = Utils.castView(view, R.id.delete_contact, "field 'delete_contact'", TextView.class);
    viewDeleteContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.profile_view = Utils.findRequiredViewAsType(source, R.id.profile_view, "field 'profile_view'", RelativeLayout.class);
    target.responsibility = Utils.findRequiredViewAsType(source, R.id.responsibility, "field 'responsibility'", TextView.class);
    target.background_img = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'background_img'", ImageView.class);
    // rlUnlinkParent and teUnlinkEmail are only stored; the clickable view for this area is
    // tvUnlinkParent, bound below.
    target.rlUnlinkParent = Utils.findRequiredViewAsType(source, R.id.rlUnlinkParent, "field 'rlUnlinkParent'", RelativeLayout.class);
    target.teUnlinkEmail = Utils.findRequiredViewAsType(source, R.id.teUnlinkEmail, "field 'teUnlinkEmail'", TextView.class);
    // From here on each view is looked up only to attach a listener; the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks, so a quick double tap on submit or delete reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_responsibility, "method 'onClick'");
    viewMoreResponsibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_authorization_view, "method 'onClick'");
    viewPickupAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_state, "method 'onClick'");
    viewMoreState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnlinkParent, "method 'onClick'");
    viewTvUnlinkParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener; all nine call the same onClick, so the activity must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.more_relationship, "method 'onClick'");
    viewMoreRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddContactActivity target = this.target;
    // Reading target into a local before clearing it lets the method finish its work after marking
    // itself cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five fields set in the constructor are nulled, including submit and
    // delete_contact.
    target.title = null;
    target.submit = null;
    target.content_view = null;
    target.profile = null;
    target.profile_txt = null;
    target.first_name = null;
    target.last_name = null;
    target.relationship = null;
    target.pin_code = null;
    target.mobile = null;
    target.email = null;
    target.home_phone = null;
    target.work_phone = null;
    target.address = null;
    target.city = null;
    target.state = null;
    target.zip_code = null;
    target.pickup_authorization = null;
    target.pin_view = null;
    target.delete_contact = null;
    target.profile_view = null;
    target.responsibility = null;
    target.background_img = null;
    target.rlUnlinkParent = null;
    target.teUnlinkEmail = null;

    // Listeners come off in the order they were attached, and dropping each view reference
    // afterwards leaves the binding holding nothing.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDeleteContact.setOnClickListener(null);
    viewDeleteContact = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewMoreResponsibility.setOnClickListener(null);
    viewMoreResponsibility = null;
    viewPickupAuthorizationView.setOnClickListener(null);
    viewPickupAuthorizationView = null;
    viewMoreState.setOnClickListener(null);
    viewMoreState = null;
    viewTvUnlinkParent.setOnClickListener(null);
    viewTvUnlinkParent = null;
    viewMoreRelationship.setOnClickListener(null);
    // After this the object is spent; a fresh binding is needed to wire the activity again.
    viewMoreRelationship = null;
  }
}
