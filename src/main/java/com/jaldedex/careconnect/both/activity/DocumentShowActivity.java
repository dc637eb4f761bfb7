/*
 * Shows a document and decides, from the loaded document model, which actions to offer. onCreate
 * marks the model read-only, registers with EventBus, reads the Intent extras, attaches a
 * PreloadWebView WebView and runs the inherited setup with 1. showDocumentView switches the
 * empty-file panel, the form button and the download icon on AvailableOpt and Status. The upload
 * button opens DocUploadActivity with the same document, title, isParent and entity id. A
 * DocumentTabShowEvent from "form_edit" that asks for a tab switch closes this screen.
 */
package com.jaldedex.careconnect.both.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.databinding.ActivityDocumentShowBinding;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentShowActivity extends DocumentBaseActivity {

    private ActivityDocumentShowBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_document_show);
        objectDataModel.readOnly = true;

        // Registration is checked first because EventBus rejects registering the same subscriber
        // twice; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        initViews();
        getDocumentManager(1);
        initWebSetting();
        initDocumentDetail(true);
        getAutoPopulateFields();
        initListener();
    }

    private void initListener() {
        binding.ivFormDownload.setOnClickListener(v -> downloadDocument(docId));
        binding.ivDocumentBasicInfo.setOnClickListener(v -> showDocumentBaseInfo(documentAllModel));
        binding.ivFormBack.setOnClickListener(v -> finish());
        binding.tvFormUpload.setOnClickListener(v -> DocUploadActivity.skipToActivity(this, docId, title, isParent, docSubmitEntityId));
    }

    @Override
    protected void submitDocument(DateSourceInfoModel dateSourceInfoModel) {

    }

    @Override
    protected void submitFailure(Object result) {

    }

    @Override
    protected void showDocumentView() {
        // The dialog closes even when no model arrived. In that case the screen keeps the state
        // initViews gave it, with the empty panel hidden.
        dismissLoadingDialog();
        if(documentAllModel == null){
            return;
        }

        // The empty-file panel shows for AvailableOpt 2 or 4, with the submitted wording when
        // Status is 2. For example, AvailableOpt 2 with Status 2 shows the panel with that
        // wording, hides the form button below and hides the download icon.
        if(documentAllModel.AvailableOpt == 2 || documentAllModel.AvailableOpt == 4){
            binding.setShowEmptyDoc(true);
            if(documentAllModel.Status == 2){
                binding.setEmptyDocDesc(getResources().getString(R.string.no_documet_file_submit));
            }else{
                binding.setEmptyDocDesc(getResources().getString(R.string.no_documet_file));
            }
        }else{
            binding.setShowEmptyDoc(false);
        }

        // The form button is offered only for AvailableOpt 2 or 3 and is hidden again when Status
        // is 2. So AvailableOpt 3 with Status 1 shows it.
        if(documentAllModel.AvailableOpt == 2 || documentAllModel.AvailableOpt == 3){
            if(documentAllModel.Status == 2){
                binding.setShowFormButton(false);
            }else{
                binding.setShowFormButton(true);
            }
        }else{
            binding.setShowFormButton(false);
        }

        // The download icon appears only for AvailableOpt 1 or 3; any other value hides it.
        if(documentAllModel.AvailableOpt == 1 || documentAllModel.AvailableOpt == 3){
            binding.ivFormDownload.setVisibility(View.VISIBLE);
        }else{
            binding.ivFormDownload.setVisibility(View.GONE);
        }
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
                docSubmitEntityId = getIntent().getStringExtra("entity_id");
            }
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mwebView = PreloadWebView.getInstance().getWebView(this);
        mwebView.setLayoutParams(param);
        binding.llcWebContent.addView(mwebView);

        // Hidden until showDocumentView decides from the loaded model.
        binding.setShowEmptyDoc(false);
        binding.setDocName(title);
        // Parents see the cached customer's name, or "" when none is cached. Providers see the
        // current agency's name, which is null when no agency is set.
        if(isParent){
            binding.setAgencyName(FamilyCacheUtils.customer == null ? "" : FamilyCacheUtils.customer.getCustomerName());
        }else{
            binding.setAgencyName(StudentDocumentActivity.currentAgency != null ? StudentDocumentActivity.currentAgency.getAgencyName() : null);
        }
    }

    public static void skipToActivity(Context context, String docId, String title, boolean isParent, String entityId){
        Intent intent = new Intent(context, DocumentShowActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(docId)) {
            intent.putExtra("document_id", docId);
        }
        // is_parent is always written, so the receiving screen always overwrites isParent. The
        // entity id is later passed on to DocUploadActivity by the upload button.
        intent.putExtra("is_parent", isParent);
        if(!TextUtils.isEmpty(entityId)){
            intent.putExtra("entity_id", entityId);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentTabShowEvent event) {
        // Closes only for a tab switch that comes from "form_edit"; any other DocumentTabShowEvent
        // is ignored.
        if (event.switchTab && TextUtils.equals(event.fromActivity, "form_edit")) {
            finish();
        }
    }
}
