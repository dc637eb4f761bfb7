/*
 * Shows an online form in a shared preloaded web view and submits what the user fills in. onCreate
 * reads the launch extras and passes a parent or provider code to getDocumentManager. It then asks
 * the manager for template details, whose first entry sets the page content before the Formio page
 * is loaded. The Submit button calls the page's JavaScript submit(). When submitDocument receives
 * the form data, it fills formioSubmitModel with user, customer and time-zone values and posts it,
 * and the submit button stays disabled until a failure re-enables it. A DocumentTabShowEvent
 * marked as coming from "form_edit" closes the screen.
 */
package com.jaldedex.careconnect.both.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.both.net.request.TemplateDetailsRequest;
import com.jaldedex.careconnect.databinding.ActivityEditDocFormsBinding;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;
import com.jaldedex.careconnect.familyPortal.model.TemplateDetailsReturnEntity;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;

import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads and writes inherited fields it does not declare, such as title, isParent, manager,
 * mwebView, webDataModel, popupParentView and docSubmitEntityId.
 */
public class EditDocFormsActivity extends DocumentBaseActivity {
    private ActivityEditDocFormsBinding binding;
    private String formUrl;
    /**
     * Submission payload that arrives with the intent. Its TemplateId drives the details request,
     * and submitDocument adds user, customer, metadata and form data to this same object before
     * sending it.
     */
    private FormioSubmitModel formioSubmitModel;
    /**
     * First entry of the template details list, kept once the details request succeeds.
     */
    private TemplateDetailsReturnEntity detailsReturnEntity;
    private int submitType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_doc_forms);
        popupParentView = binding.llcContent;
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run first, because it reads isParent and formioSubmitModel from the intent and
        // creates mwebView, and the calls below use all of them.
        initViews();
        // Parent and provider sides pass different codes to getDocumentManager; initDocDetail
        // sends no request while manager is null.
        if (isParent) {
            getDocumentManager(5);//表单请求码
        } else {
            getDocumentManager(7);//表单请求码
        }
        initWebSetting();
        initDocumentDetail(false);
        initDocDetail();//文档详情信息请求
        initListener();
    }

    /**
     * Requests the template by formioSubmitModel.TemplateId, which stays unset when no model
     * arrived, and loads the form page into the web view when the reply is usable.
     */
    private void initDocDetail() {
        TemplateDetailsRequest request = new TemplateDetailsRequest();
        if (formioSubmitModel != null) {
            request.DetailsId = formioSubmitModel.TemplateId;
        }
        if (manager != null) {
            // The dialog is dismissed on every outcome below: the early return after a load, the
            // fall-through for an unusable reply, and the failure callback.
            showLoadingDialog();
            //在线表单详情信息请求
            manager.getTemplateDetailsByIdRequestV2(request, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    // Only a TemplateCodeReturnEntity with at least one detail loads the page; any
                    // other reply just closes the dialog and shows no message.
                    if (object instanceof TemplateCodeReturnEntity) {
                        TemplateCodeReturnEntity codeReturnEntity = (TemplateCodeReturnEntity) object;
                        if (codeReturnEntity.getDetailsList() != null && codeReturnEntity.getDetailsList().size() != 0) {
                            // 1 when the template has no code id, otherwise 0
                            submitType = TextUtils.isEmpty(codeReturnEntity.getTemplateCodeId()) ? 1 : 0;
                            detailsReturnEntity = codeReturnEntity.getDetailsList().get(0);
                            // The template content goes into webDataModel, while the page loaded
                            // is always the fixed Formio URL from AppConfig.
                            if (webDataModel != null) {
                                webDataModel.url = detailsReturnEntity.getDetailsContent();
                            }
                            mwebView.loadUrl(AppConfig.getFormioUrl());
                            dismissLoadingDialog();
                            return;
                        }
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onDocumentFailureCallback(Object objectData) {
                    dismissLoadingDialog();
                    // A message is shown only when it is non-empty.
                    if (objectData != null && !TextUtils.isEmpty(objectData.toString())) {
                        Toast(objectData.toString());
                    }
                }

            });
        }
    }

    /**
     * Back and Cancel both just finish the activity, and Refresh reloads the current page.
     */
    private void initListener() {
        binding.ivFormRefresh.setOnClickListener(v -> {
            mwebView.reload();
        });
        binding.ivFormBack.setOnClickListener(v -> {
            finish();
        });
        binding.tvFormCancel.setOnClickListener(v -> {
            finish();
        });
        //提交
        binding.tvFormSubmit.setOnClickListener(v -> {
            // Submit sends nothing itself; it calls the submit() function defined by the loaded
            // page.
            mwebView.loadUrl("javascript:submit()");
        });
    }

    /**
     * Each extra is read only when present, so a missing one leaves the inherited or default value
     * in place.
     */
    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("url")) {
                formUrl = intent.getStringExtra("url");
            }
            if (intent.hasExtra("formioSubmit")) {
                formioSubmitModel = (FormioSubmitModel) intent.getSerializableExtra("formioSubmit");
            }
            if (intent.hasExtra("is_parent")) {
                isParent = intent.getBooleanExtra("is_parent", false);
            }
            if (intent.hasExtra("entity_id")) {
                docSubmitEntityId = getIntent().getStringExtra("entity_id");
            }
        }
        //add webView
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view comes from the PreloadWebView singleton rather than from the layout, and is
        // added to llcWebContent so it fills that container.
        mwebView = PreloadWebView.getInstance().getWebView(EditDocFormsActivity.this);
        mwebView.setLayoutParams(param);
        binding.llcWebContent.addView(mwebView);

        // Submit starts enabled; submitDocument disables it, and the failure paths turn it back
        // on.
        binding.setEnableSubmit(true);
        binding.setDocName(title);
    }

    /**
     * 根据url跳转表单页面
     */
    public static void skipToActivity(Context context, String url, String name, boolean isParent, FormioSubmitModel formioSubmitModel, String entityId) {
        // An empty name, url or entityId is left out of the intent, so initViews keeps defaults
        // for it, while is_parent is always written.
        Intent intent = new Intent(context, EditDocFormsActivity.class);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("title", name);
        }
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        if (formioSubmitModel != null) {
            intent.putExtra("formioSubmit", formioSubmitModel);
        }
        intent.putExtra("is_parent", isParent);
        if (!TextUtils.isEmpty(entityId)) {
            intent.putExtra("entity_id", entityId);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the final submission on formioSubmitModel from the form data in model and posts it
     * with createFormioSubmit; from here the submit button stays disabled until a failure callback
     * re-enables it.
     */
    @Override
    protected void submitDocument(DateSourceInfoModel model) {
        // Disabling first keeps a second tap from sending a duplicate while the request is
        // pending.
        binding.setEnableSubmit(false);
        binding.tvFormSubmit.setEnabled(false);
        showLoadingDialog();
        FormioSubmitModel.MetadataBean metadata = new FormioSubmitModel.MetadataBean();
        // Metadata records the device UTC offset from TimeUtils and the display name of the
        // default time zone.
        metadata.offset = TimeUtils.getUTCTimeDifference();
        metadata.timezone = TimeZone.getDefault().getDisplayName();
        formioSubmitModel.MetaData = metadata;
        formioSubmitModel.UserId = CacheUtils.getUserId();
        // If the receiving customer (the parent's cached customer, or the provider's
        // StudentDocumentActivity.currentAgency) is missing or its id is not a number, the error is
        // only printed and the submission goes on without it.
        try {
            // Both assignments share one try. If the user id is not numeric, e.g. "abc", parseInt
            // throws on this line and ReceiveCustomerId is not set either.
            formioSubmitModel.SubmitUserId = Integer.parseInt(CacheUtils.getUserId());
            formioSubmitModel.ReceiveCustomerId = isParent ? FamilyCacheUtils.customer.getCustomerId() : Integer.parseInt(StudentDocumentActivity.currentAgency.getAgencyCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DataObject carries the filled-in form fields from model.Data.
        formioSubmitModel.DataObject = model.Data;
        formioSubmitModel.RequestUserId = CacheUtils.getUserId();
        binding.setEnableSubmit(false);
        binding.tvFormSubmit.setEnabled(false);
        if (manager != null) {
            showLoadingDialog();
            manager.createFormioSubmit(formioSubmitModel, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object data) {
                    // On success the created submission goes to the inherited uploadDocument
                    // together with the same model.
                    uploadDocument(data, model);//上传文档
                }

                @Override
                public void onDocumentFailureCallback(Object objectData) {
                    // Failure undoes what submitDocument set up: it closes the dialog and
                    // re-enables submit.
                    dismissLoadingDialog();
                    binding.setEnableSubmit(true);
                    binding.tvFormSubmit.setEnabled(true);
                    if (objectData != null && !TextUtils.isEmpty(objectData.toString())) {
                        Toast(objectData.toString());
                    }
                }

            });
        }
    }

    @Override
    protected void showDocumentView() {
    }

    /**
     * Restores the dialog and submit button the same way the createFormioSubmit failure path does,
     * and shows the message only when it is non-empty.
     */
    @Override
    protected void submitFailure(Object object) {
        dismissLoadingDialog();
        binding.setEnableSubmit(true);
        binding.tvFormSubmit.setEnabled(true);
        if (object != null && !TextUtils.isEmpty(object.toString())) {
            Toast(object.toString());
        }
    }

    /**
     * Runs on the main thread. Only a switchTab event whose fromActivity is "form_edit" closes
     * this screen, and others are ignored; TextUtils.equals accepts a null fromActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DocumentTabShowEvent event) {
        if (event.switchTab) {
            if (!TextUtils.equals(event.fromActivity, "form_edit")) {
                return;
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
