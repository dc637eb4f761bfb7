/*
 * Shows a DocumentAllModel through data binding in a dialog three quarters of the screen wide.
 * setEntityModel must be called before the first show, because onCreate writes to and binds that
 * model. setSiteName is optional and decides whether the form or the site and agency names are
 * shown. The cached customer and the dashboard's current site are static state, read once in
 * onCreate.
 */
package com.jaldedex.careconnect.familyPortal.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.databinding.DialogDocumentLogBinding;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.fragment.NewDashboardFragment;
import com.jaldedex.careconnect.newModel.subsidy.Agency;

public class DocumentLogDialog extends Dialog {

    private Context context;
    /**
     * Required before the first show. onCreate overwrites its FormCode, which changes the caller's
     * object.
     */
    private DocumentAllModel entityModel;
    private DialogDocumentLogBinding binding;
    /**
     * A null Agency here selects the no-agency layout in onCreate.
     */
    private Agency siteName;

    public DocumentLogDialog(Context context) {
        this(context, 0);
    }

    public DocumentLogDialog(Context context, int themeResId) {
        super(context, R.style.dialog_moment_skills_style);
        this.context = context;
    }

    public void setEntityModel(DocumentAllModel entityModel) {
        this.entityModel = entityModel;
    }

    public void setSiteName(Agency siteName) {
        this.siteName = siteName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_document_log, null, false);
        setContentView(binding.getRoot());
        // FormCode becomes the cached customer's name, or "" when no customer is cached, before
        // the model is bound.
        entityModel.FormCode = FamilyCacheUtils.customer == null ? "" : FamilyCacheUtils.customer.getCustomerName();
        binding.setEntityModel(entityModel);
        // There are three cases. With no agency, the form is shown and the site name is blank.
        // With an agency and a non-empty current site name, only the site name is set, and
        // showForm keeps its binding default. With an agency and an empty or missing site, the
        // form is hidden. The agency name is bound only when an agency is present.
        if (siteName == null) {
            binding.setShowForm(true);
            binding.setSiteName("");
        } else {
            String name = NewDashboardFragment.currentSite != null ? NewDashboardFragment.currentSite.getName() : "";
            if (!TextUtils.isEmpty(name)) {
                binding.setSiteName(name);
            } else {
                binding.setShowForm(false);
                binding.setSiteName("");
            }
            binding.setAgencyName(siteName.getAgencyName());
        }
        binding.rlBasicInfoPCancel.setOnClickListener(v -> {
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
        // For example, a 1080 px wide screen gives an 810 px dialog, and the int cast drops any
        // fraction. The height wraps the content.
        params.width = (int) (outMetrics.widthPixels * 0.75);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // 一定要重新设置, 才能生效
        getWindow().setAttributes(params);
    }
}
