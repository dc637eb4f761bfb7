/*
 * Base screen that loads a document into a shared WebView, either as a form page or through a PDF
 * viewer page, and relays its data both ways. initIntents and then initWebSetting must run first,
 * since later steps use mwebView. A manager picked by getDocumentManager fetches the detail, then
 * the template content, converted file or generated file, and finally a temporary storage URL that
 * the WebView loads. The page calls back through the "app" bridge to get its initial data,
 * validate, report events and submit. Subclasses handle showDocumentView, submitDocument and
 * submitFailure, and uploadDocument builds the final request.
 */
package com.jaldedex.careconnect.both.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.StringUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.message.MyWebChromeClient;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.both.listeners.DocumentCallback;
import com.jaldedex.careconnect.both.manager.DocUploadManager;
import com.jaldedex.careconnect.both.manager.EditDocFormsManager;
import com.jaldedex.careconnect.both.manager.EditDocsReceiveManager;
import com.jaldedex.careconnect.both.manager.EditStudentDocFormsManager;
import com.jaldedex.careconnect.both.manager.GeneralDocumentManager;
import com.jaldedex.careconnect.both.manager.ShowDocReceiveManager;
import com.jaldedex.careconnect.both.manager.ShowDocSubmitParentManager;
import com.jaldedex.careconnect.both.manager.ShowDocSubmitProviderManager;
import com.jaldedex.careconnect.both.model.ChangeFormModel;
import com.jaldedex.careconnect.both.model.DateSourceInfoModel;
import com.jaldedex.careconnect.both.model.DocumentFileModel;
import com.jaldedex.careconnect.both.model.DocumentSubmitDetailModel;
import com.jaldedex.careconnect.both.model.FormObjectDataModel;
import com.jaldedex.careconnect.both.model.FormSubmitDataModel;
import com.jaldedex.careconnect.both.model.FormSubmitVerifyModel;
import com.jaldedex.careconnect.both.model.FormioEventModel;
import com.jaldedex.careconnect.both.model.FormioWebDataModel;
import com.jaldedex.careconnect.both.model.TemplateInfoModel;
import com.jaldedex.careconnect.both.net.request.UploadDocumentRequest;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.familyPortal.event.DocumentListRefreshEvent;
import com.jaldedex.careconnect.familyPortal.event.DocumentTabShowEvent;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;
import com.jaldedex.careconnect.familyPortal.model.DocumentDetailModel;
import com.jaldedex.careconnect.familyPortal.model.EformClickModel;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentContentResp;
import com.jaldedex.careconnect.familyPortal.net.response.FormS3ViewResp;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.CommonUtil;
import com.jaldedex.careconnect.familyPortal.util.Constants;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;
import com.jaldedex.careconnect.familyPortal.views.DocumentLogDialog;
import com.jaldedex.careconnect.familyPortal.views.DocumentUploadDialog;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ParamBlock;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class DocumentBaseActivity extends BaseActivity {

    /**
     * Taken from PreloadWebView in initIntents; every load, JavaScript injection and the file
     * chooser go through this one view.
     */
    protected WebView mwebView;

    protected MyWebChromeClient myCameraWebChromeClient;//调用文件和相机

    /**
     * Document id read from the "document_id" extra; used for the detail lookup, the download, the
     * upload screen and UploadDocumentRequest.DocId.
     */
    protected String docId;

    /**
     * True sends role "family" to the page and sets upload entity type 3 with the family customer
     * id; false sends "provider", type 1 and the agency customer id.
     */
    protected boolean isParent;

    /**
     * Set only by getDocumentManager; while it is null every network step here returns without
     * doing anything.
     */
    protected GeneralDocumentManager manager;

    protected MultiSelectModel selectModel;

    /**
     * Serialized into the page's initData call when a non-PDF page finishes loading; its url is
     * set from the eForm content path.
     */
    protected FormioWebDataModel webDataModel = new FormioWebDataModel();

    /**
     * Carried inside webDataModel as objectData; its noAlerts flag is copied from isUpload before
     * each injection.
     */
    protected FormObjectDataModel objectDataModel = new FormObjectDataModel();

    /**
     * First entry of the detail's FileList, or a wrapper built around a bare TemplateInfoModel;
     * uploadDocument reads its handle type, path and template.
     */
    protected DocumentFileModel documentFileModel;

    protected DocumentAllModel documentAllModel;

    /**
     * Prefilled form values; filled by auto-populate or by the stored DataSource, and sent to the
     * page when it reports "oninit".
     */
    protected FormSubmitDataModel submitDataModel = new FormSubmitDataModel();

    protected String title;

    /**
     * State for the PDF viewer page (url, annotation, role, mode); sent to pdfComponent.OnChanges
     * when the page calls afterinit.
     */
    protected ChangeFormModel changeFormModel = new ChangeFormModel();

    /**
     * Template content from getTemplateContentInfo; its TemplateType becomes SourceFileType on
     * template uploads.
     */
    protected DocumentContentResp.ContentInfoModel contentInfoModel;

    protected String docSubmitEntityId;//当前entity id

    /**
     * When true the page is told to suppress alerts and the "error" event shows no warning dialog.
     */
    protected boolean isUpload;

    protected View popupParentView;//popup的父布局

    /**
     * Each extra is read only when present, so missing ones keep their field defaults (isParent
     * false, others null). The WebView is taken here, so this must run before initWebSetting.
     */
    protected void initIntents() {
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
                selectModel = (MultiSelectModel) intent.getSerializableExtra("multi_select_model");
            }
        }

        // Full-size layout params so the preloaded WebView fills whatever container a subclass
        // adds it to.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PreloadWebView preloadWebView = PreloadWebView.getInstance();
        mwebView = preloadWebView.getWebView(this);
        mwebView.setLayoutParams(params);
    }

    /**
     * Shows the loading dialog when a page starts and hides it when it finishes or fails; on
     * finish it also hands the page its initial data.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            String userAgent = view.getSettings().getUserAgentString();
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingDialog();
            if (mwebView == null) {
                return;
            }
            // The PDF viewer page gets its data through afterinit instead. isPDFUrl is only ever
            // set to true, so once a PDF has been shown later page loads in this activity skip
            // this injection too.
            if (!isPDFUrl) {
                if (webDataModel == null) {
                    webDataModel = new FormioWebDataModel();
                }
                if (objectDataModel == null) {
                    objectDataModel = new FormObjectDataModel();
                }
                // The objects are recreated if nulled, then refreshed just before serializing so
                // the page sees the current upload mode and role.
                objectDataModel.noAlerts = isUpload;
                webDataModel.objectData = objectDataModel;
                webDataModel.role = isParent ? "family" : "provider";
                // Runs the page's global initData with the model as a JSON object literal, e.g.
                // initData({"objectData":{"noAlerts":false},"role":"family",...}).
                String url1 = "javascript:initData(" + new Gson().toJson(webDataModel) + ")";
                mwebView.loadUrl(url1);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingDialog();
        }
    };

    /**
     * JavaScript must be on for the initData, initSubmitData and pdfComponent calls and for the
     * "app" bridge registered at the end.
     */
    protected void initWebSetting() {
        myCameraWebChromeClient = new MyWebChromeClient();
        mwebView.setWebChromeClient(myCameraWebChromeClient);
        mwebView.setWebViewClient(mWebViewClient);
        myCameraWebChromeClient.setCallback(new ParamBlock() {
            @Override
            public void doSomething(Object param) {
                if (param.toString().equals("*/*") || param.toString().equals("")) {
                    showCameraWindow(true);
                } else {
                    showCameraWindow(false);
                }
            }
        });
        WebSettings webSettings = mwebView.getSettings();
        String ua = webSettings.getUserAgentString();
        // Appends "-CCM_android" to the default user agent, which the loaded pages can read to
        // detect this app.
        webSettings.setUserAgentString(ua + "-CCM_android");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // File-scheme access is turned off in all three forms; pages load only from network URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);

        // Exposes this activity's @JavascriptInterface methods (afterinit, verify, event, submit)
        // to page scripts as window.app.
        mwebView.addJavascriptInterface(this, "app");
        mwebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Maps a type code to a manager: 1 received view, 2 parent submitted view, 3 provider
     * submitted view, 4 upload, 5 edit forms, 6 edit received, 7 edit student forms. Any other
     * code leaves the field unchanged and returns its current value, which is null if never set.
     */
    protected GeneralDocumentManager getDocumentManager(int type) {
        if (type == 1) {
            manager = ShowDocReceiveManager.getInterence();
        } else if (type == 2) {
            manager = ShowDocSubmitParentManager.getInterence();
        } else if (type == 3) {
            manager = ShowDocSubmitProviderManager.getInterence();
        } else if (type == 4) {
            manager = DocUploadManager.getInterence();
        } else if (type == 5) {
            manager = EditDocFormsManager.getInterence();
        } else if (type == 6) {
            manager = EditDocsReceiveManager.getInterence();
        } else if (type == 7) {
            manager = EditStudentDocFormsManager.getInterence();
        }
        return manager;
    }

    /**
     * Stores the server's auto-populate data in submitDataModel so it reaches the page on
     * "oninit"; a failure is ignored and the previous data stays.
     */
    protected void getAutoPopulateFields() {
        if (manager != null) {
            manager.getAutoPopulateFields(isParent, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    if (object instanceof AutoPopulateFieldsRes) {
                        AutoPopulateFieldsRes res = (AutoPopulateFieldsRes) object;
                        submitDataModel.data = res.Data;
                    }
                }

                @Override
                public void onDocumentFailureCallback(Object object) {

                }
            });
        }
    }

    /**
     * The loading dialog opened here is dismissed on failure, on an empty file list, or later when
     * a page finishes loading. The result type picks the path: received detail, submitted detail,
     * bare template, or auto-populate data.
     */
    protected void initDocumentDetail(boolean isShow) {
        if (manager != null) {
            showLoadingDialog();
            manager.getDocumentDetail(docId, title, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    if (object instanceof DocumentDetailModel) {
                        DocumentDetailModel data = (DocumentDetailModel) object;
                        // An empty list or a null first entry leaves nothing to show, so the flow
                        // stops here without loading a page.
                        if (data.FileList == null || data.FileList.size() == 0 || data.FileList.get(0) == null) {
                            dismissLoadingDialog();
                            return;
                        }
                        documentAllModel = data.DocumentEntity;
                        dueReceiveDocDate(data, isShow);
                    } else if (object instanceof DocumentSubmitDetailModel) {
                        DocumentSubmitDetailModel data = (DocumentSubmitDetailModel) object;
                        if (data.FileList == null || data.FileList.size() == 0 || data.FileList.get(0) == null) {
                            dismissLoadingDialog();
                            return;
                        }
                        documentAllModel = data.UploadEntity;
                        dueSubmittedDocDate(data);
                    } else if (object instanceof TemplateInfoModel) {
                        // A bare template has no file record, so it is wrapped in a new
                        // DocumentFileModel to reuse the template content path.
                        documentFileModel = new DocumentFileModel();
                        documentFileModel.TemplateInfo = (TemplateInfoModel) object;
                        getTemplateContentInfo(documentFileModel);
                    } else if (object instanceof AutoPopulateFieldsRes) {
                        AutoPopulateFieldsRes res = (AutoPopulateFieldsRes) object;
                        submitDataModel.data = res.Data;
                    }
                }

                // The failure object is shown as a toast only when its text is non-empty; the same
                // rule holds in every callback below.
                @Override
                public void onDocumentFailureCallback(Object object) {
                    dismissLoadingDialog();
                    if (object != null && !TextUtils.isEmpty(object.toString())) {
                        Toast(object.toString());
                    }
                }
            });
        }
    }

    /**
     * Same setup as dueReceiveDocDate, but a submitted document always stays in "view" mode and
     * showDocumentView is not called.
     */
    private void dueSubmittedDocDate(DocumentSubmitDetailModel data) {
        if (data == null || data.FileList == null || data.FileList.size() == 0) {
            return;
        }
        documentFileModel = data.FileList.get(0);
        // The annotation is Base64-encoded for the PDF page; an empty annotation is sent as "".
        changeFormModel.annot = TextUtils.isEmpty(documentFileModel.Annotation) ? "" : StringUtils.stringToBase64(documentFileModel.Annotation);
        changeFormModel.role = isParent ? "family" : "provider";
        changeFormModel.mode = "view";
        // Stored values replace any auto-populated ones, since this runs after the detail arrives.
        if (documentFileModel.DataSource != null) {
            submitDataModel.data = documentFileModel.DataSource.Data;
        }
        if (TextUtils.equals(documentFileModel.FileHandleType, "Template")) {
            getTemplateContentInfo(documentFileModel);
        } else if (TextUtils.equals(documentFileModel.FileHandleType, "File")) {
            // A PDF with a known path goes straight to the URL lookup; any other file, or a PDF
            // without a path, is converted first. A handle type other than "Template" or "File"
            // loads nothing.
            if (TextUtils.equals(documentFileModel.FileType, "PDF") && !TextUtils.isEmpty(documentFileModel.FilePath)) {
                getFileFromS3View(documentFileModel.FilePath);
            } else {
                convertFileToPDF(documentFileModel);
            }
        }
    }

    /**
     * isShow false switches a received "File" document into "sign" mode; template documents stay
     * in "view".
     */
    private void dueReceiveDocDate(DocumentDetailModel data, boolean isShow) {
        if (data == null || data.FileList == null || data.FileList.size() == 0) {
            return;
        }
        documentFileModel = data.FileList.get(0);
        changeFormModel.annot = TextUtils.isEmpty(documentFileModel.Annotation) ? "" : StringUtils.stringToBase64(documentFileModel.Annotation);
        changeFormModel.role = isParent ? "family" : "provider";
        changeFormModel.mode = "view";
        if (documentFileModel.DataSource != null) {
            submitDataModel.data = documentFileModel.DataSource.Data;
        }
        if (TextUtils.equals(documentFileModel.FileHandleType, "Template")) {
            getTemplateContentInfo(documentFileModel);
        } else if (TextUtils.equals(documentFileModel.FileHandleType, "File")) {
            if (!isShow) {
                changeFormModel.mode = "sign";
            }
            if (TextUtils.equals(documentFileModel.FileType, "PDF") && !TextUtils.isEmpty(documentFileModel.FilePath)) {
                getFileFromS3View(documentFileModel.FilePath);
            } else {
                convertFileToPDF(documentFileModel);
            }
        }
        // Called right after the asynchronous loads are started, so the subclass's view setup runs
        // before the page content arrives.
        showDocumentView();
    }

    /**
     * The success value's text is used as the temporary file path of the converted PDF for the URL
     * lookup.
     */
    protected void convertFileToPDF(DocumentFileModel model) {
        if (manager != null) {
            manager.convertFileToPDF(model, title, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    getFileFromS3View(object.toString());
                }

                @Override
                public void onDocumentFailureCallback(Object object) {
                    dismissLoadingDialog();
                    if (object != null && !TextUtils.isEmpty(object.toString())) {
                        Toast(object.toString());
                    }
                }
            });
        }
    }

    /**
     * An "eForm" template loads the form page, whose content path is passed through
     * webDataModel.url at page finish; any other template type is generated into a file first. A
     * success value of another type does nothing.
     */
    protected void getTemplateContentInfo(DocumentFileModel model) {
        if (manager != null) {
            manager.getTemplateContentInfo(model, title, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    if (object instanceof DocumentContentResp.ContentInfoModel) {
                        contentInfoModel = (DocumentContentResp.ContentInfoModel) object;
                        if (TextUtils.equals(contentInfoModel.TemplateType, "eForm")) {
                            if (webDataModel != null) {
                                webDataModel.url = contentInfoModel.ContentFilePath;
                            }
                            // The form page URL comes from AppConfig; its data arrives only
                            // through the initData injection in onPageFinished.
                            mwebView.loadUrl(AppConfig.getFormioUrl());
                        } else {
                            generateDocument(model);
                        }
                    }
                }

                @Override
                public void onDocumentFailureCallback(Object object) {
                    dismissLoadingDialog();
                    if (object != null && !TextUtils.isEmpty(object.toString())) {
                        Toast(object.toString());
                    }
                }
            });
        }
    }

    /**
     * Only a String result is used, taken as the generated file's path for the URL lookup.
     */
    private void generateDocument(DocumentFileModel model) {
        if (manager != null) {
            manager.generateDocument(model, title, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    if (object instanceof String) {
                        getFileFromS3View((String) object);
                    }
                }

                @Override
                public void onDocumentFailureCallback(Object object) {
                    dismissLoadingDialog();
                    if (object != null && !TextUtils.isEmpty(object.toString())) {
                        Toast(object.toString());
                    }
                }
            });
        }
    }

    /**
     * Set once a PDF has been routed to the viewer page; read by onPageFinished to skip initData.
     */
    private boolean isPDFUrl = false;

    /**
     * Resolves a stored file path to a temporary URL. The URL is kept in changeFormModel for the
     * PDF viewer; the check on ".pdf" is case-sensitive, so "x.PDF" is loaded directly like any
     * other file.
     */
    protected void getFileFromS3View(String tempFilePath) {
        if (manager != null) {
            manager.getFileFromS3View(tempFilePath, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    if (object instanceof FormS3ViewResp.FormS3UrlModel) {
                        FormS3ViewResp.FormS3UrlModel model = (FormS3ViewResp.FormS3UrlModel) object;
                        changeFormModel.url = model.TempUrl;
                        if (model.FilePath.contains(".pdf")) {
                            isPDFUrl = true;
                            mwebView.loadUrl(AppConfig.getDocumentPDFUrl());
                        } else {
                            mwebView.loadUrl(model.TempUrl);
                        }
                    }
                }

                @Override
                public void onDocumentFailureCallback(Object object) {
                    dismissLoadingDialog();
                    if (object != null && !TextUtils.isEmpty(object.toString())) {
                        Toast(object.toString());
                    }
                }
            });
        }
    }

    /**
     * Shows the loading dialog; on success the returned String is treated as a download path and
     * passed to showDocument, on failure a generic download error is shown.
     */
    protected void downloadDocument(String docId) {
        if (manager != null) {
            showLoadingDialog();
            manager.downloadDocument(docId, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    if (object instanceof String) {
                        showDocument((String) object);
                    }
                }

                @Override
                public void onDocumentFailureCallback(Object object) {
                    dismissLoadingDialog();
                    Toast(getString(R.string.download_fail));
                }
            });
        }
    }

    /**
     * Downloads under the screen title and opens the share sheet for the saved PDF. Both outcomes
     * hop to the UI thread so the listener may be called from any thread.
     */
    public void showDocument(String path) {
        if (TextUtils.isEmpty(path)) return;
        DownloadHelper.download(path, title, this, new DownloadListener() {
            @Override
            public void onDownloadSuccess(final String file_name) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        OpenFileUtil.sharePdfFile(DocumentBaseActivity.this, file_name);
                    }
                });
            }

            @Override
            public void onDownloading() {

            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        Toast(getString(R.string.download_fail));
                    }
                });
            }

        });
    }

    /**
     * Opens the document log dialog for the entity; on the provider side it also shows the current
     * agency's site name.
     */
    protected void showDocumentBaseInfo(DocumentAllModel model) {
        if (model == null) {
            return;
        }
        DocumentLogDialog documentLogDialog = new DocumentLogDialog(this);
        documentLogDialog.setEntityModel(model);
        if (!isParent) {
            documentLogDialog.setSiteName(StudentDocumentActivity.currentAgency);
        }
        documentLogDialog.show();
    }

    /**
     * AvailableOpt adds download (1), upload (2) or both (3), and any other value adds neither;
     * reload is always appended last with the entity attached. For example, AvailableOpt 3 gives
     * download, upload, reload.
     */
    protected ArrayList<MultiSelectModel> updateIconMoreData(DocumentAllModel entity) {
        ArrayList<MultiSelectModel> list = new ArrayList<>();
        if (entity == null) {
            return list;
        }

        if (entity.AvailableOpt == 1) {
            list.add(getSelectModel(getResources().getString(R.string.download_blank_document), null));
        } else if (entity.AvailableOpt == 2) {
            list.add(getSelectModel(getResources().getString(R.string.upload), null));
        } else if (entity.AvailableOpt == 3) {
            list.add(getSelectModel(getResources().getString(R.string.download_blank_document), null));
            list.add(getSelectModel(getResources().getString(R.string.upload), null));
        }
        list.add(getSelectModel(getResources().getString(R.string.reload_web), entity));
        return list;
    }

    /**
     * Only the first matching case adds entries, checked in this order: single-language eForm,
     * eForm, multi eForm, online edit. A null entity or none matching gives an empty list.
     */
    protected ArrayList<MultiSelectModel> getActionsList(DocumentAllModel entity) {
        ArrayList<MultiSelectModel> list = new ArrayList<>();
        if (entity == null) {
            return list;
        }
        //单语言
        if (entity.canSingleEform()) {
            EformClickModel click = entity.EformEntity.getSingleSelectModel(this);
            int language = click.getEntity().getDetailsLanguage();
            String str_lang = "";
            // Language 1 is English, 2 Spanish, and any other value uses the third language
            // string.
            if (language == 1) {
                str_lang = getResources().getString(R.string.english);
            } else if (language == 2) {
                str_lang = getResources().getString(R.string.spanish);
            } else {
                str_lang = getResources().getString(R.string.chiness);
            }

            // The inner model carries the click and the label with its language; the outer entry
            // titled eForm carries the entity and wraps the inner one.
            MultiSelectModel modelEform = new MultiSelectModel(getResources().getString(R.string.eform) + " - " + str_lang, click, entity.Name);
            list.add(new MultiSelectModel(getResources().getString(R.string.eform), entity, modelEform));
        } else if (entity.canEform()) {
            EformClickModel click = entity.EformEntity.getFirstSelectModel(this);
            int language = click.getEntity().getDetailsLanguage();
            MultiSelectModel modelEform = new MultiSelectModel(getResources().getString(R.string.eform), click, entity.Name);
            list.add(new MultiSelectModel(getResources().getString(R.string.eform), entity, modelEform));
        } else if (entity.canMultiEform()) {
            // One entry per selectable eForm, each keeping its own title and wrapping the original
            // model.
            List<MultiSelectModel> slist = entity.EformEntity.getDocSelectModel1(this);
            for (MultiSelectModel sitem : slist) {
                list.add(new MultiSelectModel(sitem.getTitle(), entity, sitem));
            }
        } else if (entity.OnlineEdit) {
            list.add(getSelectModel(getResources().getString(R.string.eform), entity));
        }
        return list;
    }

    private MultiSelectModel getSelectModel(String title, DocumentAllModel entity) {
        return new MultiSelectModel(title, entity);
    }

    /**
     * The dialog reports "download", "upload" or "reload"; any other type only closes the dialog.
     */
    protected void showDocumentMore(ArrayList<MultiSelectModel> list) {
        //显示更多按钮
        if (list == null || list.size() == 0) {
            return;
        }

        DocumentUploadDialog uploadDialog = new DocumentUploadDialog(DocumentBaseActivity.this);
        uploadDialog.setDocId(docId);
        uploadDialog.setOptions(list);
        uploadDialog.setListener(new DocumentUploadDialog.DocumentOnlineClickListener() {
            @Override
            public void onDocumentClick(String type, MultiSelectModel selectModel) {
                if (TextUtils.equals(type, "download")) {
                    downloadDocument(docId);
                } else if (TextUtils.equals(type, "upload")) {
                    // The upload screen gets the id, title, role and current entity id.
                    DocUploadActivity.skipToActivity(DocumentBaseActivity.this, docId, title, isParent, docSubmitEntityId);
                } else if (TextUtils.equals(type, "reload")) {
                    if (mwebView != null) {
                        mwebView.reload();
                    }
                }
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
    }

    /**
     * Created once on the first showCameraWindow call and reused; the click listeners read this
     * field only after it has been assigned at the end of that first call.
     */
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Bottom sheet offering camera, photo library and file for the page's file input; every path
     * ends with the chooser callback getting a result or null. The sheet is shown only when a
     * subclass has set popupParentView.
     */
    public void showCameraWindow(boolean isShow) {
        if (popupView == null) {

            popupView = View.inflate(this, R.layout.popup_window_upload_picture_file, null);
            // Tapping outside the options closes the sheet and answers the pending chooser with
            // null, so the page's file input is not left waiting.
            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    cancelChooser();
                }
            });

            popupView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes right after the permission check is started, without
                    // waiting for the answer; a denial shows a toast and cancels the chooser.
                    PermissionUtil.checkPermission("camera", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent(DocumentBaseActivity.this, Camera2Activity.class);
                            // The camera screen returns result code 1 with a "filePath" Uri extra,
                            // which onActivityResult reads.
                            intent.putExtra("change", true);
                            startActivityForResult(intent, Constants.CHOOSE_CAMERA);
                        }

                        @Override
                        public void denied() {
                            Toast(getString(R.string.no_camera_peremisson));
                            cancelChooser();
                        }
                    });
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.photo_library).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            try {
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setType("image/*");
                                // Requests a single image; onActivityResult still accepts a
                                // ClipData list in case the picker returns one.
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                                startActivityForResult(intent, Constants.IMAGE_REQUEST_CODE);
                            } catch (Exception e) {
                                cancelChooser();
                            }
                        }

                        @Override
                        public void denied() {
                            Toast(getString(R.string.no_camera_peremisson));
                            cancelChooser();
                        }
                    });
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});
                            try {
                                // With no app able to handle the request, the chooser is answered
                                // with null rather than left open.
                                startActivityForResult(Intent.createChooser(intent, "Select File"), Constants.FILE_REQUEST_CODE);
                            } catch (ActivityNotFoundException ex) {
                                cancelChooser();
                            }
                        }

                        @Override
                        public void denied() {
                            Toast(getString(R.string.no_camera_peremisson));
                            cancelChooser();
                        }
                    });
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    cancelChooser();
                }
            });

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The file row follows the accept type passed by the chrome client; the other options are
        // always shown.
        if (isShow) {
            popupView.findViewById(R.id.file).setVisibility(View.VISIBLE);
        } else {
            popupView.findViewById(R.id.file).setVisibility(View.GONE);
        }

        if (popupParentView != null) {
            popupWindow.showAtLocation(popupParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Two callback slots exist: the plural one takes a Uri array and the singular one a single
     * Uri; the plural slot is checked first. The used slot is cleared so the next file input
     * starts clean; with neither set this does nothing.
     */
    private void cancelChooser() {
        if (myCameraWebChromeClient.getFilePathsCallbacks() != null) {
            myCameraWebChromeClient.getFilePathsCallbacks().onReceiveValue(null);
            myCameraWebChromeClient.setFilePathsCallbacks(null);
        } else if (myCameraWebChromeClient.getFilePathsCallback() != null) {
            myCameraWebChromeClient.getFilePathsCallback().onReceiveValue(null);
            myCameraWebChromeClient.setFilePathsCallback(null);
        }
    }

    /**
     * The plural callback gets the array as given; the singular one gets its first entry, or null
     * for an empty array.
     */
    private void chooserFile(Uri[] pathUri) {
        if (myCameraWebChromeClient.getFilePathsCallbacks() != null) {
            myCameraWebChromeClient.getFilePathsCallbacks().onReceiveValue(pathUri);
            myCameraWebChromeClient.setFilePathsCallbacks(null);
        } else if (myCameraWebChromeClient.getFilePathsCallback() != null) {
            if (pathUri.length > 0) {
                myCameraWebChromeClient.getFilePathsCallback().onReceiveValue(pathUri[0]);
            } else {
                myCameraWebChromeClient.getFilePathsCallback().onReceiveValue(null);
            }
            myCameraWebChromeClient.setFilePathsCallback(null);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 1 is the success code returned by the camera screen
        if ((resultCode == RESULT_OK || resultCode == 1) && data != null) {
            // Stays null for an unknown request code or a camera result other than 1, and
            // chooserFile then passes null on.
            Uri[] paths = null;
            if (requestCode == Constants.IMAGE_REQUEST_CODE) {
                // A single picked item arrives as getData; several arrive as ClipData and are
                // copied into an array in order.
                if (data.getData() != null) {
                    paths = new Uri[]{data.getData()};
                } else if (data.getClipData() != null) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uriList.add(data.getClipData().getItemAt(i).getUri());
                    }
                    paths = uriList.toArray(new Uri[uriList.size()]);
                }

            } else if (requestCode == Constants.FILE_REQUEST_CODE) {
                if (data.getData() != null) {
                    paths = new Uri[]{data.getData()};
                } else if (data.getClipData() != null) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uriList.add(data.getClipData().getItemAt(i).getUri());
                    }
                    paths = uriList.toArray(new Uri[uriList.size()]);
                }
            } else if (requestCode == Constants.CHOOSE_CAMERA) {
                // Only code 1 means the camera screen saved a photo; RESULT_OK with data leaves
                // paths null.
                if (resultCode == 1) {
                    Uri uri = data.getParcelableExtra("filePath");
                    paths = new Uri[]{uri};
                }
            }
            chooserFile(paths);
        } else {
            // Cancelled or empty results still answer the page's file input with null.
            cancelChooser();
        }
    }

    /**
     * Called by the PDF viewer page on a bridge thread once it is ready; it replies with
     * changeFormModel, and the WebView call is posted to the UI thread.
     */
    @JavascriptInterface
    public void afterinit(final String string) {
        if (mwebView != null) {
            final String url = "javascript:pdfComponent.OnChanges(" + new GsonBuilder().disableHtmlEscaping().create().toJson(changeFormModel) + ")";
            Log.e("", "afterinit: " + url);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mwebView.loadUrl(url);
                }
            });
        }
    }

    /**
     * The page sends its validation result; a valid form is told to submit through
     * pdfComponent.submit, an invalid one shows the message if it has one.
     */
    @JavascriptInterface
    public void verify(final String eventStr) {
        if (TextUtils.isEmpty(eventStr)) {
            return;
        }
        FormSubmitVerifyModel model = new Gson().fromJson(eventStr, FormSubmitVerifyModel.class);
        if (model.valid && mwebView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mwebView.loadUrl("javascript:pdfComponent.submit()");
                }
            });
        } else if (!TextUtils.isEmpty(model.message)) {
            Toast(model.message);
        }
    }

    /**
     * Page events: "error" shows a warning unless in upload mode, "oninit" sends the prefill data
     * through initSubmitData, and other names are ignored. Parse failures are swallowed, so
     * malformed JSON does nothing.
     */
    @JavascriptInterface
    public void event(final String eventStr) {
        try {
            final FormioEventModel eventModel = new Gson().fromJson(eventStr, FormioEventModel.class);

            if (eventModel == null) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.equals(eventModel.Name, "error") && !isUpload) {
                        alert(getResources().getString(R.string.warning), getResources().getString(R.string.submit_error_documet));
                    } else if (TextUtils.equals(eventModel.Name, "oninit")) {
                        if (mwebView != null) {
                            String url = "javascript:initSubmitData(" + new Gson().toJson(submitDataModel) + ")";
                            mwebView.loadUrl(url);
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The form JSON is parsed into plain Gson maps and lists, where numbers become Double, then
     * handed to the subclass on the UI thread.
     */
    @JavascriptInterface
    public void submit(final String data) {
        final DateSourceInfoModel dateSourceInfoModel = new DateSourceInfoModel();
        dateSourceInfoModel.Data = new Gson().fromJson(data, Object.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                submitDocument(dateSourceInfoModel);
            }
        });
    }

    /**
     * Receives the page's submitted form data; subclasses decide how to save it, e.g. through
     * uploadDocument.
     */
    protected abstract void submitDocument(DateSourceInfoModel model);

    /**
     * Called after a received document's load has been started, before its content has arrived.
     */
    protected abstract void showDocumentView();

    /**
     * Called with the manager's failure object when uploadDocument fails.
     */
    protected abstract void submitFailure(Object object);

    /**
     * Switches the document tabs to index 2 as coming from "form_edit" and asks lists to refresh;
     * both events are posted before finish closes the screen.
     */
    protected void submitSusses() {
        dismissLoadingDialog();
        DocumentTabShowEvent event = new DocumentTabShowEvent();
        event.switchTab = true;
        event.fromActivity = "form_edit";
        event.currentTab = 2;
        EventBus.getDefault().post(event);

        DocumentListRefreshEvent event1 = new DocumentListRefreshEvent();
        event1.isRefresh = true;
        EventBus.getDefault().post(event1);
        finish();
    }

    /**
     * A non-empty String annotate is uploaded as a file at that path. Otherwise a "File" document
     * reuses its path and annotation, and anything else is sent as a template with the form data.
     */
    protected void uploadDocument(Object annotate, DateSourceInfoModel data) {
        String filePath = "";
        if (annotate instanceof String && !TextUtils.isEmpty(annotate.toString())) {
            filePath = (String) annotate;
        }

        UploadDocumentRequest requestModel = new UploadDocumentRequest();
        requestModel.DocId = docId;
        if (isParent) {

            // Family side sends its own customer id, or "0" when not cached; provider side sends
            // the current agency's customer id, or "".
            requestModel.ReceiveCustomerId = FamilyCacheUtils.customer == null ? "0" : String.valueOf(FamilyCacheUtils.customer.getCustomerId());
        } else {
            requestModel.ReceiveCustomerId = StudentDocumentActivity.currentAgency == null ? "" : StudentDocumentActivity.currentAgency.getAgencyCustomerId();
        }
        requestModel.UploadCustomerId = CacheUtils.getCustomerId();

        if (documentFileModel != null && documentFileModel.TemplateInfo != null) {
            requestModel.UploadDocumentFormCode = documentFileModel.TemplateInfo.TemplateCode;
        }

        // The "Additional Document" title gets a timestamp suffix in MM/dd/yyyy hh:mm a form, so
        // repeated uploads get distinct names.
        if (TextUtils.equals(getResources().getString(R.string.additional_document), title)) {
            requestModel.UploadDocumentName = "Additional Document(s) - "
                    + TimeUtils.dateStringToFormatStringNoTimezone(TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
                    "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm a");
        } else {
            requestModel.UploadDocumentName = title;
        }

        requestModel.UploadEntityType = isParent ? 3 : 1;
        requestModel.UploadEntityId = docSubmitEntityId;
        requestModel.UploadUserId = CacheUtils.getUserId();

        ArrayList<UploadDocumentRequest.UploadFileListBean> uploadList = new ArrayList<>();
        UploadDocumentRequest.UploadFileListBean bean = new UploadDocumentRequest.UploadFileListBean();
        // The file name uses the compact yyyyMMddHHmmss timestamp instead, giving only digits
        // after the prefix.
        if (TextUtils.equals(getResources().getString(R.string.additional_document), title)) {
            bean.FileName = "Additional Document(s) - "
                    + TimeUtils.dateStringToFormatStringNoTimezone(TimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),
                    "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
        } else {
            bean.FileName = title;
        }

        if (!TextUtils.isEmpty(filePath)) {
            bean.FileHandleType = "File";
            bean.FilePath = filePath;
        } else {
            if (documentFileModel != null && TextUtils.equals(documentFileModel.FileHandleType, "File")) {
                bean.FileHandleType = "File";
                bean.FilePath = documentFileModel.FilePath;
                // The annotation is read from data's "Data" map under "annot", after converting it
                // to a map via JSON, then Base64-encoded from its XML text.
                Map dataObject = CommonUtil.getObjValue(data);
                if (dataObject != null && dataObject.containsKey("Data")) {
                    Map objMap = CommonUtil.json2map(new Gson().toJson(dataObject.get("Data")));
                    if (objMap != null && objMap.containsKey("annot")) {
                        bean.Annotation = StringUtils.xmlToBase64(objMap.get("annot").toString());
                    }
                }
            } else {
                // Template uploads carry the template info (null if no file model), the raw
                // submitted data and the source template type ("" when unknown).
                bean.FileHandleType = "Template";
                bean.Template = documentFileModel == null ? null : documentFileModel.TemplateInfo;
                bean.Data = data;
                bean.SourceFileType = contentInfoModel == null ? "" : contentInfoModel.TemplateType;
            }
        }

        uploadList.add(bean);
        requestModel.UploadFileList = uploadList;
        // Exactly one file is sent; success runs submitSusses and failure goes to the subclass.
        // With no manager nothing is sent and no callback fires.
        if (manager != null) {
            manager.uploadDocument(requestModel, new DocumentCallback() {
                @Override
                public void onDocumentSuccessCallback(Object object) {
                    submitSusses();
                }

                @Override
                public void onDocumentFailureCallback(Object object) {
                    submitFailure(object);
                }
            });
        }
    }

    /**
     * The WebView is destroyed after the activity's own teardown, so it is not reused from this
     * screen after it closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mwebView != null) {
            mwebView.destroy();
        }
    }
}
