/*
 * Declares the binding for the item_e_form_doc layout: one edit ImageView and a nullable
 * TemplateCodeReturnEntity exposed as itemModel. setItemModel is abstract, so how the model
 * reaches the views is decided by a subclass. The inflate and bind overloads pass
 * R.layout.item_e_form_doc to the ViewDataBinding helpers, and the shorter ones use
 * DataBindingUtil.getDefaultComponent().
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;

public abstract class ItemEFormDocBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivEFormDocEdit;

    /**
     * Only the subclass setter writes this field; getItemModel returns it as is, and it is null
     * before the first set.
     */
    @Bindable
    protected TemplateCodeReturnEntity mItemModel;

    protected ItemEFormDocBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivEFormDocEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The ImageView arrives already located by the subclass; this constructor only stores it,
        // unchecked.
        this.ivEFormDocEdit = ivEFormDocEdit;
    }

    public abstract void setItemModel(@Nullable TemplateCodeReturnEntity itemModel);

    @Nullable
    public TemplateCodeReturnEntity getItemModel() {
        return mItemModel;
    }

    @NonNull
    public static ItemEFormDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEFormDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view joins root, and with false root only supplies
        // layout params.
        return ViewDataBinding.<ItemEFormDocBinding>inflateInternal(inflater, R.layout.item_e_form_doc, root, attachToRoot, component);
    }
    @NonNull
    public static ItemEFormDocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEFormDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemEFormDocBinding>inflateInternal(inflater, R.layout.item_e_form_doc, null, false, component);
    }
    public static ItemEFormDocBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEFormDocBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_e_form_doc layout.
        return (ItemEFormDocBinding)bind(component, view, R.layout.item_e_form_doc);
    }
}
