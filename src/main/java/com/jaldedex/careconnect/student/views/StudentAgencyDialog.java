package com.jaldedex.careconnect.student.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.DialogStudentAgencyBinding;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.student.adapter.StudentAgencyAdapter;
import com.jaldedex.careconnect.student.listeners.AgencyClickListener;

import java.util.ArrayList;

/**
 * Bottom-anchored dialog that lists agencies. Tapping an agency forwards it to the caller's
 * listener and closes the dialog, while the cancel text only closes it. The agency list and the
 * listener must be set before the first show, because onCreate builds the adapter from them.
 */
public class StudentAgencyDialog extends Dialog {

    private ArrayList<Agency> agencies;
    private DialogStudentAgencyBinding binding;
    private Context context;
    private AgencyClickListener listener;

    public StudentAgencyDialog(Context context) {
        this(context,0);
    }
    public StudentAgencyDialog(Context context, int themeResId) {
        super(context, R.style.dialog_moment_skills_style);
        this.context = context;
    }

    public void setAgencies(ArrayList<Agency> agencies) {
        this.agencies = agencies;
    }

    public void setListener(AgencyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_student_agency, null, false);
        setContentView(binding.getRoot());
        // The adapter takes the agencies reference held when onCreate runs, so calling setAgencies
        // afterwards does not reach the adapter.
        StudentAgencyAdapter adapter = new StudentAgencyAdapter(context, agencies);
        binding.rlcAgency.setLayoutManager(new LinearLayoutManager(context));
        binding.rlcAgency.setAdapter(adapter);
        // An item tap dismisses the dialog even when no outer listener is set.
        adapter.setListener(new AgencyClickListener() {
            @Override
            public void onAgencyItemClick(Agency agency) {
                if (listener != null) {
                    listener.onAgencyItemClick(agency);
                }
                dismiss();
            }
        });
        binding.tvAgencyCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show, which runs onCreate on the first show
        // and attaches the window.
        super.show();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is full width, as tall as its content, and pinned to the bottom edge.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // Zero decor padding lets the content span the full screen width instead of the style's
        // inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
