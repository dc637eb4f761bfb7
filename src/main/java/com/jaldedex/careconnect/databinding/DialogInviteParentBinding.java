/*
 * Declares the binding for the invite-parent dialog layout, exposing its invite list and three
 * text views as public fields that the generated subclass fills from the layout. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_invite_parent, so callers get the concrete subclass without naming it. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * The invite-parent dialog: who is invited, the ways to reach them and the two buttons.
 */
public abstract class DialogInviteParentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rlvParentInvites;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvInviteCancel;

    @NonNull
    public final TextView tvParentInfo;

    /**
     * Subclasses must pass the views in this order: the list, then tvInvite, tvInviteCancel and
     * tvParentInfo. The fields are final and are set only here.
     */
    protected DialogInviteParentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rlvParentInvites
        , TextView tvInvite
        , TextView tvInviteCancel
        , TextView tvParentInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlvParentInvites = rlvParentInvites;
        this.tvInvite = tvInvite;
        this.tvInviteCancel = tvInviteCancel;
        this.tvParentInfo = tvParentInfo;
    }

    @NonNull
    public static DialogInviteParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is false, root only supplies
        // layout params for the inflated view and does not receive it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogInviteParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogInviteParentBinding>inflateInternal(inflater, R.layout.dialog_invite_parent, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInviteParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogInviteParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout params from the XML root are not applied until the caller
        // adds the view to a container.
        return ViewDataBinding.<DialogInviteParentBinding>inflateInternal(inflater, R.layout.dialog_invite_parent, null, false, component);
    }

    public static DialogInviteParentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogInviteParentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data-binding mapper which binding class to build for an already
        // inflated view, and the result is cast back to this type.
        return (DialogInviteParentBinding)bind(component, view, R.layout.dialog_invite_parent);
    }
}
