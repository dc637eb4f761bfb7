/*
 * Holds the binding for the item_org_tag layout: one TextView for tags and no bindable variables.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the
 * default DataBindingComponent is used when none is given. bind wraps a view that was already
 * inflated from the same layout, while the subclass supplies dirty tracking and rebinding.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public abstract class ItemOrgTagBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final; the implementation takes it from slot 0, the layout
     * root.
     */
    @NonNull
    public final TextView tvOrgTags;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the implementation
     * passes 0.
     */
    protected ItemOrgTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvOrgTags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrgTags = tvOrgTags;
    }

    @NonNull
    public static ItemOrgTagBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves exactly like the four-argument form called with DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemOrgTagBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrgTagBinding>inflateInternal(inflater, R.layout.item_org_tag, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrgTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemOrgTagBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemOrgTagBinding>inflateInternal(inflater, R.layout.item_org_tag, null, false, component);
    }

    public static ItemOrgTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemOrgTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from item_org_tag.
        return (ItemOrgTagBinding)bind(component, view, R.layout.item_org_tag);
    }
}
