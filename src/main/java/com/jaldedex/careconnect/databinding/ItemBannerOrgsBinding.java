/*
 * Declares the typed binding for the item_banner_orgs layout. It exposes the card, the cover and
 * arrow ImageViews, and a RecyclerView, and holds one bindable DiscoverItemModel. The static
 * inflate overloads build the view tree and binding together through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated; both use the
 * same layout id. The subclass implements setDiscoverModel, which stores the model and schedules a
 * rebind. getDiscoverModel only returns the stored field.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel;

public abstract class ItemBannerOrgsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvBannerOrgs;
    @NonNull
    public final ImageView ivHomeOrgCover;
    @NonNull
    public final ImageView ivRightArrow;
    @NonNull
    public final RecyclerView rlvBannerServiceTypes;
    /**
     * Stays null until setDiscoverModel is called. It is protected so the subclass can read it
     * while filling the TextViews.
     */
    @Bindable
    protected DiscoverItemModel mDiscoverModel;

    protected ItemBannerOrgsBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvBannerOrgs,
            ImageView ivHomeOrgCover, ImageView ivRightArrow, RecyclerView rlvBannerServiceTypes) {
        // ItemBannerOrgsBindingImpl passes 0 here because it observes no fields inside the model.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBannerOrgs = cvBannerOrgs;
        this.ivHomeOrgCover = ivHomeOrgCover;
        this.ivRightArrow = ivRightArrow;
        this.rlvBannerServiceTypes = rlvBannerServiceTypes;
    }

    public abstract void setDiscoverModel(@Nullable DiscoverItemModel discoverModel);

    @Nullable
    public DiscoverItemModel getDiscoverModel() {
        return mDiscoverModel;
    }

    @NonNull
    public static ItemBannerOrgsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent. With attachToRoot true, the inflated root is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBannerOrgsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here makes the data binding library build this binding for
        // item_banner_orgs.
        return ViewDataBinding.<ItemBannerOrgsBinding>inflateInternal(inflater, R.layout.item_banner_orgs, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBannerOrgsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBannerOrgsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller places the returned root itself.
        return ViewDataBinding.<ItemBannerOrgsBinding>inflateInternal(inflater, R.layout.item_banner_orgs, null, false, component);
    }

    public static ItemBannerOrgsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBannerOrgsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of an item_banner_orgs layout.
        return (ItemBannerOrgsBinding)bind(component, view, R.layout.item_banner_orgs);
    }
}
