/*
 * Declares the binding for the item_document_time layout, which carries a single nullable String
 * time variable and exposes no views as fields. setTime is left to the subclass. The inflate and
 * bind overloads pass R.layout.item_document_time to the ViewDataBinding helpers, and the shorter
 * ones fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ItemDocumentTimeBinding extends ViewDataBinding {

    /**
     * Null until setTime is called, and getTime returns it unchanged.
     */
    @Bindable
    protected String mTime;

    protected ItemDocumentTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The constructor stores nothing itself; it only forwards the local field count, which the
        // subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTime(@Nullable String time);

    @Nullable
    public String getTime() {
        return mTime;
    }

    @NonNull
    public static ItemDocumentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDocumentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDocumentTimeBinding>inflateInternal(inflater, R.layout.item_document_time, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDocumentTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDocumentTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the returned root is not attached, so the caller has to add it to a
        // view group.
        return ViewDataBinding.<ItemDocumentTimeBinding>inflateInternal(inflater, R.layout.item_document_time, null, false, component);
    }
    public static ItemDocumentTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDocumentTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_document_time layout.
        return (ItemDocumentTimeBinding)bind(component, view, R.layout.item_document_time);
    }
}
