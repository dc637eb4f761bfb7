package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

/**
 * Holds the agency list, its title and the cancel button of R.layout.dialog_student_agency. No
 * variables. The constructor takes the views in the order the Impl passes them.
 */
public abstract class DialogStudentAgencyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlcAgency;

    @NonNull
    public final TextView tvAgencyCancel;

    @NonNull
    public final TextView tvAgencyTitle;

    protected DialogStudentAgencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rlcAgency, TextView tvAgencyCancel, TextView tvAgencyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlcAgency = rlcAgency;
        this.tvAgencyCancel = tvAgencyCancel;
        this.tvAgencyTitle = tvAgencyTitle;
    }

    @NonNull
    public static DialogStudentAgencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogStudentAgencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogStudentAgencyBinding>inflateInternal(inflater, R.layout.dialog_student_agency, root, attachToRoot, component);
    }

    @NonNull
    public static DialogStudentAgencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogStudentAgencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogStudentAgencyBinding>inflateInternal(inflater, R.layout.dialog_student_agency, null, false, component);
    }

    public static DialogStudentAgencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogStudentAgencyBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogStudentAgencyBinding)bind(component, view, R.layout.dialog_student_agency);
    }
}
