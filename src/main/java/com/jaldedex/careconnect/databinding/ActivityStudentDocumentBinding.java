/*
 * Abstract holder for the documents-screen layout. The static inflate and bind overloads hand
 * R.layout.activity_student_document to ViewDataBinding, which builds the concrete binding. That
 * class passes the twelve id-mapped views into the constructor, and screen code then reaches every
 * view through the public final fields. The binding declares no variables, so nothing here changes
 * view content.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * The provider's documents screen: title bar with the agency picker, four tabs and the pager.
 */
public abstract class ActivityStudentDocumentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivStudentDocSearch;

    @NonNull
    public final ImageView ivStudentDocumentBack;

    /**
     * Declared as LinearLayoutCompat, so the element with this id must be that class or a
     * subclass, or the cast in the concrete constructor fails.
     */
    @NonNull
    public final LinearLayoutCompat llcAgency;

    @NonNull
    public final LinearLayoutCompat llcStuDocTab;

    @NonNull
    public final RelativeLayout rlStuDocTitle;

    @NonNull
    public final TextView tvStudentDocSubtitle;

    @NonNull
    public final TextView tvStudentDocTitle;

    @NonNull
    public final TextView tvStudentTabComplete;

    @NonNull
    public final TextView tvStudentTabForms;

    @NonNull
    public final TextView tvStudentTabReceived;

    @NonNull
    public final TextView tvStudentTabSubmitted;

    /**
     * This is the androidx.viewpager ViewPager type. The view with this id must be one, or a
     * subclass, for the cast to succeed.
     */
    @NonNull
    public final ViewPager vpStudentDoc;

    /**
     * The order is alphabetical by field name. It must stay aligned with the concrete class, which
     * passes bindings slots 1 through 12 in this same order.
     */
    protected ActivityStudentDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivStudentDocSearch
        , ImageView ivStudentDocumentBack
        , LinearLayoutCompat llcAgency
        , LinearLayoutCompat llcStuDocTab
        , RelativeLayout rlStuDocTitle
        , TextView tvStudentDocSubtitle
        , TextView tvStudentDocTitle
        , TextView tvStudentTabComplete
        , TextView tvStudentTabForms
        , TextView tvStudentTabReceived
        , TextView tvStudentTabSubmitted
        , ViewPager vpStudentDoc
        ) {
        // _localFieldCount is the number of observable fields; the concrete class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStudentDocSearch = ivStudentDocSearch;
        this.ivStudentDocumentBack = ivStudentDocumentBack;
        this.llcAgency = llcAgency;
        this.llcStuDocTab = llcStuDocTab;
        this.rlStuDocTitle = rlStuDocTitle;
        this.tvStudentDocSubtitle = tvStudentDocSubtitle;
        this.tvStudentDocTitle = tvStudentDocTitle;
        this.tvStudentTabComplete = tvStudentTabComplete;
        this.tvStudentTabForms = tvStudentTabForms;
        this.tvStudentTabReceived = tvStudentTabReceived;
        this.tvStudentTabSubmitted = tvStudentTabSubmitted;
        this.vpStudentDoc = vpStudentDoc;
    }

    @NonNull
    public static ActivityStudentDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityStudentDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root. With false, root is used only for
        // layout params.
        return ViewDataBinding.<ActivityStudentDocumentBinding>inflateInternal(inflater, R.layout.activity_student_document, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityStudentDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation with no parent.
        return ViewDataBinding.<ActivityStudentDocumentBinding>inflateInternal(inflater, R.layout.activity_student_document, null, false, component);
    }

    public static ActivityStudentDocumentBinding bind(@NonNull View view) {
        // view must be the root of an inflated activity_student_document layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityStudentDocumentBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind overloads end here. The layout id tells the library which concrete binding to
        // build.
        return (ActivityStudentDocumentBinding)bind(component, view, R.layout.activity_student_document);
    }
}
