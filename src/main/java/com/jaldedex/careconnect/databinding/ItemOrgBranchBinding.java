/*
 * Typed handle on the item_org_branch layout. It exposes no views, only the addressModel variable
 * held in mAddressModel. setAddressModel is abstract: ItemOrgBranchBindingImpl stores the model
 * and schedules a rebind, and getAddressModel returns the stored field. The static inflate and
 * bind overloads reach ViewDataBinding with R.layout.item_org_branch, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.jaldedex.careconnect.familyPortal.net.response.NetworkAddressModel;

/**
 * One branch address of an organization.
 */
public abstract class ItemOrgBranchBinding extends ViewDataBinding {
    /**
     * Written only through setAddressModel in the subclass, which also notifies property id 1.
     */
    @Bindable
    protected NetworkAddressModel mAddressModel;

    /**
     * No view parameters follow the field count, because the layout has no views with ids to
     * expose.
     */
    protected ItemOrgBranchBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented in the subclass, which stores the model and marks the address text for
     * rebinding.
     */
    public abstract void setAddressModel(@Nullable NetworkAddressModel addressModel);

    @Nullable
    public NetworkAddressModel getAddressModel() {
        return mAddressModel;
    }

    @NonNull
    public static ItemOrgBranchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemOrgBranchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All other inflate overloads end here or in the null-parent call below.
        return ViewDataBinding.<ItemOrgBranchBinding>inflateInternal(inflater, R.layout.item_org_branch, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrgBranchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemOrgBranchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the root's layout parameters are not resolved against a
        // container.
        return ViewDataBinding.<ItemOrgBranchBinding>inflateInternal(inflater, R.layout.item_org_branch, null, false, component);
    }

    public static ItemOrgBranchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemOrgBranchBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_org_branch layout for this cast to hold.
        return (ItemOrgBranchBinding)bind(component, view, R.layout.item_org_branch);
    }
}
