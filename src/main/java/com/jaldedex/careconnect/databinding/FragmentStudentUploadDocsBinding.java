/*
 * Declares the typed binding for the fragment_student_upload_docs layout. It exposes the layout's
 * download ImageView and a name TextView, and holds the bindable DocumentSubmitModel. The inflate
 * overloads create the view tree and the binding together through ViewDataBinding.inflateInternal,
 * while bind wraps a view that is already inflated. Both paths pass the same layout id, which the
 * data binding library uses to find the binding for that layout. The subclass implements
 * setDocument, which stores the model and schedules a rebind; getDocument only reads the stored
 * field.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.model.DocumentSubmitModel;

public abstract class FragmentStudentUploadDocsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDocDownload;
    @NonNull
    public final TextView tvDocumentName1;
    /**
     * Holds the last model given to setDocument and stays null until one is set. It is protected
     * so the subclass can write it and read it when it computes view values.
     */
    @Bindable
    protected DocumentSubmitModel mDocument;

    protected FragmentStudentUploadDocsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDocDownload,
            TextView tvDocumentName1) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // FragmentStudentUploadDocsBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDocDownload = ivDocDownload;
        this.tvDocumentName1 = tvDocumentName1;
    }

    public abstract void setDocument(@Nullable DocumentSubmitModel document);

    @Nullable
    public DocumentSubmitModel getDocument() {
        return mDocument;
    }

    @NonNull
    public static FragmentStudentUploadDocsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is true the inflated root is
        // added to root, following the LayoutInflater rule.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStudentUploadDocsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentStudentUploadDocsBinding>inflateInternal(inflater, R.layout.fragment_student_upload_docs, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStudentUploadDocsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStudentUploadDocsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // to a parent itself.
        return ViewDataBinding.<FragmentStudentUploadDocsBinding>inflateInternal(inflater, R.layout.fragment_student_upload_docs, null, false, component);
    }

    public static FragmentStudentUploadDocsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStudentUploadDocsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast expects view to be the root of a fragment_student_upload_docs layout.
        return (FragmentStudentUploadDocsBinding)bind(component, view, R.layout.fragment_student_upload_docs);
    }
}
