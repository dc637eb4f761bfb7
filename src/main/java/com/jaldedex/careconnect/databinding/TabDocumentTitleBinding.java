/*
 * Abstract binding for the tab_document_title layout, exposing its single TextView and two
 * bindable values: a Boolean selected flag and a String title. Subclasses implement the setters.
 * The getters return the stored fields, which stay null until set. Every inflate overload ends in
 * inflateInternal with the same layout, and the overloads without a component argument pass the
 * default binding component.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public abstract class TabDocumentTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDocumentTitle;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected String mTitle;

  protected TabDocumentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDocumentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDocumentTitle = tvDocumentTitle;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static TabDocumentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabDocumentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabDocumentTitleBinding>inflateInternal(inflater, R.layout.tab_document_title, root, attachToRoot, component);
  }

  @NonNull
  public static TabDocumentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabDocumentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is not attached to any container.
    return ViewDataBinding.<TabDocumentTitleBinding>inflateInternal(inflater, R.layout.tab_document_title, null, false, component);
  }

  public static TabDocumentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabDocumentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from tab_document_title and casts it to
    // this type.
    return (TabDocumentTitleBinding)bind(component, view, R.layout.tab_document_title);
  }
}
