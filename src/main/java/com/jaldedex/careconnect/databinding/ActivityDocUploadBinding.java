/*
 * Declares the views and bindable values for the document-upload layout, along with factories that
 * inflate activity_doc_upload or bind an existing view of it. The enable-submit flag and document
 * name are read through getters here and written by a subclass's setters. The no-component
 * factories pass the default component to their deprecated twins, which call inflateInternal or
 * bind.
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
 * Exposes the back and refresh icons, the two containers and the cancel, submit and title texts,
 * each assigned once in the constructor.
 */
public abstract class ActivityDocUploadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFormBack;
    @NonNull
    public final ImageView ivFormRefresh;
    @NonNull
    public final LinearLayoutCompat llcContent;
    @NonNull
    public final LinearLayoutCompat llcWebContent;
    @NonNull
    public final TextView tvFormCancel;
    @NonNull
    public final TextView tvFormSubmit;
    @NonNull
    public final TextView tvFormTitle;
    /**
     * Holds the submit state as a boxed Boolean, so it can be null until a setter runs. The getter
     * returns it unboxed-free, as null or the set value.
     */
    @Bindable
    protected Boolean mEnableSubmit;
    @Bindable
    protected String mDocName;

    /**
     * The subclass must pass views in this parameter order, which is alphabetical by field name
     * rather than by slot index.
     */
    protected ActivityDocUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFormBack
        , ImageView ivFormRefresh
        , LinearLayoutCompat llcContent
        , LinearLayoutCompat llcWebContent
        , TextView tvFormCancel
        , TextView tvFormSubmit
        , TextView tvFormTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFormBack = ivFormBack;
        this.ivFormRefresh = ivFormRefresh;
        this.llcContent = llcContent;
        this.llcWebContent = llcWebContent;
        this.tvFormCancel = tvFormCancel;
        this.tvFormSubmit = tvFormSubmit;
        this.tvFormTitle = tvFormTitle;
    }
    /**
     * Implemented by the subclass, which also turns this value into button colors and
     * clickability.
     */
    public abstract void setEnableSubmit(@Nullable Boolean EnableSubmit);
    public Boolean getEnableSubmit() {
        return mEnableSubmit;
    }

    public abstract void setDocName(@Nullable String DocName);
    public String getDocName() {
        return mDocName;
    }

    /**
     * Delegates with the default component. Whether the view is attached follows attachToRoot.
     */
    @NonNull
    public static ActivityDocUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDocUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Always inflates activity_doc_upload.
        return ViewDataBinding.<ActivityDocUploadBinding>inflateInternal(inflater, R.layout.activity_doc_upload, root, attachToRoot, bindingComponent);
    }
    /**
     * Produces an unattached root with no parent, which the caller then places itself.
     */
    @NonNull
    public static ActivityDocUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDocUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDocUploadBinding>inflateInternal(inflater, R.layout.activity_doc_upload, null, false, bindingComponent);
    }
    /**
     * Binds an already-inflated activity_doc_upload view instead of creating a new one.
     */
    public static ActivityDocUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDocUploadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDocUploadBinding)bind(bindingComponent, view, R.layout.activity_doc_upload);
    }
}
