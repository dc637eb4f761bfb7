/*
 * Declares the views of the item_document_student layout and the DocumentAllModel variable bound
 * to them, leaving setDocument and the binding logic to a subclass. The constructor only stores
 * views that the subclass has already pulled out of its bindings array. The inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_document_student. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() as the component.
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
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;

public abstract class ItemDocumentStudentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDocDownload;

    @NonNull
    public final ImageView ivDocEdit;

    @NonNull
    public final ImageView ivDocUpload;

    @NonNull
    public final LinearLayoutCompat llcDocContent;

    @NonNull
    public final TextView tvDocumentName;

    @NonNull
    public final TextView tvDocumentName1;

    /**
     * Written only by the subclass setter. getDocument returns it unchanged, so it is null until a
     * document has been set.
     */
    @Bindable
    protected DocumentAllModel mDocument;

    protected ItemDocumentStudentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDocDownload, ImageView ivDocEdit, ImageView ivDocUpload
        , LinearLayoutCompat llcDocContent, TextView tvDocumentName, TextView tvDocumentName1
        ) {
        // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it
        // observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDocDownload = ivDocDownload;
        this.ivDocEdit = ivDocEdit;
        this.ivDocUpload = ivDocUpload;
        this.llcDocContent = llcDocContent;
        this.tvDocumentName = tvDocumentName;
        this.tvDocumentName1 = tvDocumentName1;
    }

    public abstract void setDocument(@Nullable DocumentAllModel document);

    @Nullable
    public DocumentAllModel getDocument() {
        return mDocument;
    }

    @NonNull
    public static ItemDocumentStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater rules: with attachToRoot true the inflated
        // view is added to root, and with false root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDocumentStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDocumentStudentBinding>inflateInternal(inflater, R.layout.item_document_student, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDocumentStudentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDocumentStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return ViewDataBinding.<ItemDocumentStudentBinding>inflateInternal(inflater, R.layout.item_document_student, null, false, component);
    }
    public static ItemDocumentStudentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDocumentStudentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_document_student layout. The layout id
        // tells bind which binding class to build.
        return (ItemDocumentStudentBinding)bind(component, view, R.layout.item_document_student);
    }
}
