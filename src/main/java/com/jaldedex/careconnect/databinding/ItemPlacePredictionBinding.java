/*
 * Holds the binding for the item_place_prediction layout: one address TextView and no bindable
 * variables. Every inflate overload funnels into ViewDataBinding.inflateInternal with that layout
 * id, using DataBindingUtil's default component when none is given. bind wraps a view that was
 * already inflated from the layout, and the implementation class does the view lookup.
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

public abstract class ItemPlacePredictionBinding extends ViewDataBinding {
    /**
     * This view is not the layout root; the implementation finds it by id in slot 1. Nothing is
     * bound to it, so callers set its text directly.
     */
    @NonNull
    public final TextView textViewAddress;

    /**
     * _localFieldCount is the number of observed fields; the implementation passes 0.
     */
    protected ItemPlacePredictionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView textViewAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewAddress = textViewAddress;
    }

    @NonNull
    public static ItemPlacePredictionBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemPlacePredictionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPlacePredictionBinding>inflateInternal(inflater, R.layout.item_place_prediction, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPlacePredictionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is returned detached, as in the null-root overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemPlacePredictionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemPlacePredictionBinding>inflateInternal(inflater, R.layout.item_place_prediction, null, false, component);
    }

    public static ItemPlacePredictionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemPlacePredictionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from item_place_prediction.
        return (ItemPlacePredictionBinding)bind(component, view, R.layout.item_place_prediction);
    }
}
