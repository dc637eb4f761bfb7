/*
 * Typed handle on the item_moments_skill layout that exposes its one TextView, tvMomentsSkill.
 * Every static inflate overload and every bind overload ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.item_moments_skill. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass hands the found TextView to the
 * protected constructor.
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

/**
 * Binding for R.layout.item_moments_skill: one skill name of a moment.
 */
public abstract class ItemMomentsSkillBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMomentsSkill;

    /**
     * _localFieldCount sizes the slots for observed fields; ItemMomentsSkillBindingImpl passes 0.
     */
    protected ItemMomentsSkillBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvMomentsSkill) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMomentsSkill = tvMomentsSkill;
    }

    @NonNull
    public static ItemMomentsSkillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the new view to root, while false uses
        // root only to work out layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemMomentsSkillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMomentsSkillBinding>inflateInternal(inflater, R.layout.item_moments_skill, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMomentsSkillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemMomentsSkillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the root element's layout parameters are not resolved
        // against any container.
        return ViewDataBinding.<ItemMomentsSkillBinding>inflateInternal(inflater, R.layout.item_moments_skill, null, false, component);
    }

    /**
     * view must be the root of an inflated item_moments_skill layout for the cast in the other
     * overload to hold.
     */
    public static ItemMomentsSkillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemMomentsSkillBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMomentsSkillBinding)bind(component, view, R.layout.item_moments_skill);
    }
}
