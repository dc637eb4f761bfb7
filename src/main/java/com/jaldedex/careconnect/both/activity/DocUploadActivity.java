/*
 * Lets the user fill in and submit a document form shown in a WebView. onCreate marks the screen
 * as an upload and reads title, docId, isParent and the submit entity id from the Intent. It then
 * attaches a PreloadWebView WebView and runs the inherited setup with 4 and
 * initDocumentDetail(false), without requesting auto-populated fields. The Submit button asks the
 * page's script to submit, and submitDocument builds the upload through manager and hands the
 * result to uploadDocument. While a submission runs, Submit stays disabled; both failure paths
 * turn it back on and show any message as a toast.
 */
package com.jaldedex.careconnect.both.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.databinding.ActivityDocUploadBinding;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;

public class DocUploadActivity extends DocumentBaseActivity {

    private ActivityDocUploadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doc_upload);
        // Both are set before the inherited setup calls below, so they already hold when those
        // calls run.
        popupParentView = binding.llcContent;
        isUpload = true;

        initViews();
        getDocumentManager(4);
        initWebSetting();
        initDocumentDetail(false);
        initListener();
    }

    private void initListener() {
        binding.ivFormRefresh.setOnClickListener(v -> mwebView.reload());
        binding.ivFormBack.setOnClickListener(v -> finish());
        binding.tvFormCancel.setOnClickListener(v -> finish());
        binding.tvFormSubmit.setOnClickListener(v -> {
            // Form.io pages submit through their own script; other pages are PDF forms
            String url = mwebView.getUrl();
            // TextUtils.isEmpty is checked first, so a null URL never reaches contains and is also
            // sent to submit().
            if(TextUtils.isEmpty(url) || url.contains(AppConfig.getFormioUrl())){
                mwebView.loadUrl("javascript:submit()");
            }else {
                mwebView.loadUrl("javascript:pdfComponent.verify()");
            }
        });
    }

    @Override
    protected void showDocumentView() {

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
            if(intent.hasExtra("is_parent")){
                isParent = intent.getBooleanExtra("is_parent", false);
            }
            if(intent.hasExtra("entity_id")){
                // Only set when an entity id was passed, because skipToActivity leaves an empty id
                // out.
                docSubmitEntityId = getIntent().getStringExtra("entity_id");
            }
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mwebView = PreloadWebView.getInstance().getWebView(this);
        mwebView.setLayoutParams(param);
        binding.llcWebContent.addView(mwebView);

        // Submit starts enabled, and submitDocument turns it off while a submission is in
        // progress.
        binding.setEnableSubmit(true);
        binding.setDocName(title);
    }

    public static void skipToActivity(Context context, String docId, String title, boolean isParent, String entityId){
        Intent intent = new Intent(context, DocUploadActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(docId)) {
            intent.putExtra("document_id", docId);
        }
        if(!TextUtils.isEmpty(entityId)){
            intent.putExtra("entity_id", entityId);
        }
        // is_parent is always written, unlike the other extras, so the receiving screen always
        // overwrites isParent.
        intent.putExtra("is_parent", isParent);
        context.startActivity(intent);
    }

    @Override
    protected void submitDocument(DateSourceInfoModel dateSourceInfoModel) {
        // Both the bound flag and the view itself are disabled, so a second tap cannot start
        // another submission. Each failure path below re-enables both.
        binding.setEnableSubmit(false);
        binding.tvFormSubmit.setEnabled(false);
        if (manager != null) {
            showLoadingDialog();
            String docName = title;
            // The generic additional-document title gets a time suffix so repeated uploads get
            // distinct names. The current time is read as "yyyy-MM-dd HH:mm:ss" and rewritten
            // without separators as "yyyyMMddHHmmss", so a time of 13:05:09 makes the name end in
            // ...130509.
            if(TextUtils.equals(getResources().getString(R.string.additional_document), title)){
                String dateStr =  TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                docName = "Additional Document(s) - " + TimeUtils.dateStringToFormatStringNoTimezone(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
            }
            manager.generateUploadDocument(documentFileModel, dateSourceInfoModel, docName, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object result) {
                    // The loading dialog and disabled button are left as they are here.
                    // uploadDocument receives the generated result together with the same form
                    // data.
                    uploadDocument(result, dateSourceInfoModel);
                }

                @Override
                public void onDocumentFailureCallback(Object result) {
                    dismissLoadingDialog();
                    binding.setEnableSubmit(true);
                    binding.tvFormSubmit.setEnabled(true);
                    // Only a non-empty message is shown; a null or blank result just closes the
                    // dialog and restores the button.
                    if(result != null && !TextUtils.isEmpty(result.toString())){
                        DocUploadActivity.this.Toast(result.toString());
                    }
                }
            });
        }
    }

    @Override
    protected void submitFailure(Object o) {
        // Mirrors the generation-failure callback in submitDocument: close the dialog, re-enable
        // both Submit states and toast any non-empty message.
        dismissLoadingDialog();
        binding.setEnableSubmit(true);
        binding.tvFormSubmit.setEnabled(true);
        if(o != null && !TextUtils.isEmpty(o.toString())){
            Toast(o.toString());
        }
    }
}
