/*
 * Holds the binding for the item_student_agency layout. It exposes no view fields, only a bindable
 * Agency variable whose setter the concrete class implements to record the change and schedule a
 * rebind. The static inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * using the default DataBindingComponent when none is passed. bind wraps an existing view of that
 * layout, and the getter returns whatever value was last stored.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.subsidy.Agency;

public abstract class ItemStudentAgencyBinding extends ViewDataBinding {
    /**
     * May be null; it stays null until the concrete class stores a value through setAgencyModel.
     */
    @Bindable
    protected Agency mAgencyModel;

    /**
     * Takes no view arguments, so callers reach the layout only through getRoot.
     */
    protected ItemStudentAgencyBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so the concrete class can mark its dirty flags and request a rebind along with
     * storing the model.
     */
    public abstract void setAgencyModel(@Nullable Agency agencyModel);

    @Nullable
    public Agency getAgencyModel() {
        // Returns the stored model, or null before any set.
        return mAgencyModel;
    }

    @NonNull
    public static ItemStudentAgencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemStudentAgencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemStudentAgencyBinding>inflateInternal(inflater, R.layout.item_student_agency, root, attachToRoot, component);
    }

    @NonNull
    public static ItemStudentAgencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemStudentAgencyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false attachToRoot return a detached view.
        return ViewDataBinding.<ItemStudentAgencyBinding>inflateInternal(inflater, R.layout.item_student_agency, null, false, component);
    }

    public static ItemStudentAgencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemStudentAgencyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_student_agency.
        return (ItemStudentAgencyBinding)bind(component, view, R.layout.item_student_agency);
    }
}
