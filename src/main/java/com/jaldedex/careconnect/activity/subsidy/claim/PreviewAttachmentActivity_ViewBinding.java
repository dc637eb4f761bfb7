/*
 * Connects PreviewAttachmentActivity to its layout. The title, the ViewPager table_view,
 * menu_view, rename_view and the name edit box are stored in activity fields. Nine views get
 * debouncing click listeners that all call the activity's onClick: rename_view, back, rename,
 * delete, cancel, done, goPre, goNext and share_menu. Each of those views is kept in a field here
 * for unbind. The one-argument constructor binds against the window decor view. unbind nulls the
 * five fields, detaches all nine listeners and throws if called a second time.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class PreviewAttachmentActivity_ViewBinding implements Unbinder {
  private PreviewAttachmentActivity target;

  /**
   * Click targets kept only so unbind can detach their listeners; most have no matching field in
   * the activity.
   */
  private View view7f0a0632;

  private View view7f0a0118;

  private View view7f0a0631;

  private View view7f0a023c;

  private View view7f0a015f;

  private View view7f0a0263;

  private View view7f0a0383;

  private View view7f0a0382;

  private View view7f0a0747;

  public PreviewAttachmentActivity_ViewBinding(PreviewAttachmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewAttachmentActivity_ViewBinding(final PreviewAttachmentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.table_view = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'table_view'", ViewPager.class);
    target.menu_view = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menu_view'", RelativeLayout.class);
    // rename_view is both a stored field and a click target, so its view is found once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.rename_view, "field 'rename_view' and method 'onClick'");
    target.rename_view = Utils.castView(view, R.id.rename_view, "field 'rename_view'", RelativeLayout.class);
    view7f0a0632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // From here on views are bound for clicks only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rename and rename_view are separate ids, and each gets its own listener.
    view = Utils.findRequiredView(source, R.id.rename, "method 'onClick'");
    view7f0a0631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    view7f0a023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f0a015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    view7f0a0263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goPre, "method 'onClick'");
    view7f0a0383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goNext, "method 'onClick'");
    view7f0a0382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_menu, "method 'onClick'");
    view7f0a0747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewAttachmentActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five bound fields are cleared here; the nine listener views are handled below.
    target.title = null;
    target.table_view = null;
    target.menu_view = null;
    target.rename_view = null;
    target.name = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    view7f0a0632.setOnClickListener(null);
    view7f0a0632 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a0631.setOnClickListener(null);
    view7f0a0631 = null;
    view7f0a023c.setOnClickListener(null);
    view7f0a023c = null;
    view7f0a015f.setOnClickListener(null);
    view7f0a015f = null;
    view7f0a0263.setOnClickListener(null);
    view7f0a0263 = null;
    view7f0a0383.setOnClickListener(null);
    view7f0a0383 = null;
    view7f0a0382.setOnClickListener(null);
    view7f0a0382 = null;
    view7f0a0747.setOnClickListener(null);
    view7f0a0747 = null;
  }
}
