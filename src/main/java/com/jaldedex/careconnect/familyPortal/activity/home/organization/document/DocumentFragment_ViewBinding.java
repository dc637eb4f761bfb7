package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds DocumentFragment's 20 annotated views and sends clicks on 9 views to onClick. unbind clears them again.
 */
public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;

  private View viewBack;
  private View viewReceivedTxt;
  private View viewUploadedTxt;
  private View viewNomsgLayout;
  private View viewFilterStatus;
  private View viewFilterReceiveDateFrom;
  private View viewFilterReceiveDateTo;
  private View viewFilter;
  private View viewCancelFilter;

  @UiThread
  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.received_txt, "field 'received' and method 'onClick'");
    target.received = Utils.castView(view, R.id.received_txt, "field 'received'", TextView.class);
    viewReceivedTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploaded_txt, "field 'uploaded' and method 'onClick'");
    target.uploaded = Utils.castView(view, R.id.uploaded_txt, "field 'uploaded'", TextView.class);
    viewUploadedTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.received_date_from = Utils.findRequiredViewAsType(source, R.id.received_date_from, "field 'received_date_from'", TextView.class);
    target.received_date_to = Utils.findRequiredViewAsType(source, R.id.received_date_to, "field 'received_date_to'", TextView.class);
    target.condition_view = Utils.findRequiredViewAsType(source, R.id.condition_view, "field 'condition_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_receive_date_from, "field 'filter_receive_date_from' and method 'onClick'");
    target.filter_receive_date_from = Utils.castView(view, R.id.filter_receive_date_from, "field 'filter_receive_date_from'", RelativeLayout.class);
    viewFilterReceiveDateFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_receive_date_to, "field 'filter_receive_date_to' and method 'onClick'");
    target.filter_receive_date_to = Utils.castView(view, R.id.filter_receive_date_to, "field 'filter_receive_date_to'", RelativeLayout.class);
    viewFilterReceiveDateTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mitemDocuments = Utils.findRequiredViewAsType(source, R.id.itemDocuments, "field 'mitemDocuments'", RecyclerView.class);
    target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.nomsg_layout, "field 'nomsg_layout' and method 'onClick'");
    target.nomsg_layout = Utils.castView(view, R.id.nomsg_layout, "field 'nomsg_layout'", RelativeLayout.class);
    viewNomsgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_status, "field 'filter_status' and method 'onClick'");
    target.filter_status = Utils.castView(view, R.id.filter_status, "field 'filter_status'", RelativeLayout.class);
    viewFilterStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.segment_view = Utils.findRequiredViewAsType(source, R.id.segment_view, "field 'segment_view'", LinearLayout.class);
    target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter_img' and method 'onClick'");
    target.filter_img = Utils.castView(view, R.id.filter, "field 'filter_img'", ImageView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'onClick'");
    viewCancelFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.received = null;
    target.uploaded = null;
    target.received_date_from = null;
    target.received_date_to = null;
    target.condition_view = null;
    target.filter_receive_date_from = null;
    target.filter_receive_date_to = null;
    target.mitemDocuments = null;
    target.mrefresh_layout = null;
    target.nomsg_layout = null;
    target.no_data = null;
    target.status = null;
    target.filter_status = null;
    target.segment_view = null;
    target.filter_view = null;
    target.header = null;
    target.content_view = null;
    target.filter_img = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReceivedTxt.setOnClickListener(null);
    viewReceivedTxt = null;
    viewUploadedTxt.setOnClickListener(null);
    viewUploadedTxt = null;
    viewNomsgLayout.setOnClickListener(null);
    viewNomsgLayout = null;
    viewFilterStatus.setOnClickListener(null);
    viewFilterStatus = null;
    viewFilterReceiveDateFrom.setOnClickListener(null);
    viewFilterReceiveDateFrom = null;
    viewFilterReceiveDateTo.setOnClickListener(null);
    viewFilterReceiveDateTo = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewCancelFilter.setOnClickListener(null);
    viewCancelFilter = null;
  }
}
