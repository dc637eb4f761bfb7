/*
 * Declares the typed view fields and two bindable variables for the edit-document-forms layout,
 * along with static factories that inflate or bind it. The setters are abstract: an implementing
 * class stores mDocName and mEnableSubmit and refreshes the views, while the getters here only
 * read back the stored values. Every inflate and bind overload resolves
 * R.layout.activity_edit_doc_forms; the ones without a component supply DataBindingUtil's default
 * component.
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

public abstract class ActivityEditDocFormsBinding extends ViewDataBinding {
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
    @Bindable
    protected String mDocName;
    @Bindable
    protected Boolean mEnableSubmit;

    /**
     * Stores the views a subclass passes in, in fixed parameter order; the local field count goes
     * to ViewDataBinding unchanged.
     */
    protected ActivityEditDocFormsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivFormBack, ImageView ivFormRefresh, LinearLayoutCompat llcContent,
        LinearLayoutCompat llcWebContent, TextView tvFormCancel, TextView tvFormSubmit,
        TextView tvFormTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFormBack = ivFormBack;
        this.ivFormRefresh = ivFormRefresh;
        this.llcContent = llcContent;
        this.llcWebContent = llcWebContent;
        this.tvFormCancel = tvFormCancel;
        this.tvFormSubmit = tvFormSubmit;
        this.tvFormTitle = tvFormTitle;
    }

    public abstract void setDocName(@Nullable String docName);

    @Nullable
    public String getDocName() {
        // Returns the last value given to setDocName, or null before any call.
        return mDocName;
    }

    public abstract void setEnableSubmit(@Nullable Boolean enableSubmit);

    public Boolean getEnableSubmit() {
        // Returns null until setEnableSubmit is called, so unboxing the result directly throws
        // NullPointerException in that case.
        return mEnableSubmit;
    }

    @NonNull
    public static ActivityEditDocFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the component overload with the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDocFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_edit_doc_forms, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditDocFormsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditDocFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout params that depend on a parent
        // are not applied to the root.
        return inflateInternal(inflater, R.layout.activity_edit_doc_forms, null, false, component);
    }

    public static ActivityEditDocFormsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditDocFormsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view whose layout is activity_edit_doc_forms.
        return (ActivityEditDocFormsBinding)bind(component, view, R.layout.activity_edit_doc_forms);
    }
}
