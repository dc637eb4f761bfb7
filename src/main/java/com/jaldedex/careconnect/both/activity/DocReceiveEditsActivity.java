/*
 * Shows a received document for signing or editing in a preloaded web view. It picks one of three
 * load paths from the DocumentAllModel carried in the MultiSelectModel launch extra. Template
 * paths fetch template details and load the Form.io page. The document path fetches the document's
 * first file and then either requests a Form.io sign form or prepares a PDF view. On submit, a
 * page whose URL is not the Form.io URL goes straight to uploadDocument. A Form.io page first
 * builds and posts a FormioSubmitModel, and the server's result is then passed on to
 * uploadDocument. submitType, detailsReturnEntity and formioSubmitModel are set during loading and
 * read back when submitting.
 */
package com.jaldedex.careconnect.both.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.StringUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.both.model.DocumentFileModel;
import com.jaldedex.careconnect.both.net.request.TemplateDetailsRequest;
import com.jaldedex.careconnect.databinding.ActivityDocReceiveEditsBinding;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentDetailModel;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity;
import com.jaldedex.careconnect.familyPortal.model.TemplateDetailsReturnEntity;
import com.jaldedex.careconnect.familyPortal.net.response.FormUrlDataResponse;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;
import com.jaldedex.careconnect.familyPortal.views.DocumentUploadDialog;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocReceiveEditsActivity extends DocumentBaseActivity {

    private ActivityDocReceiveEditsBinding binding;
    /**
     * This is the document model taken from selectModel in initActions. It feeds the action picker
     * and the Form.io submission ids.
     */
    private DocumentAllModel selectDocumentModel;

    /**
     * This is the first template detail from the last successful template-details response.
     * createFormioSubmit takes TemplateId, DocId and TemplateLanguage from it.
     */
    private TemplateDetailsReturnEntity detailsReturnEntity;
    /**
     * submitType is 1 when no template code id is known and 0 otherwise. It is rewritten on each
     * template load or picker choice, and the last value is the one submitted.
     */
    private int submitType;
    /**
     * formioSubmitModel is created lazily. It is shared between the sign-form response
     * (InstantSubmitType) and the submission built in createFormioSubmit.
     */
    private FormioSubmitModel formioSubmitModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doc_receive_edits);
        popupParentView = binding.llcContent;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        // initActions must follow initViews, because it reads selectModel from the intent, and
        // initWebSetting, because its callbacks load URLs into mwebView.
        getDocumentManager(6);
        initWebSetting();
        initActions();
        getAutoPopulateFields();
        initListener();
    }

    /**
     * Nothing is loaded when selectModel's value is not a DocumentAllModel, and this includes a
     * null value.
     */
    private void initActions() {
        if (!(selectModel.getValue() instanceof DocumentAllModel)) {
            return;
        }
        selectDocumentModel = (DocumentAllModel) selectModel.getValue();
        documentAllModel=selectDocumentModel;
        binding.tvForm1.setText(selectModel.getTitle());
        EformClickModel documentModel = null;
        // The picked e-form, if any, sits two levels deep: in the extra MultiSelectModel, as an
        // EformClickModel value. Example: an entity with an empty DetailsTempalteCodeId gives
        // submitType 1.
        if (selectModel.getExtra() != null && selectModel.getExtra() instanceof MultiSelectModel) {
            MultiSelectModel multiSelectModel =(MultiSelectModel) selectModel.getExtra();
            if (multiSelectModel.getValue() != null && multiSelectModel.getValue() instanceof EformClickModel) {
                documentModel = (EformClickModel) multiSelectModel.getValue();
                submitType=documentModel.getEntity() == null || TextUtils.isEmpty(documentModel.getEntity().getDetailsTempalteCodeId())? 1: 0;
            }
        }
        // Checks run in this order: single e-form, e-form, then multi e-form. When none of them
        // applies, nothing loads and tvForm1 keeps its default visibility.
        if (selectDocumentModel.canSingleEform()) {
            TemplateDetailsRequest request = new TemplateDetailsRequest();
            if (documentModel != null) {
                TemplateDetailsReturnEntity templateDetailsReturnEntity = documentModel.getEntity();
                if (templateDetailsReturnEntity != null) {
                    // Without a picked entity, DetailsId stays unset and the request is sent as it
                    // is.
                    request.DetailsId = templateDetailsReturnEntity.DetailsId;
                }
            }
            initDocDetail(request);
            binding.tvForm1.setVisibility(View.GONE);
        } else if (selectDocumentModel.canEform()) {
            if (selectDocumentModel.isPDFForm()) {
                initDocDetail(true);
            } else {
                initDocDetail(false);
            }
            binding.tvForm1.setVisibility(View.GONE);
        } else if (selectDocumentModel.canMultiEform()) {
            TemplateDetailsRequest request = new TemplateDetailsRequest();
            if (documentModel != null) {
                TemplateDetailsReturnEntity templateDetailsReturnEntity = documentModel.getEntity();
                if (templateDetailsReturnEntity != null) {
                    request.DetailsId = templateDetailsReturnEntity.DetailsId;
                }
            }
            initDocDetail(request);
            // For a provider the picker is always shown. For a parent it is shown only when the
            // cached customer exists and allows e-forms.
            if (isParent) {
                if (FamilyCacheUtils.customer != null && FamilyCacheUtils.customer.showEform()) {
                    binding.tvForm1.setVisibility(View.VISIBLE);
                } else {
                    binding.tvForm1.setVisibility(View.GONE);
                }
            } else {
                binding.tvForm1.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Loads template details and shows the first returned detail in the Form.io page. A null
     * manager or request does nothing.
     */
    private void initDocDetail(TemplateDetailsRequest request) {
        if (manager == null || request == null) {
            return;
        }

        showLoadingDialog();
        manager.getTemplateDetailsByIdRequestV2(request, new DocumentCallback() {
            @Override
            public void onDocumentSuccessCallback(Object success) {
                if (!(success instanceof TemplateCodeReturnEntity)) {
                    dismissLoadingDialog();
                    return;
                }
                TemplateCodeReturnEntity returnEntity = (TemplateCodeReturnEntity) success;
                if (returnEntity.getDetailsList() != null && returnEntity.getDetailsList().size() != 0) {
                    // This overrides the submitType from initActions or the picker, using the
                    // template code id of the response.
                    submitType=TextUtils.isEmpty(returnEntity.getTemplateCodeId())? 1: 0;
                    detailsReturnEntity = returnEntity.DetailsList.get(0);
                    if (webDataModel != null) {
                        // The detail content goes to webDataModel.url. The web view itself always
                        // loads the Form.io URL.
                        webDataModel.url = detailsReturnEntity.getDetailsContent();
                    }
                    mwebView.loadUrl(AppConfig.getFormioUrl());
                    dismissLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onDocumentFailureCallback(Object failure) {
                dismissLoadingDialog();
                if (failure != null && !TextUtils.isEmpty(failure.toString())) {
                    Toast(failure.toString());
                }
            }
        });
    }

    /**
     * Loads the document detail by docId and title. It continues only when FileList has a non-null
     * first entry, and in that case the loading dialog is left for the next step to handle.
     */
    private void initDocDetail(boolean isPDFDocument) {
        if (manager == null) {
            return;
        }
        showLoadingDialog();
        manager.getDocumentDetail(docId, title, new DocumentCallback() {
            @Override
            public void onDocumentSuccessCallback(Object success) {
                if (success != null && success instanceof DocumentDetailModel) {
                    DocumentDetailModel detailModel = (DocumentDetailModel) success;
                    if (detailModel.FileList != null && detailModel.FileList.size() != 0 && detailModel.FileList.get(0) != null) {
                        // documentAllModel is replaced by the server's copy, which updateDocument
                        // reads later for the language code and the e-form details.
                        documentAllModel = detailModel.DocumentEntity;
                        dueDocument(detailModel, isPDFDocument);
                        return;
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onDocumentFailureCallback(Object failure) {
                dismissLoadingDialog();
                if (failure != null && !TextUtils.isEmpty(failure.toString())) {
                    Toast(failure.toString());
                }
            }
        });
    }

    /**
     * Prepares signing of the first file. The role is "family" for parents and "provider"
     * otherwise, and any saved data source is used to prefill the form.
     */
    private void dueDocument(DocumentDetailModel detailModel, boolean isPDFDocument) {
        if (detailModel == null || detailModel.FileList == null || detailModel.FileList.size() == 0) {
            return;
        }
        documentFileModel = detailModel.FileList.get(0);
        changeFormModel.role = isParent ? "family" : "provider";
        changeFormModel.mode = "sign";
        if (documentFileModel.DataSource != null) {
            submitDataModel.data = documentFileModel.DataSource.Data;
        }
        if (!isPDFDocument) {
            // A non-PDF document asks the server for a Form.io sign form for this document and
            // file.
            TemplateDetailsRequest request = new TemplateDetailsRequest();
            request.DocId = docId;
            request.FileId = documentFileModel.FileId;
            createDirectlyFormIoSignDocumentV3Request(request);
        } else {
            updateDocument(documentFileModel);
        }
    }

    /**
     * Stores the sign-form response in formioSubmitModel so createFormioSubmit sends it as
     * InstantSubmitType. It then loads the Form.io page with FormPath as webDataModel.url.
     */
    private void createDirectlyFormIoSignDocumentV3Request(TemplateDetailsRequest request) {
        if (manager == null || request == null) {
            return;
        }
        showLoadingDialog();
        manager.createDirectlyFormIoSignDocumentV3Request(request, new DocumentCallback() {
            @Override
            public void onDocumentSuccessCallback(Object success) {
                if (success instanceof FormUrlDataResponse) {
                    FormUrlDataResponse response = (FormUrlDataResponse) success;
                    if (formioSubmitModel == null) {
                        formioSubmitModel = new FormioSubmitModel();
                    }
                    formioSubmitModel.InstantSubmitType = response;
                    if (webDataModel != null) {
                        webDataModel.url = response.FormPath;
                    }
                    if (mwebView != null) {
                        mwebView.loadUrl(AppConfig.getFormioUrl());
                    }

                    dismissLoadingDialog();
                }
            }

            @Override
            public void onDocumentFailureCallback(Object failure) {
                dismissLoadingDialog();
                if (failure != null && !TextUtils.isEmpty(failure.toString())) {
                    Toast(failure.toString());
                }
            }
        });
    }

    /**
     * Dispatches on FileHandleType. "Template" fetches template content. A "File" that is a PDF
     * with a path gets a signature annotation and is then opened from storage. Any other "File" is
     * converted to PDF. Other handle types do nothing.
     */
    private void updateDocument(DocumentFileModel documentFileModel) {
        if (documentFileModel == null) {
            return;
        }
        if (documentAllModel == null) {
            return;
        }

        if (TextUtils.equals(documentFileModel.FileHandleType, "Template")) {
            getTemplateContentInfo(documentFileModel);
        } else if (TextUtils.equals(documentFileModel.FileHandleType, "File")) {
            if (TextUtils.equals(documentFileModel.FileType, "PDF") && !TextUtils.isEmpty(documentFileModel.FilePath)) {
                // Pick the signature annotation of the template matching the document language
                if (documentAllModel.EformEntity != null && documentAllModel.EformEntity.getDetailsList() != null && documentAllModel.EformEntity.getDetailsList().size() != 0) {
                    List<TemplateDetailsReturnEntity> detailsReturnEntityList = documentAllModel.EformEntity.getDetailsList();
                    for (TemplateDetailsReturnEntity detailsReturnEntity : detailsReturnEntityList) {
                        // LanCode "00" matches DetailsLanguage 1 and "01" matches 2, and the first
                        // match sets annot. An entry without the PDFFormSignatureType key ends the
                        // search and leaves annot as it was.
                        if (detailsReturnEntity.DetailsMetaEntity != null && detailsReturnEntity.DetailsMetaEntity.containsKey("PDFFormSignatureType")) {
                            String PDFFormSignatureType_001 = detailsReturnEntity.DetailsMetaEntity.get("PDFFormSignatureType").toString();
                            if (TextUtils.equals(documentAllModel.LanCode, "00") && detailsReturnEntity.DetailsLanguage == 1) {
                                changeFormModel.annot = StringUtils.stringToBase64(PDFFormSignatureType_001);
                                break;
                            }
                            if (TextUtils.equals(documentAllModel.LanCode, "01") && detailsReturnEntity.DetailsLanguage == 2) {
                                changeFormModel.annot = StringUtils.stringToBase64(PDFFormSignatureType_001);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // The file is opened whether or not an annotation was found.
                getFileFromS3View(documentFileModel.FilePath);
            } else {
                convertFileToPDF(documentFileModel);
            }
        }
    }

    private void initListener() {
        binding.tvFormCancel.setOnClickListener(v -> finish());
        binding.tvFormSubmit.setOnClickListener(v -> {
            String url = mwebView.getUrl();
            if (!TextUtils.isEmpty(url) && !url.contains(AppConfig.getFormioUrl())) {
                mwebView.loadUrl("javascript:pdfComponent.verify()");
                return;
            }
            mwebView.loadUrl("javascript:submit()");
        });
        binding.ivFormBack.setOnClickListener(v -> finish());
        binding.IvDocumentBasicInfo.setOnClickListener(v -> showDocumentBaseInfo(documentAllModel));
        binding.ivFormMore.setOnClickListener(v -> showDocumentMore(updateIconMoreData(documentAllModel)));
        // Opens the action picker for the other forms of the selected document.
        binding.tvForm1.setOnClickListener(v -> showDocumentActions(getActionsList(selectDocumentModel)));
    }


    /**
     * Lists the selectable forms of the document. On a pick, the chosen template is loaded into
     * the same page. When the model, its extra or the extra's value is null, the dialog stays
     * open.
     */
    protected void showDocumentActions(ArrayList<MultiSelectModel> lists) {
        DocumentUploadDialog dialog = new DocumentUploadDialog(this);
        dialog.setDocId(docId);
        dialog.setOptions(lists);
        dialog.setListener(new DocumentUploadDialog.DocumentOnlineClickListener() {
            @Override
            public void onDocumentClick(String value, MultiSelectModel model) {
                if (model == null || model.getExtra() == null) {
                    dismissLoadingDialog();
                    return;
                }
                binding.tvForm1.setText(model.getTitle());
                // The extra is cast to MultiSelectModel and its value to EformClickModel without a
                // type check.
                EformClickModel modelValue = (EformClickModel) ((MultiSelectModel) model.getExtra()).getValue();
                if (modelValue == null) {
                    dismissLoadingDialog();
                    return;
                }
                TemplateDetailsRequest request = new TemplateDetailsRequest();
                if (modelValue.getEntity() != null) {
                    TemplateDetailsReturnEntity templateDetailsReturnEntity = modelValue.getEntity();
                    if (templateDetailsReturnEntity != null) {
                        request.DetailsId = templateDetailsReturnEntity.DetailsId;
                    }
                    // Example: an entity whose template code id is empty gives 1. A missing entity
                    // also gives 1.
                    submitType=TextUtils.isEmpty(modelValue.getEntity().getDetailsTempalteCodeId())? 1: 0;
                }else {
                    submitType=1;
                }
                // The dialog closes only after the new load has started.
                initDocDetail(request);
                dialog.dismiss();
            }
        });
        dialog.show();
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
            if (intent.hasExtra("multi_select_model")) {
                // This deserialized model is what initActions reads to choose the load path.
                selectModel = (MultiSelectModel) intent.getSerializableExtra("multi_select_model");
            }
            if (intent.hasExtra("entity_id")) {
                docSubmitEntityId = getIntent().getStringExtra("entity_id");
            }
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mwebView = PreloadWebView.getInstance().getWebView(this);
        mwebView.setLayoutParams(params);
        binding.llcWebContent.addView(mwebView);

        binding.setEnableSubmit(true);
        binding.setDocName(title);
    }


    /**
     * Empty strings and a null model are left out, so initViews keeps the defaults. is_parent is
     * always put.
     */
    public static void skipToActivity(Context context, String documentId, String title, boolean isParent, MultiSelectModel model, String docSubmitEntityId) {
        Intent intent = new Intent(context, DocReceiveEditsActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!TextUtils.isEmpty(documentId)) {
            intent.putExtra("document_id", documentId);
        }
        if (model != null) {
            intent.putExtra("multi_select_model", model);
        }
        intent.putExtra("is_parent", isParent);
        if (!TextUtils.isEmpty(docSubmitEntityId)) {
            intent.putExtra("entity_id", docSubmitEntityId);
        }
        context.startActivity(intent);
    }


    @Override
    protected void submitDocument(DateSourceInfoModel dataSourceInfoModel) {
        // Both the binding flag and the view are disabled to block repeated submits until a
        // failure callback enables them again.
        binding.setEnableSubmit(false);
        binding.tvFormSubmit.setEnabled(false);
        showLoadingDialog();
        String url = mwebView.getUrl();
        // The URL test here is the same one the submit button uses, so a PDF page uploads directly
        // with an empty string as its first argument.
        if (!TextUtils.isEmpty(url) && !url.contains(AppConfig.getFormioUrl())) {
            uploadDocument("", dataSourceInfoModel);
            return;
        }
        createFormioSubmit(dataSourceInfoModel);
    }

    /**
     * Builds the Form.io submission from the state gathered while loading and posts it. On
     * success, the server's result goes on to uploadDocument.
     */
    private void createFormioSubmit(DateSourceInfoModel dataSourceInfoModel) {
        if (formioSubmitModel == null) {
            formioSubmitModel = new FormioSubmitModel();
        }
        formioSubmitModel.LogInDocumentUpload = true;
        if (selectDocumentModel != null) {
            formioSubmitModel.DocExternalId = selectDocumentModel.DocExternalId;
            formioSubmitModel.SubmitEntityId = selectDocumentModel.EntityId;
            if (selectDocumentModel.EformEntity != null) {
                // When a template detail was loaded, this value is overwritten just below.
                // Example: a detail with DetailsId "42" gives TemplateId "42".
                formioSubmitModel.TemplateId = selectDocumentModel.EformEntity.TemplateCodeId;
            }
        }
        if (detailsReturnEntity != null) {
            formioSubmitModel.TemplateId = detailsReturnEntity.getDetailsId();
        }

        formioSubmitModel.SubmitType = submitType;
        formioSubmitModel.SubmitSource = "Document_Upload";
        // The language number becomes text. Example: 2 gives "2". Without a loaded detail it is
        // "".
        formioSubmitModel.TemplateLanguage = detailsReturnEntity == null ? "" : detailsReturnEntity.getDetailsLanguage() + "";
        formioSubmitModel.DocId = detailsReturnEntity == null ? "" : detailsReturnEntity.DetailsId;
        FormioSubmitModel.MetadataBean metadataBean = new FormioSubmitModel.MetadataBean();
        // The offset and timezone of the device travel with the submission as metadata.
        metadataBean.offset = TimeUtils.getUTCTimeDifference();
        metadataBean.timezone = TimeZone.getDefault().getDisplayName();
        formioSubmitModel.MetaData = metadataBean;
        formioSubmitModel.UserId = CacheUtils.getUserId();
        // A null customer (the parent's cached customer, or the provider's
        // StudentDocumentActivity.currentAgency) or a null or non-numeric id throws here. The
        // exception is caught, so submission goes on without the receiving customer.
        try {
            formioSubmitModel.SubmitUserId = Integer.parseInt(CacheUtils.getUserId());
            formioSubmitModel.ReceiveCustomerId = isParent ? FamilyCacheUtils.customer.getCustomerId() : Integer.parseInt(StudentDocumentActivity.currentAgency.getAgencyCustomerId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // dataSourceInfoModel must be non-null here, or this line throws.
        formioSubmitModel.DataObject = dataSourceInfoModel.Data;
        formioSubmitModel.RequestUserId = CacheUtils.getUserId();
        if (manager != null) {
            showLoadingDialog();
            manager.createFormioSubmit(formioSubmitModel, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object success) {
                    // Unlike the PDF path, uploadDocument gets the server's submit result instead
                    // of an empty string.
                    uploadDocument(success, dataSourceInfoModel);
                }

                @Override
                public void onDocumentFailureCallback(Object failure) {
                    dismissLoadingDialog();
                    // A failed post enables the submit controls again so the user can retry.
                    binding.setEnableSubmit(true);
                    binding.tvFormSubmit.setEnabled(true);
                    if (failure != null && !TextUtils.isEmpty(failure.toString())) {
                        Toast(failure.toString());
                    }
                }
            });
        }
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
        // This balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
