/*
 * Declares the typed holder for the fragment_all_doc layout: three image views, the content
 * container, two text views, and the bindable document model that a subclass turns into view
 * state. Callers create it through the inflate overloads, which all end in inflateInternal with
 * this layout, or attach it to an already inflated view through bind. The concrete subclass must
 * implement setDocument. getDocument only returns the last stored model.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;

public abstract class FragmentAllDocBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDocDownload;

  @NonNull
  public final ImageView ivDocEdit;

  @NonNull
  public final ImageView ivDocUpload;

  @NonNull
  public final LinearLayoutCompat llcDocContent;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvDocumentName1;

  /**
   * Written only through the subclass's setDocument. Null is allowed, and it makes the binding
   * pass show default state.
   */
  @Bindable
  protected DocumentAllModel mDocument;

  protected FragmentAllDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDocDownload, ImageView ivDocEdit, ImageView ivDocUpload,
      LinearLayoutCompat llcDocContent, TextView tvDocumentName, TextView tvDocumentName1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDocDownload = ivDocDownload;
    this.ivDocEdit = ivDocEdit;
    this.ivDocUpload = ivDocUpload;
    this.llcDocContent = llcDocContent;
    this.tvDocumentName = tvDocumentName;
    this.tvDocumentName1 = tvDocumentName1;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setDocument(@Nullable DocumentAllModel document);

  @Nullable
  public DocumentAllModel getDocument() {
    return mDocument;
  }

  @NonNull
  public static FragmentAllDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. The new root is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllDocBinding>inflateInternal(inflater, R.layout.fragment_all_doc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAllDocBinding>inflateInternal(inflater, R.layout.fragment_all_doc, null, false, component);
  }

  public static FragmentAllDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllDocBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_all_doc layout.
    return (FragmentAllDocBinding)bind(component, view, R.layout.fragment_all_doc);
  }
}
