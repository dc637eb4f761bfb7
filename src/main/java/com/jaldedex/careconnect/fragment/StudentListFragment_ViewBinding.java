/*
 * Binds a StudentListFragment to its layout. The constructor resolves eleven views into the
 * fragment's fields and attaches a debounced click listener to six views, all of which forward to
 * the fragment's onClick. filter and add are stored in fields and are also clickable, while
 * select_classroom, cancel_filter, filter_tag and filter_status are wired only for clicks. unbind
 * reverses all of this once: it nulls the fields, detaches each listener and clears the kept
 * views, and it throws if the bindings were already cleared.
 */
package com.jaldedex.careconnect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class StudentListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private StudentListFragment target;

  /**
   * Each of these fields holds a clicked view only so unbind can detach its listener; none is read
   * anywhere else in this class.
   */
  private View view7f0a033c;

  private View view7f0a00af;

  private View view7f0a071a;

  private View view7f0a0163;

  private View view7f0a0348;

  private View view7f0a0346;

  public StudentListFragment_ViewBinding(final StudentListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws for any ID missing from the inflated layout, naming the field
    // from the description string. Layout changes must therefore keep every ID used here.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // findRequiredView followed by castView is used because the same view is needed both as a
    // typed fragment field and as the holder of a listener.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'onClick'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    view7f0a033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout ID is refresh_layout while the fragment field is mrefresh_layout, so renaming
    // either side must keep this line in step.
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.student_list = Utils.findRequiredViewAsType(source, R.id.student_list, "field 'student_list'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", LinearLayout.class);
    target.condition_view = Utils.findRequiredViewAsType(source, R.id.condition_view, "field 'condition_view'", LinearLayout.class);
    target.nomsg_layout = Utils.findRequiredViewAsType(source, R.id.nomsg_layout, "field 'nomsg_layout'", RelativeLayout.class);
    // From here on the views get no field. The fragment learns about them only through the clicked
    // view passed to onClick.
    view = Utils.findRequiredView(source, R.id.select_classroom, "method 'onClick'");
    view7f0a071a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same onClick receives taps from all six views, so it must branch on which view was
        // clicked.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'onClick'");
    view7f0a0163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tag, "method 'onClick'");
    view7f0a0348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_status, "method 'onClick'");
    view7f0a0346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudentListFragment target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to the views, so it can
    // outlive its view hierarchy.
    target.content_view = null;
    target.title = null;
    target.subtitle = null;
    target.filter = null;
    target.add = null;
    target.mrefresh_layout = null;
    target.student_list = null;
    target.header = null;
    target.filter_view = null;
    target.condition_view = null;
    target.nomsg_layout = null;

    // Each anonymous listener keeps a reference to the fragment, so every listener is removed
    // before its view field is cleared.
    view7f0a033c.setOnClickListener(null);
    view7f0a033c = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a071a.setOnClickListener(null);
    view7f0a071a = null;
    view7f0a0163.setOnClickListener(null);
    view7f0a0163 = null;
    view7f0a0348.setOnClickListener(null);
    view7f0a0348 = null;
    view7f0a0346.setOnClickListener(null);
    view7f0a0346 = null;
  }
}
