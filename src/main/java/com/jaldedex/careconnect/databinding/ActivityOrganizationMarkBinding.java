/*
 * Provides the binding for the organization mark layout, which holds one view field, the back
 * ImageView, and no bindable variables. The static inflate overloads inflate
 * R.layout.activity_organization_mark with or without a parent, and bind wraps a view that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public abstract class ActivityOrganizationMarkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMarkBack;

    protected ActivityOrganizationMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivMarkBack) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once from the subclass; this is the only view the class keeps.
        this.ivMarkBack = ivMarkBack;
    }

    @NonNull
    public static ActivityOrganizationMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOrganizationMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_organization_mark, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOrganizationMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOrganizationMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return inflateInternal(inflater, R.layout.activity_organization_mark, null, false, component);
    }

    public static ActivityOrganizationMarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrganizationMarkBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from activity_organization_mark.
        return (ActivityOrganizationMarkBinding)bind(component, view, R.layout.activity_organization_mark);
    }
}
