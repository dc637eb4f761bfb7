/*
 * Declares the view fields and bindable values for the provider's document-submitted layout, plus
 * static factories that inflate activity_doc_submitted_provider or bind a view already built from
 * it. A subclass supplies the setters, and the factories return that subclass typed as this class.
 * Each factory without a component argument forwards to its deprecated twin with the default
 * component, so every path ends in inflateInternal or bind.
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
 * Holds one final reference for each view in the layout that has an id. They are set once in the
 * constructor and never reassigned.
 */
public abstract class ActivityDocSubmittedProviderBinding extends ViewDataBinding {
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
     * Backing fields for the getters below. They stay null until a subclass setter writes them.
     */
    @Bindable
    protected Boolean mShowFormButton;
    @Bindable
    protected String mAgencyName;
    @Bindable
    protected String mDocName;

    /**
     * Views arrive in field-name order, so a subclass must pass its mapped views in exactly this
     * order or the fields will point at the wrong views.
     */
    protected ActivityDocSubmittedProviderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDocumentBasicInfo
        , ImageView ivFormBack
        , ImageView ivFormDownload
        , LinearLayoutCompat llcContent
        , LinearLayoutCompat llcIcons
        , LinearLayoutCompat llcWebContent
        , TextView tvFormTitle
    ) {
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
     * The implementing subclass decides whether storing this value also marks the binding dirty.
     */
    public abstract void setShowFormButton(@Nullable Boolean ShowFormButton);
    public Boolean getShowFormButton() {
        return mShowFormButton;
    }

    public abstract void setAgencyName(@Nullable String AgencyName);
    public String getAgencyName() {
        return mAgencyName;
    }

    public abstract void setDocName(@Nullable String DocName);
    public String getDocName() {
        return mDocName;
    }

    /**
     * When a parent is given, the inflated layout takes its layout params from root and is added
     * to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityDocSubmittedProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDocSubmittedProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is always built from activity_doc_submitted_provider, whatever the caller
        // expects.
        return ViewDataBinding.<ActivityDocSubmittedProviderBinding>inflateInternal(inflater, R.layout.activity_doc_submitted_provider, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityDocSubmittedProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDocSubmittedProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDocSubmittedProviderBinding>inflateInternal(inflater, R.layout.activity_doc_submitted_provider, null, false, bindingComponent);
    }
    /**
     * Works on a view already inflated from activity_doc_submitted_provider, without inflating the
     * layout a second time.
     */
    public static ActivityDocSubmittedProviderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDocSubmittedProviderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because ViewDataBinding's bind returns the general binding type.
        return (ActivityDocSubmittedProviderBinding)bind(bindingComponent, view, R.layout.activity_doc_submitted_provider);
    }
}
