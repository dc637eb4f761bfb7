/*
 * Abstract holder for the attendance-or-moment dialog layout. The inflate and bind overloads pass
 * R.layout.dialog_attendance_or_moment to ViewDataBinding, which creates the concrete binding.
 * That class supplies the close icon and the four choice labels to the constructor. The binding
 * has no variables and sets no listeners or text itself.
 */
package com.jaldedex.careconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * Binding for R.layout.dialog_attendance_or_moment: the close icon and the four choices (all, attendance, moments, cancel).
 */
public abstract class DialogAttendanceOrMomentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelectClose;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectAttendance;

    @NonNull
    public final TextView tvSelectCancel;

    @NonNull
    public final TextView tvSelectMoment;

    /**
     * Parameter order must match the concrete class, which fills these from bindings slots 1 to 5
     * in this order.
     */
    protected DialogAttendanceOrMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivSelectClose,
        TextView tvSelectAll,
        TextView tvSelectAttendance,
        TextView tvSelectCancel,
        TextView tvSelectMoment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelectClose = ivSelectClose;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectAttendance = tvSelectAttendance;
        this.tvSelectCancel = tvSelectCancel;
        this.tvSelectMoment = tvSelectMoment;
    }

    @NonNull
    public static DialogAttendanceOrMomentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogAttendanceOrMomentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller attaches the
        // view itself.
        return ViewDataBinding.<DialogAttendanceOrMomentBinding>inflateInternal(inflater, R.layout.dialog_attendance_or_moment, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAttendanceOrMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static DialogAttendanceOrMomentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Detached inflation: no parent and no layout params.
        return ViewDataBinding.<DialogAttendanceOrMomentBinding>inflateInternal(inflater, R.layout.dialog_attendance_or_moment, null, false, component);
    }

    public static DialogAttendanceOrMomentBinding bind(@NonNull View view) {
        // view must be the root of an inflated dialog_attendance_or_moment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogAttendanceOrMomentBinding bind(@NonNull View view, @Nullable Object component) {
        // Both bind overloads end here. The layout id picks the concrete binding.
        return (DialogAttendanceOrMomentBinding)bind(component, view, R.layout.dialog_attendance_or_moment);
    }
}
