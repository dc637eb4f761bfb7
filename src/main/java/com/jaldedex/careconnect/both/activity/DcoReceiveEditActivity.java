/*
 * Shows a received document in a full-size web view so it can be filled in and submitted. onCreate
 * reads the launch extras that skipToActivity writes, then runs the inherited loading steps of
 * DocumentBaseActivity. The submit button runs JavaScript in the page. When the base class calls
 * submitDocument, the buttons are disabled and the data is uploaded. submitFailure enables the
 * buttons again. The screen closes itself when a matching DocumentTabShowEvent arrives on
 * EventBus.
 */
package com.jaldedex.careconnect.both.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.databinding.ActivityDcoReceiveEditBinding;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DcoReceiveEditActivity extends DocumentBaseActivity {

    private ActivityDcoReceiveEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // popupParentView is a base-class field. It gets the content layout right after inflation,
        // before any later step could need it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dco_receive_edit);
        popupParentView = binding.llcContent;
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews runs first so the intent extras and the web view are in place before the
        // inherited loading calls.
        initViews();
        getDocumentManager(1);
        initWebSetting();
        initDocumentDetail(false);
        getAutoPopulateFields();
        initListener();
    }

    private void initListener() {
        binding.tvFormCancel.setOnClickListener(v -> finish());
        binding.tvFormSubmit.setOnClickListener(v -> {
            String url = mwebView.getUrl();
            // A non-empty URL that does not contain the Form.io URL counts as a PDF page, so only
            // pdfComponent.verify() runs. A null or empty URL falls through to submit().
            if (!TextUtils.isEmpty(url) && !url.contains(AppConfig.getFormioUrl())) {
                mwebView.loadUrl("javascript:pdfComponent.verify()");
                return;
            }
            mwebView.loadUrl("javascript:submit()");
        });
        binding.ivFormBack.setOnClickListener(v -> finish());
        binding.IvDocumentBasicInfo.setOnClickListener(v -> showDocumentBaseInfo(documentAllModel));
        binding.ivFormMore.setOnClickListener(v -> showDocumentMore(updateIconMoreData(documentAllModel)));
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("document_id")) {
                docId = intent.getStringExtra("document_id");
            }
            if (intent.hasExtra("is_parent")) {
                isParent = intent.getBooleanExtra("is_parent", false);
            }
            if (intent.hasExtra("entity_id")) {
                docSubmitEntityId = getIntent().getStringExtra("entity_id");
            }
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view comes from the PreloadWebView singleton and fills llcWebContent.
        mwebView = PreloadWebView.getInstance().getWebView(this);
        mwebView.setLayoutParams(params);
        binding.llcWebContent.addView(mwebView);

        binding.setEnableSubmit(true);
        binding.setDocName(title);
    }

    /**
     * Empty strings are not put as extras, so initViews leaves the matching fields unchanged.
     * is_parent is always put.
     */
    public static void skipToActivity(Context context, String documentId, String title, boolean isParent, String docSubmitEntityId) {
        Intent intent = new Intent(context, DcoReceiveEditActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(documentId)) {
            intent.putExtra("document_id", documentId);
        }
        if (!TextUtils.isEmpty(docSubmitEntityId)) {
            intent.putExtra("entity_id", docSubmitEntityId);
        }
        intent.putExtra("is_parent", isParent);
        context.startActivity(intent);
    }

    @Override
    protected void submitDocument(DateSourceInfoModel dataSourceInfoModel) {
        // The button is disabled through both the binding variable and the view, which blocks a
        // second tap until submitFailure re-enables it.
        binding.setEnableSubmit(false);
        binding.tvFormSubmit.setEnabled(false);
        showLoadingDialog();
        // This screen always uploads with an empty string as the first argument.
        uploadDocument("", dataSourceInfoModel);
    }

    @Override
    protected void submitFailure(Object failure) {
        dismissLoadingDialog();
        binding.setEnableSubmit(true);
        binding.tvFormSubmit.setEnabled(true);
        if (failure != null && !TextUtils.isEmpty(failure.toString())) {
            Toast(failure.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentTabShowEvent model) {
        // The screen closes only when switchTab is true and fromActivity equals "form_edit".
        if (model.switchTab && TextUtils.equals(model.fromActivity, "form_edit")) {
            finish();
        }
    }

    @Override
    protected void showDocumentView() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
