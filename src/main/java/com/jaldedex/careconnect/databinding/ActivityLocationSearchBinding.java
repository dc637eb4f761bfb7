/*
 * Declares the binding for the location search layout: an EditText for the query, a clear icon,
 * the results RecyclerView and a cancel text. It also holds one bindable Boolean, isEmpty, whose
 * abstract setter an implementing class uses to switch between the list and an empty-state view.
 * All the static inflate and bind overloads target R.layout.activity_location_search; those
 * without a component use DataBindingUtil's default.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;

public abstract class ActivityLocationSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtSearchLocation;
    @NonNull
    public final ImageView ivSearchClear;
    @NonNull
    public final RecyclerView rlvLocations;
    @NonNull
    public final TextView tvCancelSearch;
    @Bindable
    protected Boolean mIsEmpty;

    /**
     * Keeps the views in the order a subclass passes them; the fields are final and set only here.
     */
    protected ActivityLocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edtSearchLocation, ImageView ivSearchClear, RecyclerView rlvLocations,
        TextView tvCancelSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearchLocation = edtSearchLocation;
        this.ivSearchClear = ivSearchClear;
        this.rlvLocations = rlvLocations;
        this.tvCancelSearch = tvCancelSearch;
    }

    public abstract void setIsEmpty(@Nullable Boolean isEmpty);

    @Nullable
    public Boolean getIsEmpty() {
        // Null until setIsEmpty has been called.
        return mIsEmpty;
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.activity_location_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the caller adds the returned root view itself.
        return inflateInternal(inflater, R.layout.activity_location_search, null, false, component);
    }

    public static ActivityLocationSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLocationSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_location_search.
        return (ActivityLocationSearchBinding)bind(component, view, R.layout.activity_location_search);
    }
}
