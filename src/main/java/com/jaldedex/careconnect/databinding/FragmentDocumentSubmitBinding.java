/*
 * Declares the typed holder for the fragment_document_submit layout: the download image view, a
 * document-name text view, and the bindable DocumentSubmitModel that a subclass maps onto the row.
 * Every inflate overload ends in inflateInternal with this layout, and bind wraps a view already
 * inflated from it. setDocument is left to the concrete subclass, and getDocument returns whatever
 * it last stored.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.model.DocumentSubmitModel;

public abstract class FragmentDocumentSubmitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDocDownload;

  @NonNull
  public final TextView tvDocumentName1;

  /**
   * Written only through setDocument. It may be null, and then the row shows its default state.
   */
  @Bindable
  protected DocumentSubmitModel mDocument;

  protected FragmentDocumentSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDocDownload, TextView tvDocumentName1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDocDownload = ivDocDownload;
    this.tvDocumentName1 = tvDocumentName1;
  }

  public abstract void setDocument(@Nullable DocumentSubmitModel document);

  @Nullable
  public DocumentSubmitModel getDocument() {
    return mDocument;
  }

  @NonNull
  public static FragmentDocumentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The root joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentSubmitBinding>inflateInternal(inflater, R.layout.fragment_document_submit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocumentSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root comes back detached and the caller adds it where
    // needed.
    return ViewDataBinding.<FragmentDocumentSubmitBinding>inflateInternal(inflater, R.layout.fragment_document_submit, null, false, component);
  }

  public static FragmentDocumentSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of a fragment_document_submit layout.
    return (FragmentDocumentSubmitBinding)bind(component, view, R.layout.fragment_document_submit);
  }
}
