/*
 * Connects the views of a user profile screen to a UserProfileActivity and sends clicks from
 * eleven of those views to the activity's single onClick method. The constructor looks up each
 * view by resource ID under a root view. It fills twelve display fields and two editable-row
 * fields on the activity. It also keeps its own reference to every clickable view so that the
 * listeners can be removed later. unbind can succeed only once per instance; it clears the
 * activity's fields and detaches every listener set here.
 */
package com.jaldedex.careconnect.activity.setting.setting.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here means the bindings have already
   * been cleared.
   */
  private UserProfileActivity target;

  /**
   * This field and the ten like it hold the clickable views so unbind can detach their listeners,
   * since most of these views have no field on the activity.
   */
  private View view2131689719;

  private View view2131689721;

  private View view2131689725;

  private View view2131689726;

  private View view2131689727;

  private View view2131689728;

  private View view2131689729;

  private View view2131689730;

  private View view2131689731;

  private View view2131689732;

  private View view2131689733;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", ImageView.class);
    target.pin_code = Utils.findRequiredViewAsType(source, R.id.pin_code, "field 'pin_code'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.contact_method = Utils.findRequiredViewAsType(source, R.id.contact_method, "field 'contact_method'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.cell = Utils.findRequiredViewAsType(source, R.id.cell, "field 'cell'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // The view is looked up once and then cast, so the same instance both fills the activity field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.edit_language, "field 'edit_language' and method 'onClick'");
    target.edit_language = Utils.castView(view, R.id.edit_language, "field 'edit_language'", RelativeLayout.class);
    view2131689719 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity must tell the views apart by the
        // ID of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_contact_method, "field 'edit_contact_method' and method 'onClick'");
    target.edit_contact_method = Utils.castView(view, R.id.edit_contact_method, "field 'edit_contact_method'", RelativeLayout.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, each clickable view has no field on the activity, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "method 'onClick'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "method 'onClick'");
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_title, "method 'onClick'");
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_email, "method 'onClick'");
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_cell, "method 'onClick'");
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_phone, "method 'onClick'");
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address, "method 'onClick'");
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onClick'");
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the same bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call fails fast at the check
    // above.
    this.target = null;

    // The activity keeps its fields, but after this they no longer point at the views.
    target.content_view = null;
    target.profile = null;
    target.pin_code = null;
    target.account = null;
    target.name = null;
    target.title = null;
    target.language = null;
    target.contact_method = null;
    target.email = null;
    target.cell = null;
    target.phone = null;
    target.address = null;
    target.edit_language = null;
    target.edit_contact_method = null;

    // Each anonymous listener captures target, so detaching it stops the views from keeping the
    // activity reachable.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689733.setOnClickListener(null);
    // After this the binding keeps no views and no activity, and it cannot be bound again.
    view2131689733 = null;
  }
}
