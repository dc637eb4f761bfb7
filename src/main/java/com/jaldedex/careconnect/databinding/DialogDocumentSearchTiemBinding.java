/*
 * Declares the binding for the document time-search dialog layout, which has no bound variables
 * and only exposes two TextViews and a RecyclerView found by id. Static factories inflate
 * R.layout.dialog_document_search_tiem or wrap a tree already inflated from it, and
 * DialogDocumentSearchTiemBindingImpl builds the concrete instance.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

public abstract class DialogDocumentSearchTiemBinding extends ViewDataBinding {
  /**
   * Fixed at construction. Since the layout binds no values, any content or listener on these
   * views has to be set by the caller.
   */
  @NonNull
  public final TextView llcTimeCancel;

  @NonNull
  public final RecyclerView rlcDocumentTimes;

  @NonNull
  public final TextView tvDocumentTitle;

  /**
   * Receives views already resolved by id in the Impl, which passes 0 for _localFieldCount.
   */
  protected DialogDocumentSearchTiemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView llcTimeCancel, RecyclerView rlcDocumentTimes,
      TextView tvDocumentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llcTimeCancel = llcTimeCancel;
    this.rlcDocumentTimes = rlcDocumentTimes;
    this.tvDocumentTitle = tvDocumentTitle;
  }

  /**
   * Uses the default component; when attachToRoot is true the new tree is added to root.
   */
  @NonNull
  public static DialogDocumentSearchTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDocumentSearchTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDocumentSearchTiemBinding>inflateInternal(inflater, R.layout.dialog_document_search_tiem, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static DialogDocumentSearchTiemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDocumentSearchTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDocumentSearchTiemBinding>inflateInternal(inflater, R.layout.dialog_document_search_tiem, null, false, component);
  }

  /**
   * Wraps an existing view tree from this layout instead of inflating a new one.
   */
  public static DialogDocumentSearchTiemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDocumentSearchTiemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDocumentSearchTiemBinding)bind(component, view, R.layout.dialog_document_search_tiem);
  }
}
