/*
 * Shows a full-width dialog along the bottom of the screen with three choice rows, plus a cancel
 * row and a close icon. A tap on a choice passes its position and label text to a
 * SelectClickListener. Each handler reads the listener when tapped, so setClickListener can be
 * called before or after show. onCreate builds the views, and show then resizes the window.
 */
package com.jaldedex.careconnect.familyPortal.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.DialogAttendanceOrMomentBinding;

public class AttendanceOrMomentDialog extends Dialog {
    private Context context;
    private DialogAttendanceOrMomentBinding binding;
    /**
     * Optional: while it is null, taps on the three choice rows do nothing.
     */
    private SelectClickListener clickListener;

    public AttendanceOrMomentDialog(Context context) {
        this(context, 0);
    }

    public AttendanceOrMomentDialog(Context context, int themeResId) {
        super(context, R.style.dialog_moment_skills_style);
        this.context = context;
    }

    public void setClickListener(SelectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and attached as the content view on the next line,
        // so the dialog window sets its final size rather than the layout's root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_attendance_or_moment, null, false);
        setContentView(binding.getRoot());
        // Positions 0, 1 and 2 go to the all, attendance and moment rows. The value sent is the
        // row's visible text, read at tap time. Choosing a row does not close the dialog, so the
        // listener must dismiss it if needed.
        binding.tvSelectAll.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onSelectClick(0, binding.tvSelectAll.getText().toString());
        });
        binding.tvSelectAttendance.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onSelectClick(1, binding.tvSelectAttendance.getText().toString());
        });
        binding.tvSelectMoment.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onSelectClick(2, binding.tvSelectMoment.getText().toString());
        });
        // Cancel and close only dismiss the dialog. The listener is not called.
        binding.tvSelectCancel.setOnClickListener(v -> {
            dismiss();
        });
        binding.ivSelectClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        // This runs after super.show(), which calls onCreate on the first show, so the content
        // view exists before the window is resized.
        super.show();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置dialog的宽度为当前手机屏幕的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Bottom gravity with full width pins the dialog to the lower edge. Zero decor padding
        // removes the inset around the content.
        params.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 一定要重新设置, 才能生效
        getWindow().setAttributes(params);
    }

    /**
     * Receives position 0, 1 or 2, as wired in onCreate, together with that row's label.
     */
    public interface SelectClickListener {
        void onSelectClick(int position, String value);
    }
}
