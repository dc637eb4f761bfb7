/*
 * Declares the abstract binding for the activity_doc_receive_edits layout. Public final fields
 * expose its views, and two bindable fields hold the document name and the submit-enabled flag,
 * which a subclass's setters store and apply. The static inflate and bind methods build an
 * instance from that layout resource, using DataBindingUtil's default component unless a component
 * is passed in.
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

/**
 * Callers use this type; the instance that inflate or bind returns is the subclass that actually
 * writes values to the views.
 */
public abstract class ActivityDocReceiveEditsBinding extends ViewDataBinding {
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
    public final TextView tvForm1;

    @NonNull
    public final TextView tvFormCancel;

    @NonNull
    public final TextView tvFormSubmit;

    @NonNull
    public final TextView tvFormTitle;

    /**
     * Protected so the subclass setter can write it; the getter returns the last value set, which
     * is null before any set.
     */
    @Bindable
    protected String mDocName;

    /**
     * Boxed, so it can be null; the subclass unboxes null as false.
     */
    @Bindable
    protected Boolean mEnableSubmit;

    protected ActivityDocReceiveEditsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView IvDocumentBasicInfo, ImageView ivFormBack,
        ImageView ivFormMore, LinearLayoutCompat llcContent, LinearLayoutCompat llcIcons,
        LinearLayoutCompat llcWebContent, TextView tvForm1, TextView tvFormCancel,
        TextView tvFormSubmit, TextView tvFormTitle) {
        // _localFieldCount tells the base class how many observable fields to track for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.IvDocumentBasicInfo = IvDocumentBasicInfo;
        this.ivFormBack = ivFormBack;
        this.ivFormMore = ivFormMore;
        this.llcContent = llcContent;
        this.llcIcons = llcIcons;
        this.llcWebContent = llcWebContent;
        this.tvForm1 = tvForm1;
        this.tvFormCancel = tvFormCancel;
        this.tvFormSubmit = tvFormSubmit;
        this.tvFormTitle = tvFormTitle;
    }

    /**
     * Abstract because a setter must also mark dirty bits and schedule a rebind, which only the
     * subclass knows how to do; getters only read the field.
     */
    public abstract void setDocName( @Nullable String DocName);
    @Nullable
    public String getDocName() {
      return mDocName;
    }

    public abstract void setEnableSubmit( @Nullable Boolean EnableSubmit);
    @Nullable
    public Boolean getEnableSubmit() {
      return mEnableSubmit;
    }

  @NonNull
  public static ActivityDocReceiveEditsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocReceiveEditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (ActivityDocReceiveEditsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_receive_edits, null, false, component);
  }

  @NonNull
  public static ActivityDocReceiveEditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload above, but it may measure against a parent and attach to it when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocReceiveEditsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDocReceiveEditsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_receive_edits, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocReceiveEditsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocReceiveEditsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_doc_receive_edits for the cast to succeed.
    return (ActivityDocReceiveEditsBinding)bind(component, view, R.layout.activity_doc_receive_edits);
  }
}
