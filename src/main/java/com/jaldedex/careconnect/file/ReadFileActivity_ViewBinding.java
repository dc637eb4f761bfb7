/*
 * Attaches the screen's views to the activity's fields, failing at once if one is missing or of
 * the wrong type. Taps on back and share_menu go to the activity's onClick with the tapped view.
 * unbind undoes this once; a second call throws.
 */
package com.jaldedex.careconnect.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.jaldedex.careconnect.R;

/**
 * ButterKnife binding for ReadFileActivity: the PDF view, the title, the back button, the submit
 * bar and its two buttons; taps on back and share_menu go to onClick.
 */
public class ReadFileActivity_ViewBinding implements Unbinder {
  private ReadFileActivity target;

  private View backView;
  private View shareMenuView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * lookups fail.
   */
  public ReadFileActivity_ViewBinding(ReadFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadFileActivity_ViewBinding(final ReadFileActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // This text names both uses of back and appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFormCancel = Utils.findRequiredViewAsType(source, R.id.tvFormCancel, "field 'tvFormCancel'", TextView.class);
    target.tvFormSubmit = Utils.findRequiredViewAsType(source, R.id.tvFormSubmit, "field 'tvFormSubmit'", TextView.class);
    target.llcDocBtn = Utils.findRequiredViewAsType(source, R.id.llcDocBtn, "field 'llcDocBtn'", LinearLayoutCompat.class);
    // share_menu has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.share_menu, "method 'onClick'");
    shareMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.pdfView = null;
    target.title = null;
    target.back = null;
    target.tvFormCancel = null;
    target.tvFormSubmit = null;
    target.llcDocBtn = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
    shareMenuView.setOnClickListener(null);
    shareMenuView = null;
  }
}
