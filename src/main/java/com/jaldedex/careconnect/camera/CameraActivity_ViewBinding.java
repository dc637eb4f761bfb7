/*
 * Wires the views of CameraActivity's layout to its fields with ButterKnife and routes clicks on
 * six of them to the activity's single onClick method. The constructor looks up each required view
 * under the given root and casts it to the field's type. For each clickable view it also keeps its
 * own reference, so unbind can detach the listener later. unbind may run only once; afterwards the
 * activity's view fields are null and the clickable views no longer call back into it.
 */
package com.jaldedex.careconnect.camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared, so a second unbind
   * throws.
   */
  private CameraActivity target;

  /**
   * The six View fields below hold the clickable views apart from the activity's fields, so unbind
   * can still remove their listeners after those fields are nulled.
   */
  private View view7f0a0797;

  private View view7f0a018a;

  private View view7f0a0685;

  private View view7f0a08bb;

  private View view7f0a015f;

  private View view7f0a07f7;

  /**
   * Uses the window's decor view as the lookup root, so every bound ID must exist in the
   * activity's hierarchy once its layout has been set.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw an exception naming the field when an ID is absent or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.msurface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'msurface_view'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'mstart' and method 'onClick'");
    target.mstart = Utils.castView(view, R.id.start, "field 'mstart'", ImageView.class);
    view7f0a0797 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick; every clickable view
    // forwards to the same target.onClick, which has to tell them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_orientation, "field 'mchange_orientation' and method 'onClick'");
    target.mchange_orientation = Utils.castView(view, R.id.change_orientation, "field 'mchange_orientation'", ImageView.class);
    view7f0a018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retake, "field 'mretake' and method 'onClick'");
    target.mretake = Utils.castView(view, R.id.retake, "field 'mretake'", TextView.class);
    view7f0a0685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_photo, "field 'muse_photo' and method 'onClick'");
    target.muse_photo = Utils.castView(view, R.id.use_photo, "field 'muse_photo'", TextView.class);
    view7f0a08bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mcancel' and method 'onClick'");
    target.mcancel = Utils.castView(view, R.id.cancel, "field 'mcancel'", TextView.class);
    view7f0a015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'mtake_photo' and method 'onClick'");
    target.mtake_photo = Utils.castView(view, R.id.take_photo, "field 'mtake_photo'", TextView.class);
    view7f0a07f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mcount_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mcount_down'", TextView.class);
    target.mpreview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'mpreview_image'", ImageView.class);
    target.mpreview_view = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mpreview_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The guard only works because this.target is cleared right after it, so a repeated call finds
    // null and throws.
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msurface_view = null;
    target.mstart = null;
    target.mchange_orientation = null;
    target.mretake = null;
    target.muse_photo = null;
    target.mcancel = null;
    target.mtake_photo = null;
    target.mcount_down = null;
    target.mpreview_image = null;
    target.mpreview_view = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view7f0a0797.setOnClickListener(null);
    view7f0a0797 = null;
    view7f0a018a.setOnClickListener(null);
    view7f0a018a = null;
    view7f0a0685.setOnClickListener(null);
    view7f0a0685 = null;
    view7f0a08bb.setOnClickListener(null);
    view7f0a08bb = null;
    view7f0a015f.setOnClickListener(null);
    view7f0a015f = null;
    view7f0a07f7.setOnClickListener(null);
    view7f0a07f7 = null;
  }
}
