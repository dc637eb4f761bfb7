/*
 * Declares the binding for the document-log dialog layout. It holds the four values the layout
 * reads (a document model, a site name, an agency name and a show-form flag) and exposes one view
 * by id. Its static factories inflate that layout or bind an existing tree to it. The setters are
 * abstract; DialogDocumentLogBindingImpl stores each value in the fields here and schedules a
 * rebind, and the getters return whatever was last stored.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;

public abstract class DialogDocumentLogBinding extends ViewDataBinding {
  /**
   * No binding expression touches this view; it is found by its id and sits at slot 21 of the
   * Impl's view array.
   */
  @NonNull
  public final RelativeLayout rlBasicInfoPCancel;

  /**
   * These start null and are read once per rebind by the Impl's executeBindings.
   */
  @Bindable
  protected DocumentAllModel mEntityModel;

  @Bindable
  protected String mSiteName;

  @Bindable
  protected String mAgencyName;

  /**
   * Null is allowed; the Impl unboxes null to false when choosing between the form code and agency
   * rows.
   */
  @Bindable
  protected Boolean mShowForm;

  protected DialogDocumentLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlBasicInfoPCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlBasicInfoPCancel = rlBasicInfoPCancel;
  }

  public abstract void setEntityModel(@Nullable DocumentAllModel entityModel);

  @Nullable
  public DocumentAllModel getEntityModel() {
    return mEntityModel;
  }

  public abstract void setSiteName(@Nullable String siteName);

  @Nullable
  public String getSiteName() {
    return mSiteName;
  }

  public abstract void setAgencyName(@Nullable String agencyName);

  @Nullable
  public String getAgencyName() {
    return mAgencyName;
  }

  public abstract void setShowForm(@Nullable Boolean showForm);

  @Nullable
  public Boolean getShowForm() {
    return mShowForm;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the new tree is added to root.
   */
  @NonNull
  public static DialogDocumentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDocumentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDocumentLogBinding>inflateInternal(inflater, R.layout.dialog_document_log, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static DialogDocumentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDocumentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDocumentLogBinding>inflateInternal(inflater, R.layout.dialog_document_log, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static DialogDocumentLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDocumentLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDocumentLogBinding)bind(component, view, R.layout.dialog_document_log);
  }
}
