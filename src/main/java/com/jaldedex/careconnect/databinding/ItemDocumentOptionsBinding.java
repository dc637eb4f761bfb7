/*
 * Declares the typed binding for the item_document_options layout, whose only bindable state is a
 * String option title. It exposes no view fields, so callers reach its views through getRoot().
 * The inflate overloads and bind all go through ViewDataBinding with the item_document_options
 * layout id. The subclass must implement setOptionTitle to store the title and refresh the views.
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

public abstract class ItemDocumentOptionsBinding extends ViewDataBinding {
    /**
     * Holds the title last passed to setOptionTitle; it is null until one is set.
     */
    @Bindable
    protected String mOptionTitle;

    protected ItemDocumentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Takes no view arguments, since this binding exposes no views by id.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses store the title in mOptionTitle so that getOptionTitle can return it.
     */
    public abstract void setOptionTitle(@Nullable String optionTitle);

    @Nullable
    public String getOptionTitle() {
        return mOptionTitle;
    }

    @NonNull
    public static ItemDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here makes the data binding library build this binding for
        // item_document_options.
        return ViewDataBinding.<ItemDocumentOptionsBinding>inflateInternal(inflater, R.layout.item_document_options, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDocumentOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent or attaching, so the caller adds the returned root itself.
        return ViewDataBinding.<ItemDocumentOptionsBinding>inflateInternal(inflater, R.layout.item_document_options, null, false, component);
    }

    public static ItemDocumentOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDocumentOptionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDocumentOptionsBinding)bind(component, view, R.layout.item_document_options);
    }
}
