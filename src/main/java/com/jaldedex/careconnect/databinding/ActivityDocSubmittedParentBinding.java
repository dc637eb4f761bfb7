/*
 * Declares the abstract binding for the activity_doc_submitted_parent layout. Public final fields
 * expose seven of its views, and three bindable fields hold a show-form-button flag, an agency
 * name and a document name. Their setters are abstract, so an implementing subclass decides how
 * each value reaches the views. The static inflate and bind methods build an instance from that
 * layout resource, defaulting to DataBindingUtil's default component.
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
 * Callers hold this type; inflate and bind return the implementing subclass for the layout.
 */
public abstract class ActivityDocSubmittedParentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDocumentBasicInfo;

    @NonNull
    public final ImageView ivFormBack;

    @NonNull
    public final ImageView ivFormDownload;

    @NonNull
    public final LinearLayoutCompat llcContent;

    @NonNull
    public final LinearLayoutCompat llcIcons;

    @NonNull
    public final LinearLayoutCompat llcWebContent;

    @NonNull
    public final TextView tvFormTitle;

    /**
     * Boxed, so it can be null before it is set; the getter returns whatever value was last
     * stored.
     */
    @Bindable
    protected Boolean mShowFormButton;

    /**
     * Exposed only through the abstract setter and the plain getter below; this class does not
     * read it.
     */
    @Bindable
    protected String mAgencyName;

    @Bindable
    protected String mDocName;

    protected ActivityDocSubmittedParentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivDocumentBasicInfo, ImageView ivFormBack,
        ImageView ivFormDownload, LinearLayoutCompat llcContent, LinearLayoutCompat llcIcons,
        LinearLayoutCompat llcWebContent, TextView tvFormTitle) {
        // The local field count sizes the base class's tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDocumentBasicInfo = ivDocumentBasicInfo;
        this.ivFormBack = ivFormBack;
        this.ivFormDownload = ivFormDownload;
        this.llcContent = llcContent;
        this.llcIcons = llcIcons;
        this.llcWebContent = llcWebContent;
        this.tvFormTitle = tvFormTitle;
    }

    /**
     * The setters are abstract, so marking dirty state and rebinding is left entirely to the
     * subclass.
     */
    public abstract void setShowFormButton( @Nullable Boolean ShowFormButton);
    @Nullable
    public Boolean getShowFormButton() {
      return mShowFormButton;
    }

    public abstract void setAgencyName( @Nullable String AgencyName);
    @Nullable
    public String getAgencyName() {
      return mAgencyName;
    }

    public abstract void setDocName( @Nullable String DocName);
    @Nullable
    public String getDocName() {
      return mDocName;
    }

  @NonNull
  public static ActivityDocSubmittedParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocSubmittedParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast relies on inflateInternal building the binding registered for
    // activity_doc_submitted_parent.
    return (ActivityDocSubmittedParentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_submitted_parent, null, false, component);
  }

  @NonNull
  public static ActivityDocSubmittedParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets layout parameters resolve against it; the view attaches only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocSubmittedParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation path as above, with an explicit component instead of the default one.
    return (ActivityDocSubmittedParentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_doc_submitted_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocSubmittedParentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocSubmittedParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails the cast if the view did not come from activity_doc_submitted_parent.
    return (ActivityDocSubmittedParentBinding)bind(component, view, R.layout.activity_doc_submitted_parent);
  }
}
