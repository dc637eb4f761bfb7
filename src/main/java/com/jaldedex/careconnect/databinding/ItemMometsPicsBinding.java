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

/**
 * One picture of a moment; the adapter loads the cover, the play mark shows for a video.
 */
public abstract class ItemMometsPicsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @Bindable
    protected String mImgUrl;

    @Bindable
    protected Boolean mIsVideo;

    protected ItemMometsPicsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
    }

    public abstract void setImgUrl(@Nullable String imgUrl);

    @Nullable
    public String getImgUrl() {
        return mImgUrl;
    }

    public abstract void setIsVideo(@Nullable Boolean isVideo);

    @Nullable
    public Boolean getIsVideo() {
        return mIsVideo;
    }

    @NonNull
    public static ItemMometsPicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemMometsPicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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
    public static ItemMometsPicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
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
        return (ItemMometsPicsBinding)bind(component, view, R.layout.item_momets_pics);
    }
}
