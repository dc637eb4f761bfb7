/*
 * Holds typed references to the views of the activity_dco_receive_edit layout and two bindable
 * values: whether submitting is enabled, and a document name. The static factories either inflate
 * that layout or wrap a view already inflated from it, and always return a concrete subclass,
 * because the setters here are abstract. Callers create the binding first and then set the
 * variables; the views change on the next binding pass, not inside the setter call.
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

public abstract class ActivityDcoReceiveEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView IvDocumentBasicInfo;

  @NonNull
  public final ImageView ivFormBack;

  @NonNull
  public final ImageView ivFormMore;

  @NonNull
  public final LinearLayoutCompat llcContent;

  @NonNull
  public final LinearLayoutCompat llcIcons;

  @NonNull
  public final LinearLayoutCompat llcWebContent;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvForm1;

  @NonNull
  public final TextView tvFormCancel;

  @NonNull
  public final TextView tvFormSubmit;

  @NonNull
  public final TextView tvFormTitle;

  /**
   * Nullable; the implementation treats null the same as false when it styles the cancel and
   * submit buttons.
   */
  @Bindable
  protected Boolean mEnableSubmit;

  /**
   * Shown as the title text; null until setDocName is called.
   */
  @Bindable
  protected String mDocName;

  /**
   * Receives each view already located by the subclass and stores it in a final field, so the
   * argument order must match the order the subclass passes them in.
   */
  protected ActivityDcoReceiveEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView IvDocumentBasicInfo, ImageView ivFormBack, ImageView ivFormMore,
      LinearLayoutCompat llcContent, LinearLayoutCompat llcIcons, LinearLayoutCompat llcWebContent,
      TextView tvForm, TextView tvForm1, TextView tvFormCancel, TextView tvFormSubmit,
      TextView tvFormTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IvDocumentBasicInfo = IvDocumentBasicInfo;
    this.ivFormBack = ivFormBack;
    this.ivFormMore = ivFormMore;
    this.llcContent = llcContent;
    this.llcIcons = llcIcons;
    this.llcWebContent = llcWebContent;
    this.tvForm = tvForm;
    this.tvForm1 = tvForm1;
    this.tvFormCancel = tvFormCancel;
    this.tvFormSubmit = tvFormSubmit;
    this.tvFormTitle = tvFormTitle;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the getter reflects
   * the new value at once while the views lag until the binding pass.
   */
  public abstract void setEnableSubmit(@Nullable Boolean enableSubmit);

  @Nullable
  public Boolean getEnableSubmit() {
    return mEnableSubmit;
  }

  public abstract void setDocName(@Nullable String docName);

  @Nullable
  public String getDocName() {
    return mDocName;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityDcoReceiveEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDcoReceiveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds only because this layout id is mapped to this binding type; inflating a
    // different layout here would fail at the cast.
    return (ActivityDcoReceiveEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dco_receive_edit, null, false, bindingComponent);
  }

  /**
   * When root is non-null but attachToRoot is false, root only supplies layout parameters and the
   * view is not added to it.
   */
  @NonNull
  public static ActivityDcoReceiveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDcoReceiveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityDcoReceiveEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dco_receive_edit, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of an activity_dco_receive_edit inflation, otherwise the cast in the
   * overload below fails.
   */
  public static ActivityDcoReceiveEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDcoReceiveEditBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityDcoReceiveEditBinding)bind(bindingComponent, view, R.layout.activity_dco_receive_edit);
  }
}
