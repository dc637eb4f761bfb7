/*
 * Holds the binding for the item_parent_momnets layout. It exposes twelve views and two bindable
 * variables: a ParentMomentRes moment and a Boolean isShowLine. Both setters are abstract, so the
 * subclass can record each change in its dirty flags and schedule a rebind, while each getter only
 * returns its stored field. The static inflate and bind helpers create or wrap the layout, using
 * the default DataBindingComponent when none is passed.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.model.ccm.ParentMomentRes;

public abstract class ItemParentMomnetsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIconLocation;

    @NonNull
    public final ImageView ivIconMoments;

    @NonNull
    public final ImageView ivUserPhoto;

    @NonNull
    public final RelativeLayout rlMoments;

    @NonNull
    public final RelativeLayout rlUserInfo;

    /**
     * The implementation hides this list when the moment's skill list is null or empty; this class
     * sets no adapter or items for it.
     */
    @NonNull
    public final RecyclerView rlvMomentsSkills;

    /**
     * Only located by id in the implementation; no value from the moment is written to it.
     */
    @NonNull
    public final RecyclerView rlvPhotoAndVideo;

    @NonNull
    public final TextView tvEvaluation;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMomentsDesc;

    @NonNull
    public final TextView tvUserName;

    /**
     * Visible only when isShowLine unboxes to true; a null or false flag hides it.
     */
    @NonNull
    public final View viewLine;

    /**
     * May be null. With a null moment, the implementation writes null text to each bound text view
     * and hides the note, public-note and skills views.
     */
    @Bindable
    protected ParentMomentRes mMoment;

    /**
     * Boxed so it can be null, and null is treated as false.
     */
    @Bindable
    protected Boolean mIsShowLine;

    /**
     * The views arrive in the order the implementation pulls them from its bindings array, and
     * each is stored once in a final field.
     */
    protected ItemParentMomnetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIconLocation, ImageView ivIconMoments, ImageView ivUserPhoto,
        RelativeLayout rlMoments, RelativeLayout rlUserInfo, RecyclerView rlvMomentsSkills,
        RecyclerView rlvPhotoAndVideo, TextView tvEvaluation, TextView tvLocation,
        TextView tvMomentsDesc, TextView tvUserName, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIconLocation = ivIconLocation;
        this.ivIconMoments = ivIconMoments;
        this.ivUserPhoto = ivUserPhoto;
        this.rlMoments = rlMoments;
        this.rlUserInfo = rlUserInfo;
        this.rlvMomentsSkills = rlvMomentsSkills;
        this.rlvPhotoAndVideo = rlvPhotoAndVideo;
        this.tvEvaluation = tvEvaluation;
        this.tvLocation = tvLocation;
        this.tvMomentsDesc = tvMomentsDesc;
        this.tvUserName = tvUserName;
        this.viewLine = viewLine;
    }

    /**
     * Abstract so the concrete class can mark the change dirty and request a rebind, as well as
     * storing the value.
     */
    public abstract void setMoment(@Nullable ParentMomentRes moment);

    @Nullable
    public ParentMomentRes getMoment() {
        // Returns the last value given to setMoment, or null before any set.
        return mMoment;
    }

    public abstract void setIsShowLine(@Nullable Boolean isShowLine);

    @Nullable
    public Boolean getIsShowLine() {
        return mIsShowLine;
    }

    @NonNull
    public static ItemParentMomnetsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemParentMomnetsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<ItemParentMomnetsBinding>inflateInternal(inflater, R.layout.item_parent_momnets, root, attachToRoot, component);
    }

    @NonNull
    public static ItemParentMomnetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemParentMomnetsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false attachToRoot return a detached view.
        return ViewDataBinding.<ItemParentMomnetsBinding>inflateInternal(inflater, R.layout.item_parent_momnets, null, false, component);
    }

    public static ItemParentMomnetsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemParentMomnetsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_parent_momnets.
        return (ItemParentMomnetsBinding)bind(component, view, R.layout.item_parent_momnets);
    }
}
