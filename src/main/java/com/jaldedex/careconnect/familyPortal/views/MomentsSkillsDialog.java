/*
 * Shows a ParentMomentSkillsRes through data binding in a centered dialog three quarters of the
 * screen wide. setSkillsRes must be called before the first show, because onCreate binds the value
 * only once. The close view dismisses the dialog.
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
import com.jaldedex.careconnect.databinding.DialogMomentsSkillsBinding;
import com.jaldedex.careconnect.model.ccm.ParentMomentSkillsRes;

public class MomentsSkillsDialog extends Dialog {

    private Context context;
    private ParentMomentSkillsRes skillsRes;
    private DialogMomentsSkillsBinding binding;

    public MomentsSkillsDialog(Context context) {
        this(context, 0);
    }

    public MomentsSkillsDialog(Context context, int themeResId) {
        super(context, R.style.dialog_moment_skills_style);
        this.context = context;
    }

    public void setSkillsRes(ParentMomentSkillsRes skillsRes) {
        this.skillsRes = skillsRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_moments_skills, null, false);
        setContentView(binding.getRoot());
        // Bound once. Later calls to setSkillsRes do not rebind an already created dialog.
        binding.setSkill(skillsRes);
        binding.tvSkillsClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a 720 px wide screen gives a 540 px dialog, and the int cast drops any
        // fraction.
        params.width = (int) (outMetrics.widthPixels * 0.75);
        // Centered, with height wrapped to the content.
        params.gravity = Gravity.CENTER;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 一定要重新设置, 才能生效
        getWindow().setAttributes(params);
    }
}
