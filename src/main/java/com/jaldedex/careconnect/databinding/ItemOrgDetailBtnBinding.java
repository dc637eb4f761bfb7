package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * Binding for R.layout.item_org_detail_btn, whose root is the tvOrgApply text view. The button
 * text is the btnDesc variable.
 */
public abstract class ItemOrgDetailBtnBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvOrgApply;

    @Bindable
    protected String mBtnDesc;

    protected ItemOrgDetailBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvOrgApply) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrgApply = tvOrgApply;
    }

    /**
     * The subclass schedules the rebind that puts the new text on the button.
     */
    public abstract void setBtnDesc(@Nullable String btnDesc);

    @Nullable
    public String getBtnDesc() {
        return mBtnDesc;
    }

    @NonNull
    public static ItemOrgDetailBtnBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemOrgDetailBtnBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrgDetailBtnBinding>inflateInternal(inflater, R.layout.item_org_detail_btn, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrgDetailBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemOrgDetailBtnBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemOrgDetailBtnBinding>inflateInternal(inflater, R.layout.item_org_detail_btn, null, false, component);
    }

    public static ItemOrgDetailBtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemOrgDetailBtnBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrgDetailBtnBinding)bind(component, view, R.layout.item_org_detail_btn);
    }
}
