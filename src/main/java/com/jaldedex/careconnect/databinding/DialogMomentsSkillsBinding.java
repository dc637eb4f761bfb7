/*
 * Declares the binding for the moments skill dialog. It exposes the close button as a field and
 * holds one variable, the skill, whose setter each subclass supplies while this class only returns
 * the stored value. The static inflate and bind overloads resolve R.layout.dialog_moments_skills
 * through ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for R.layout.dialog_moments_skills: the skill (name and description) and the close button.
 */
public abstract class DialogMomentsSkillsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSkillsClose;

    /**
     * Null until setSkill is called. The subclass stores the last value set here and reads it when
     * binding.
     */
    @Nullable
    protected com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes mSkill;

    /**
     * Only the close button is passed up, and the views showing the skill texts are kept by the
     * subclass.
     */
    protected DialogMomentsSkillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvSkillsClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSkillsClose = tvSkillsClose;
    }

    /**
     * Implementations store the value in mSkill so getSkill returns it, and schedule a rebind so
     * the texts follow.
     */
    public abstract void setSkill(@Nullable com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes skill);

    @Nullable
    public com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes getSkill() {
        return mSkill;
    }

    @NonNull
    public static DialogMomentsSkillsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogMomentsSkillsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given with attachToRoot false, root only supplies layout params and the
        // returned binding's views are not added to it.
        return ViewDataBinding.<DialogMomentsSkillsBinding>inflateInternal(inflater, R.layout.dialog_moments_skills, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMomentsSkillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogMomentsSkillsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, layout params from the XML root are dropped until the view is added to a
        // container.
        return ViewDataBinding.<DialogMomentsSkillsBinding>inflateInternal(inflater, R.layout.dialog_moments_skills, null, false, component);
    }

    public static DialogMomentsSkillsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogMomentsSkillsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data-binding mapper which binding to create for an existing
        // view, and the result is cast to this type.
        return (DialogMomentsSkillsBinding)bind(component, view, R.layout.dialog_moments_skills);
    }
}
