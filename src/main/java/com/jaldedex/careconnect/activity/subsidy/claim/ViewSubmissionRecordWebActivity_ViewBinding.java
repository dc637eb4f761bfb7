/*
 * Binds ViewSubmissionRecordWebActivity's layout views to its fields with ButterKnife and sends
 * clicks on back, goto_top, tvOpenWeb and refresh to the activity's onClick. unbind removes those
 * listeners and clears the fields.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class ViewSubmissionRecordWebActivity_ViewBinding implements Unbinder {
  private ViewSubmissionRecordWebActivity target;

  private View view2131363970;

  private View view2131363370;

  private View view2131362072;

  private View view2131362702;

  /**
   * Looks views up from the window's decor view, so it must run after the activity has set its
   * content view.
   */
  public ViewSubmissionRecordWebActivity_ViewBinding(ViewSubmissionRecordWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewSubmissionRecordWebActivity_ViewBinding(final ViewSubmissionRecordWebActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type.
    target.webview_container = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webview_container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each clickable view is kept in a field so unbind can remove its listener.
    // DebouncingOnClickListener drops a second click that follows the first too closely.
    view = Utils.findRequiredView(source, R.id.tvOpenWeb, "field 'tvOpenWeb' and method 'onClick'");
    target.tvOpenWeb = Utils.castView(view, R.id.tvOpenWeb, "field 'tvOpenWeb'", ImageView.class);
    view2131363970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    view2131363370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131362072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_top, "method 'onClick'");
    view2131362702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewSubmissionRecordWebActivity target = this.target;
    // unbind may run only once; a second call throws. It then nulls the fields so the activity no
    // longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_container = null;
    target.title = null;
    target.tvOpenWeb = null;
    target.refresh = null;

    view2131363970.setOnClickListener(null);
    view2131363970 = null;
    view2131363370.setOnClickListener(null);
    view2131363370 = null;
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
    view2131362702.setOnClickListener(null);
    view2131362702 = null;
  }
}
