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
import com.jaldedex.careconnect.student.model.InviteMethodsModel;

/**
 * One way to invite a parent: the address or number, and a tick when it is the chosen one.
 */
public abstract class ItemInviteMethodsBinding extends ViewDataBinding {
    @Bindable
    protected InviteMethodsModel mMethod;

    protected ItemInviteMethodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMethod(@Nullable InviteMethodsModel method);

    @Nullable
    public InviteMethodsModel getMethod() {
        return mMethod;
    }

    @NonNull
    public static ItemInviteMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemInviteMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemInviteMethodsBinding>inflateInternal(inflater, R.layout.item_invite_methods, root, attachToRoot, component);
    }

    @NonNull
    public static ItemInviteMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemInviteMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemInviteMethodsBinding>inflateInternal(inflater, R.layout.item_invite_methods, null, false, component);
    }

    public static ItemInviteMethodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemInviteMethodsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemInviteMethodsBinding)bind(component, view, R.layout.item_invite_methods);
    }
}
