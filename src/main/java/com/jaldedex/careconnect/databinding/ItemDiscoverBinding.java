/*
 * Declares the typed binding for the item_discover layout. It exposes the cover ImageView, a left
 * LinearLayoutCompat and a RecyclerView, and holds one bindable DiscoverItemModel. The static
 * inflate overloads and bind all reach ViewDataBinding with the item_discover layout id, either
 * building a new view tree or wrapping an existing one. The subclass implements setDiscoverModel
 * to store the model and schedule a rebind. getDiscoverModel returns whatever was last stored.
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
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel;

public abstract class ItemDiscoverBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivOrgCover;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llcLeftOrgInfo;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvServiceTypes;
    /**
     * The subclass reads this field when it computes the three bound texts; it is null until a
     * model is set.
     */
    @Bindable
    protected DiscoverItemModel mDiscoverModel;

    protected ItemDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivOrgCover,
            androidx.appcompat.widget.LinearLayoutCompat llcLeftOrgInfo,
            androidx.recyclerview.widget.RecyclerView rlvServiceTypes) {
        // ItemDiscoverBindingImpl passes 0 because nothing inside the model is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOrgCover = ivOrgCover;
        this.llcLeftOrgInfo = llcLeftOrgInfo;
        this.rlvServiceTypes = rlvServiceTypes;
    }

    public abstract void setDiscoverModel(@Nullable DiscoverItemModel discoverModel);

    @Nullable
    public DiscoverItemModel getDiscoverModel() {
        return mDiscoverModel;
    }

    @NonNull
    public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; when attachToRoot is true the root is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDiscoverBinding>inflateInternal(inflater, R.layout.item_discover, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must attach the returned root
        // view itself.
        return ViewDataBinding.<ItemDiscoverBinding>inflateInternal(inflater, R.layout.item_discover, null, false, component);
    }

    public static ItemDiscoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of an item_discover layout.
        return (ItemDiscoverBinding)bind(component, view, R.layout.item_discover);
    }
}
