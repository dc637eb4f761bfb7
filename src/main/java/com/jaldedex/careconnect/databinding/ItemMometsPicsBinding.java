/*
 * Typed handle on the item_momets_pics layout, holding the cover ImageView ivCover and two
 * variables: an image URL and a video flag. The setters are abstract: ItemMometsPicsBindingImpl
 * stores each value and schedules a rebind, while the getters here only return the stored field.
 * The static inflate and bind overloads reach ViewDataBinding with R.layout.item_momets_pics,
 * using DataBindingUtil.getDefaultComponent() when no component is given.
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

/**
 * Binding for R.layout.item_momets_pics: a moment picture or video cover, with the play mark shown for videos.
 */
public abstract class ItemMometsPicsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    /**
     * May be null; the subclass passes it unchanged to ImageViewAdapter.setSrc.
     */
    @Nullable
    protected java.lang.String mImgUrl;

    /**
     * A Boolean, so it can be null; the subclass unboxes null to false, which hides the play mark.
     */
    @Nullable
    protected java.lang.Boolean mIsVideo;

    protected ItemMometsPicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
    }

    /**
     * The subclass sets its own dirty bit for the URL, so only the cover is reloaded when this
     * alone changes.
     */
    public abstract void setImgUrl(@Nullable java.lang.String imgUrl);

    @Nullable
    public java.lang.String getImgUrl() {
        return mImgUrl;
    }

    public abstract void setIsVideo(@Nullable java.lang.Boolean isVideo);

    @Nullable
    public java.lang.Boolean getIsVideo() {
        return mIsVideo;
    }

    @NonNull
    public static ItemMometsPicsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemMometsPicsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All other overloads end here or in the null-parent inflateInternal call below.
        return ViewDataBinding.<ItemMometsPicsBinding>inflateInternal(inflater, R.layout.item_momets_pics, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMometsPicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemMometsPicsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMometsPicsBinding>inflateInternal(inflater, R.layout.item_momets_pics, null, false, component);
    }

    public static ItemMometsPicsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemMometsPicsBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_momets_pics layout for this cast to hold.
        return (ItemMometsPicsBinding)bind(component, view, R.layout.item_momets_pics);
    }
}
