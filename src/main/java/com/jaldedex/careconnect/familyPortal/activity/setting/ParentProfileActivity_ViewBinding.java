/*
 * Connects a ParentProfileActivity to its inflated layout. The constructor looks up each required
 * view by id and stores eleven of them in the activity's fields. It also attaches debouncing click
 * listeners to ten views, all of which forward to the activity's single onClick method. The
 * binding keeps its own references to those ten clickable views so that unbind can later detach
 * their listeners and clear the activity's fields; a second unbind throws.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class ParentProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private ParentProfileActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can remove
   * listeners even from views the activity has no field for, such as back or photo.
   */
  private View viewEditLanguage;

  private View viewEditContactMethod;

  private View viewBack;

  private View viewPhoto;

  private View viewEditName;

  private View viewEditEmail;

  private View viewEditCell;

  private View viewEditPhone;

  private View viewEditAddress;

  private View viewChangePassword;

  /**
   * Binds against the window's decor view, so the layout must already be set on the activity, or
   * the required lookups below fail.
   */
  public ParentProfileActivity_ViewBinding(ParentProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentProfileActivity_ViewBinding(final ParentProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RelativeLayout; the
    // quoted text names the field in that error.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.contact_method = Utils.findRequiredViewAsType(source, R.id.contact_method, "field 'contact_method'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.cell = Utils.findRequiredViewAsType(source, R.id.cell, "field 'cell'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // edit_language is both a field and a click target, so it is found once, cast for the field,
    // and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.edit_language, "field 'edit_language' and method 'onClick'");
    target.edit_language = Utils.castView(view, R.id.edit_language, "field 'edit_language'", RelativeLayout.class);
    viewEditLanguage = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap reaches onClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the tapped view, so the activity must tell
        // the actions apart by that view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_contact_method, "field 'edit_contact_method' and method 'onClick'");
    target.edit_contact_method = Utils.castView(view, R.id.edit_contact_method, "field 'edit_contact_method'", RelativeLayout.class);
    viewEditContactMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back has no activity field; only the listener and the local reference are set up.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "method 'onClick'");
    viewEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_email, "method 'onClick'");
    viewEditEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_cell, "method 'onClick'");
    viewEditCell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_phone, "method 'onClick'");
    viewEditPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address, "method 'onClick'");
    viewEditAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onClick'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParentProfileActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer holds the activity even though the
    // local copy is still used below.
    this.target = null;

    // After this, activity code that touches these fields sees null rather than views from a
    // torn-down layout.
    target.content_view = null;
    target.profile = null;
    target.name = null;
    target.language = null;
    target.contact_method = null;
    target.email = null;
    target.cell = null;
    target.phone = null;
    target.address = null;
    target.edit_language = null;
    target.edit_contact_method = null;

    // Each anonymous listener captures the target, so removing the listeners stops these views
    // from keeping the activity reachable.
    viewEditLanguage.setOnClickListener(null);
    viewEditLanguage = null;
    viewEditContactMethod.setOnClickListener(null);
    viewEditContactMethod = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewEditName.setOnClickListener(null);
    viewEditName = null;
    viewEditEmail.setOnClickListener(null);
    viewEditEmail = null;
    viewEditCell.setOnClickListener(null);
    viewEditCell = null;
    viewEditPhone.setOnClickListener(null);
    viewEditPhone = null;
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
