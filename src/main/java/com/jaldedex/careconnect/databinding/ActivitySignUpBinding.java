/*
 * Abstract view holder for the sign-up layout. inflate and bind resolve the layout through
 * ViewDataBinding, the concrete class supplies the ten views to the constructor, and screen code
 * reads them from the public final fields. The selected value is stored in mSelected, but only the
 * concrete setSelected updates it, flags the agreement mark for redraw and notifies observers.
 * getSelected just returns whatever was stored.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * Views of R.layout.activity_sign_up and its one variable, selected (the terms are accepted).
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtConfirmPwd;

    @NonNull
    public final EditText edtFirstName;

    @NonNull
    public final EditText edtLastName;

    @NonNull
    public final EditText edtLogonName;

    @NonNull
    public final EditText edtPwd;

    @NonNull
    public final EditText edtZipCode;

    @NonNull
    public final LinearLayout llSelectAgreement;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvCreateAccount;

    @NonNull
    public final TextView tvSignBack;

    /**
     * Boxed, so it can be null before any setSelected call. The concrete binding shows null the
     * same as false.
     */
    @Bindable
    protected Boolean mSelected;

    /**
     * Parameters arrive in this fixed order. The concrete class reads them from bindings slots 7,
     * 4, 5, 3, 6, 8, 9, 10, 11 and 2, so both orders must change together.
     */
    protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edtConfirmPwd, EditText edtFirstName, EditText edtLastName, EditText edtLogonName,
        EditText edtPwd, EditText edtZipCode, LinearLayout llSelectAgreement, TextView tvAgreement,
        TextView tvCreateAccount, TextView tvSignBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtConfirmPwd = edtConfirmPwd;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtLogonName = edtLogonName;
        this.edtPwd = edtPwd;
        this.edtZipCode = edtZipCode;
        this.llSelectAgreement = llSelectAgreement;
        this.tvAgreement = tvAgreement;
        this.tvCreateAccount = tvCreateAccount;
        this.tvSignBack = tvSignBack;
    }

    /**
     * Implemented by the concrete class, which also schedules a rebind. Callers should go through
     * this rather than write mSelected directly.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        // Returns the boxed value as stored, including null.
        return mSelected;
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component from DataBindingUtil, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only lends
        // its layout params.
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Detached inflation: no parent and no layout params.
        return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
    }

    public static ActivitySignUpBinding bind(@NonNull View view) {
        // view must be the root of an inflated activity_sign_up layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
    }
}
