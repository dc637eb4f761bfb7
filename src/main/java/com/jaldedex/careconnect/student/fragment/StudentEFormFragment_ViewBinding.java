/*
 * Finds the views that StudentEFormFragment uses under the given layout root, stores them in its
 * fields, and sends clicks on two of them to its onClick. The constructor binds everything at once
 * and fails at the first required view that is missing or has the wrong type. unbind undoes this
 * and may run only once.
 */
package com.jaldedex.careconnect.student.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class StudentEFormFragment_ViewBinding implements Unbinder {
  private StudentEFormFragment target;

  /**
   * Kept only so unbind can remove the click listener from nomsg_layout.
   */
  private View view7f0a0540;

  private View view7f0a0163;

  public StudentEFormFragment_ViewBinding(final StudentEFormFragment target, View source) {
    this.target = target;

    View view;
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", LinearLayoutCompat.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    target.mitemDocuments = Utils.findRequiredViewAsType(source, R.id.itemDocuments, "field 'mitemDocuments'", RecyclerView.class);
    // nomsg_layout is both a field and a click source, so it is fetched once as a plain View, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.nomsg_layout, "field 'nomsg_layout' and method 'onClick'");
    target.nomsg_layout = Utils.castView(view, R.id.nomsg_layout, "field 'nomsg_layout'", RelativeLayout.class);
    view7f0a0540 = view;
    // Rapid repeat taps are debounced, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    // cancel_filter gets only a listener; onClick tells it from nomsg_layout by the View it
    // receives.
    view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'onClick'");
    view7f0a0163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudentEFormFragment target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_view = null;
    target.search_view = null;
    target.mrefresh_layout = null;
    target.mitemDocuments = null;
    target.nomsg_layout = null;
    target.no_data = null;
    target.content_view = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    view7f0a0540.setOnClickListener(null);
    view7f0a0540 = null;
    view7f0a0163.setOnClickListener(null);
    view7f0a0163 = null;
  }
}
