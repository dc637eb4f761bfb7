/*
 * Shows a submitted document read-only for the parent side. onCreate binds the layout, marks
 * objectDataModel read-only and reads the Intent extras into the inherited title, docId and
 * isParent fields. It then places a WebView from PreloadWebView in the content area and runs the
 * inherited setup calls in a fixed order. The header shows the title and the cached customer's
 * name, and the icons download the document, show its basic info or close the screen. The screen
 * has no submit control, so the submit hooks are empty.
 */
package com.jaldedex.careconnect.both.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.databinding.ActivityDocSubmittedParentBinding;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;

public class DocSubmittedParentActivity extends DocumentBaseActivity {

    private ActivityDocSubmittedParentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doc_submitted_parent);

        // Set before any inherited setup runs, so the document is loaded for viewing only.
        objectDataModel.readOnly = true;
        // Runs before getDocumentManager and initDocumentDetail so that title, docId and isParent
        // are already filled when the inherited setup uses them. It also uses binding, which is
        // why setContentView comes first.
        initViews();
        getDocumentManager(2);
        initWebSetting();
        initDocumentDetail(true);
        getAutoPopulateFields();
        initListener();
    }

    private void initListener() {
        binding.ivFormDownload.setOnClickListener(v -> downloadDocument(docId));
        binding.ivDocumentBasicInfo.setOnClickListener(v -> showDocumentBaseInfo(documentAllModel));
        binding.ivFormBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void showDocumentView() {

    }

    /**
     * Empty because this read-only screen offers nothing that starts a submission.
     */
    @Override
    protected void submitDocument(DateSourceInfoModel dateSourceInfoModel) {

    }

    @Override
    protected void submitFailure(Object result) {

    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is copied only when present, so a missing title or docId leaves the
            // inherited field as it was.
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("document_id")) {
                docId = intent.getStringExtra("document_id");
            }
            if (intent.hasExtra("is_parent")) {
                isParent = intent.getBooleanExtra("is_parent", false);
            }
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mwebView = PreloadWebView.getInstance().getWebView(this);
        mwebView.setLayoutParams(param);
        binding.llcWebContent.addView(mwebView);

        binding.setDocName(title);
        // Falls back to an empty name when no customer is cached.
        binding.setAgencyName(FamilyCacheUtils.customer == null ? "" : FamilyCacheUtils.customer.getCustomerName());
    }

    /**
     * Always opens the parent's view (is_parent true). An empty title or docId is left out of the
     * Intent.
     */
    public static void skipToActivity(Context context, String docId, String title){
        Intent intent = new Intent(context, DocSubmittedParentActivity.class);
        intent.putExtra("is_parent", true);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(docId)) {
            intent.putExtra("document_id", docId);
        }
        context.startActivity(intent);
    }
}
