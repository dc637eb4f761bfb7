/*
 * Declares the views and bindable values for the document display layout: back, info and download
 * icons, containers, several text views including an upload text, and a split view. Its five
 * values (form-button flag, empty-document flag and description, agency name, document name) are
 * read here and written through abstract setters in a subclass. Static factories inflate
 * activity_document_show or bind an existing view of it, and each overload without a component
 * uses the default component.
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
 * Each field is one view from the layout with an id, fixed at construction and never null.
 */
public abstract class ActivityDocumentShowBinding extends ViewDataBinding {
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
    public final TextView tvForm;
    @NonNull
    public final TextView tvForm1;
    @NonNull
    public final TextView tvFormTitle;
    @NonNull
    public final TextView tvFormUpload;
    @NonNull
    public final View viewSplit;
    /**
     * Two boxed Boolean flags and three strings back the getters below. All stay null until a
     * subclass setter writes them.
     */
    @Bindable
    protected Boolean mShowFormButton;
    @Bindable
    protected Boolean mShowEmptyDoc;
    @Bindable
    protected String mEmptyDocDesc;
    @Bindable
    protected String mAgencyName;
    @Bindable
    protected String mDocName;

    /**
     * Eleven views must be passed in this exact order, because each parameter is assigned to the
     * field of the same name.
     */
    protected ActivityDocumentShowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDocumentBasicInfo
        , ImageView ivFormBack
        , ImageView ivFormDownload
        , LinearLayoutCompat llcContent
        , LinearLayoutCompat llcIcons
        , LinearLayoutCompat llcWebContent
        , TextView tvForm
        , TextView tvForm1
        , TextView tvFormTitle
        , TextView tvFormUpload
        , View viewSplit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDocumentBasicInfo = ivDocumentBasicInfo;
        this.ivFormBack = ivFormBack;
        this.ivFormDownload = ivFormDownload;
        this.llcContent = llcContent;
        this.llcIcons = llcIcons;
        this.llcWebContent = llcWebContent;
        this.tvForm = tvForm;
        this.tvForm1 = tvForm1;
        this.tvFormTitle = tvFormTitle;
        this.tvFormUpload = tvFormUpload;
        this.viewSplit = viewSplit;
    }
    /**
     * A subclass implements this and decides whether the change is rebound.
     */
    public abstract void setShowFormButton(@Nullable Boolean ShowFormButton);
    public Boolean getShowFormButton() {
        return mShowFormButton;
    }

    /**
     * The empty-document flag is read and written as a boxed Boolean, so null is a possible state
     * separate from true or false.
     */
    public abstract void setShowEmptyDoc(@Nullable Boolean ShowEmptyDoc);
    public Boolean getShowEmptyDoc() {
        return mShowEmptyDoc;
    }

    /**
     * The description string pairs with the empty-document flag. Storing it happens in the
     * subclass.
     */
    public abstract void setEmptyDocDesc(@Nullable String EmptyDocDesc);
    public String getEmptyDocDesc() {
        return mEmptyDocDesc;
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
     * With a parent, the layout uses root's layout params and attaches only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityDocumentShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDocumentShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Always inflates activity_document_show.
        return ViewDataBinding.<ActivityDocumentShowBinding>inflateInternal(inflater, R.layout.activity_document_show, root, attachToRoot, bindingComponent);
    }
    /**
     * Returns a binding whose root has no parent, as the null root and false flag in the delegate
     * show.
     */
    @NonNull
    public static ActivityDocumentShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDocumentShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityDocumentShowBinding>inflateInternal(inflater, R.layout.activity_document_show, null, false, bindingComponent);
    }
    /**
     * Use this for a view already built from activity_document_show, so it is not inflated twice.
     */
    public static ActivityDocumentShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDocumentShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library's bind returns the base binding type, so the result is cast to this class.
        return (ActivityDocumentShowBinding)bind(bindingComponent, view, R.layout.activity_document_show);
    }
}
