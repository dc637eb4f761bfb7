/*
 * Declares an empty binding for the organization detail dialog layout, with no views or variables
 * beyond what ViewDataBinding gives, such as the root view. The static inflate and bind overloads
 * only resolve R.layout.dialog_organization_detail through ViewDataBinding and cast the result,
 * filling in DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * An organization detail dialog's layout; nothing in it is bound.
 */
public abstract class DialogOrganizationDetailBinding extends ViewDataBinding {
    /**
     * The local field count is passed straight through, and the generated subclass passes 0
     * because nothing here is observed.
     */
    protected DialogOrganizationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If root is given and attachToRoot is false, root only supplies layout params for the
        // inflated view.
        return ViewDataBinding.<DialogOrganizationDetailBinding>inflateInternal(inflater, R.layout.dialog_organization_detail, root, attachToRoot, component);
    }

    @NonNull
    public static DialogOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogOrganizationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, layout params from the XML root are not applied until a container adds
        // the view.
        return ViewDataBinding.<DialogOrganizationDetailBinding>inflateInternal(inflater, R.layout.dialog_organization_detail, null, false, component);
    }

    public static DialogOrganizationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogOrganizationDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data-binding mapper build the matching binding for a view already
        // inflated from this layout.
        return (DialogOrganizationDetailBinding)bind(component, view, R.layout.dialog_organization_detail);
    }
}
