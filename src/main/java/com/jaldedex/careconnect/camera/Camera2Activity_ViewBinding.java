/*
 * Connects a Camera2Activity's views to its fields and sends clicks on six of them to the
 * activity's onClick, then undoes all of that in unbind. The constructor looks up each required
 * view under the given root, casts it to the field's type and stores it on the target. It also
 * keeps its own reference to every clickable view so that unbind can detach that view's listener.
 * unbind may run only once, because it clears target first and a second call finds it null.
 */
package com.jaldedex.careconnect.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.AutoFitTextureView;

public class Camera2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private Camera2Activity target;

  /**
   * This field and the five like it hold the clickable views only so unbind can remove their
   * listeners without looking the views up again.
   */
  private View view7f0a07f7;

  private View view7f0a0797;

  private View view7f0a018a;

  private View view7f0a0685;

  private View view7f0a015f;

  private View view7f0a08bb;

  /**
   * Uses the window's decor view as the root, so the id lookups search the activity's whole view
   * tree.
   */
  public Camera2Activity_ViewBinding(Camera2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Camera2Activity_ViewBinding(final Camera2Activity target, View source) {
    this.target = target;

    target.mcount_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mcount_down'", TextView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture, "field 'textureView'", AutoFitTextureView.class);
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; the same view then serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'mtake_photo' and method 'onClick'");
    target.mtake_photo = Utils.castView(view, R.id.take_photo, "field 'mtake_photo'", TextView.class);
    view7f0a07f7 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before handing
    // the view to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mpreview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'mpreview_image'", ImageView.class);
    target.mpreview_view = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mpreview_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'mstart' and method 'onClick'");
    target.mstart = Utils.castView(view, R.id.start, "field 'mstart'", ImageView.class);
    view7f0a0797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_orientation, "field 'mchange_orientation' and method 'onClick'");
    target.mchange_orientation = Utils.castView(view, R.id.change_orientation, "field 'mchange_orientation'", ImageView.class);
    view7f0a018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retake, "field 'mretake' and method 'onClick'");
    target.mretake = Utils.castView(view, R.id.retake, "field 'mretake'", TextView.class);
    view7f0a0685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_photo, "field 'muse_photo' and method 'onClick'");
    target.muse_photo = Utils.castView(view, R.id.use_photo, "field 'muse_photo'", TextView.class);
    view7f0a08bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mcancel' and method 'onClick'");
    target.mcancel = Utils.castView(view, R.id.cancel, "field 'mcancel'", TextView.class);
    view7f0a015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Camera2Activity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of dereferencing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcount_down = null;
    target.textureView = null;
    target.mtake_photo = null;
    target.mpreview_image = null;
    target.mpreview_view = null;
    target.mstart = null;
    target.mchange_orientation = null;
    target.mretake = null;
    target.muse_photo = null;
    target.mcancel = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the binding does not keep it alive.
    view7f0a07f7.setOnClickListener(null);
    view7f0a07f7 = null;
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
  }
}
