/*
 * Abstract holder for the document options sheet. The inflate and bind overloads pass
 * R.layout.dialog_document_upload to ViewDataBinding, which creates the concrete binding. That
 * binding gives this constructor the cancel row and the option list. No variables are declared, so
 * the list's adapter, its layout manager and the row's click handling are not set here.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * The document options sheet: the option list and the cancel row.
 */
public abstract class DialogDocumentUploadBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat llcDocumentCancel;

    /**
     * A RecyclerView, so the element with this id must be one, or a subclass, for the concrete
     * binding's cast to succeed. It shows no items until an adapter is attached.
     */
    @NonNull
    public final RecyclerView rlcDocumentUpload;

    /**
     * The parameter order is fixed: the cancel row, then the list. The concrete class must pass
     * its slots in the same order.
     */
    protected DialogDocumentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat llcDocumentCancel
        , RecyclerView rlcDocumentUpload
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llcDocumentCancel = llcDocumentCancel;
        this.rlcDocumentUpload = rlcDocumentUpload;
    }

    @NonNull
    public static DialogDocumentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogDocumentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root. With false, root is used only for
        // layout params.
        return ViewDataBinding.<DialogDocumentUploadBinding>inflateInternal(inflater, R.layout.dialog_document_upload, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogDocumentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: no parent and no layout params.
        return ViewDataBinding.<DialogDocumentUploadBinding>inflateInternal(inflater, R.layout.dialog_document_upload, null, false, component);
    }

    public static DialogDocumentUploadBinding bind(@NonNull View view) {
        // view must be the root of an inflated dialog_document_upload layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogDocumentUploadBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDocumentUploadBinding)bind(component, view, R.layout.dialog_document_upload);
    }
}
