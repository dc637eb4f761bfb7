/*
 * Shows one application record in a preloaded WebView, with a header whose title and status
 * subtitle come from the NewApplication passed in the intent and are later updated from page
 * navigation or the JavaScript bridge. The WebViewClient routes URLs: detail links update the
 * subtitle, and download links or other http links go to downloadFile, which fetches through
 * DownloadHelper and then shows images in ImageBrowserDialog or opens other files with
 * OpenFileUtil. File inputs in the page reach MyWebChromeClient, whose callback opens a popup
 * offering camera, gallery or file picker. onActivityResult hands the picked Uris back through
 * chooserFile, and cancelChooser answers with null; both clear the pending callback. getFile,
 * refreshWebFile and uploadFile share the fileUri and filePath fields, so getFile must run before
 * uploadFile, which PUTs the file and then calls the page's completeUpload().
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.application;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.ToastUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.message.MyWebChromeClient;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.familyPortal.model.NewApplication;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.Constants;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.FileUtils;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.familyPortal.util.PreloadWebView;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.manager.ProgressListener;
import com.jaldedex.careconnect.manager.UploadAttachmentManager;
import com.jaldedex.careconnect.net.JSInterfaceBlock;
import com.jaldedex.careconnect.net.ParamBlock;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.JsInterface;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplicationDetailActivity extends BaseActivity {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    /**
     * Read from the "application" extra in onCreate and dereferenced at once, so that extra must
     * hold a NewApplication; setTitle and getUrl also rely on it.
     */
    NewApplication currentApplication;
    WebView mwebView;
    /**
     * Inserted into the default page URL between the application host and the hash route.
     */
    String customerCode = "";
    String customerId = "";
    PopupWindow popupWindow;
    /**
     * filePath and fileName are stored by refreshWebFile; uploadFile builds its File from
     * filePath.
     */
    String filePath;
    String fileName;

    /**
     * Set by getFile, even for a file later rejected as oversize; uploadFile does nothing while it
     * is null.
     */
    Uri fileUri;
    /**
     * Inflated once in showCameraWindow and reused; popupWindow is created in the same branch, so
     * it is non-null whenever popupView is.
     */
    View popupView;
    ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Holds the WebView's pending file-chooser callbacks, which chooserFile and cancelChooser
     * answer and clear.
     */
    MyWebChromeClient chromeClient;

    protected WebViewClient mWebViewClient = new WebViewClient() { //WebViewClient帮助WebView去处理一些页面控制和请求通知
        /**
         * 交给字符串版本处理
         */
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload converts the URL to a string so both overloads share one
            // routing path.
            Uri uri = request.getUrl();
            return shouldOverrideUrlLoading(view, uri.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("", "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i("", "mWebViewClient shouldOverrideUrlLoading:" + url);
            // The case-insensitive "webview" check marks in-app routes; such URLs return false
            // unless they contain "download", so the WebView still loads detail pages.
            if (url.toLowerCase().contains("webview")) {
                if (url.contains("applicationDetail")) {
                    try {
                        String[] split = url.split("webview?");
                        String params = split[1];//获取参数
                        // Only pieces 1 and 2 are read. For example, if params is
                        // "a=x&id=7&title=3", split1[2] is "title=3" and setTitle receives "3", so
                        // the subtitle shows the enrolled text.
                        String[] split1 = params.split("&");
                        String id = split1[1].split("=")[1];
                        String title = split1[2].split("=")[1];
                        setTitle(title);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // A route with fewer than three &-separated pieces, or a piece without
                        // '=', ends up here. It is only logged, and loading continues because
                        // false is returned.
                        Log.w("", "applicationDetail url: " + url);
                    }
                } else if (url.toLowerCase().contains("download")) {
                    String[] split = url.split("downloadUrl=");
                    String downloadUrl = split[split.length - 1];
                    downloadFile(downloadUrl);
                    return true;
                }
            } else if (url.toLowerCase().contains("http")) {
                // Any other URL containing "http" anywhere, including https, is downloaded instead
                // of navigated to; all remaining URLs return false and load normally.
                downloadFile(url);
                return true;
            }
            return false;
        }

        /**
         * 页面开始载入通知
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The dialog shown here is dismissed by onPageFinished or by either onReceivedError
            // overload.
            showLoadingDialog();
        }

        /**
         * WebView加载完成后返回错误代码信息
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingDialog();
        }


        /**
         * WebView加载完成后返回HTTP错误信息
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Only delegates to super; the loading dialog is left to onPageFinished.
            super.onReceivedHttpError(view, request, errorResponse);

        }

        /**
         * WebView加载完成后返回出错信息
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            dismissLoadingDialog();
        }

        /**
         * WebView 加载页面完成时，
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView comes from the PreloadWebView singleton for this activity and fills the
        // container at MATCH_PARENT size.
        mwebView = PreloadWebView.getInstance().getWebView(this);
        mwebView.setLayoutParams(params);
        container.addView(mwebView);
        customerCode = getIntent().getStringExtra("customerCode");
        customerId = getIntent().getStringExtra("customerId");
        currentApplication = (NewApplication) getIntent().getSerializableExtra("application");
        // The initial title carries a "#" prefix; setTitle later rewrites it without one.
        title.setText("#" + currentApplication.getExternalId());
        subtitle.setText(currentApplication.getStatusName());
        WebSettings webSettings = mwebView.getSettings();
        // Appends "-CCM" to the default user agent sent with page requests.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "-CCM");
        webSettings.setDomStorageEnabled(true);//打开本地缓存
        webSettings.setJavaScriptEnabled(true); //启用Javascript
        webSettings.setPluginState(WebSettings.PluginState.ON);//support flash
        webSettings.setUseWideViewPort(true);//调整到适合webview大小
        webSettings.setLoadWithOverviewMode(true);//缩放到至屏幕的大小
        webSettings.setDisplayZoomControls(true); //support zoom，前提webSettings.setBuiltInZoomControls(true)
        webSettings.setAppCacheEnabled(true);

        // Exposed to page scripts under the name "JsInterface". The callback posts to the UI
        // thread before touching header views; titles is treated as a status code for setTitle,
        // and message is ignored.
        mwebView.addJavascriptInterface(new JsInterface(this, new JSInterfaceBlock() {
            @Override
            public void doSomething(Object message, Object titles) {
                //js传来的值
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitle(titles.toString());
                    }
                });
            }
        }), "JsInterface");
        mwebView.loadUrl(getUrl());
        mwebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mwebView.setWebViewClient(mWebViewClient);
        chromeClient = new MyWebChromeClient();
        mwebView.setWebChromeClient(chromeClient);
        chromeClient.setCallback(new ParamBlock() {
            @Override
            public void doSomething(Object object) {
                if (object.toString().equals("*/*") || object.toString().equals("")) {
                    //支持image和pdf
                    showCameraWindow(true);
                } else {
                    showCameraWindow(false);
                }
            }
        });
        // Downloads the WebView cannot display go through the same downloadFile path as
        // intercepted links.
        mwebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadFile(url);
            }
        });
    }

    @OnClick({R.id.back, R.id.refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Guarded so that a rapid second tap on back is ignored.
                if (!ButtonUtil.isFastDoubleClick(R.id.back)) {
                    finish();
                }
                break;
            case R.id.refresh:
                mwebView.reload();
                break;
        }
    }

    public String getUrl() {
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            return url + "&lang=" + CacheUtils.getWebLanguage() + "&theme=ThemeGreen";
        }
        // Default page: application host + customerCode + the hash route for this application's
        // ApplicationId, with sourcefrom=FP, the cached access token and the web language as query
        // values.
        return AppConfig.getApplicationHost() + customerCode + "#/Application/EditApplicationSP?ApplicationId=" + currentApplication.getApplicationId()
                + "&sourcefrom=FP&token=" + CacheUtils.getAccessToken() + "&language=" + CacheUtils.getWebLanguage();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_application_detail;
    }

    /**
     * Maps a status code string to the subtitle text: 1 active, 2 closed, 3 enrolled, 4 update, 8
     * lock, 9 new. Any other code, such as "5", falls back to active. A null status throws at
     * equals.
     */
    private void setTitle(String status) {
        // Resets the title to the bare external ID, dropping the "#" that onCreate added.
        title.setText(currentApplication.getExternalId());
        if (status.equals("1")) {
            subtitle.setText(getString(R.string.active));
        } else if (status.equals("4")) {
            subtitle.setText(getString(R.string.update));
        } else if (status.equals("3")) {
            subtitle.setText(getString(R.string.enrolled));
        } else if (status.equals("2")) {
            subtitle.setText(getString(R.string.closed));
        } else if (status.equals("9")) {
            subtitle.setText(getString(R.string.new_up));
        } else if (status.equals("8")) {
            subtitle.setText(getString(R.string.lock));
        } else {
            subtitle.setText(getString(R.string.active));
        }
    }

    public void downloadFile(String fileUrl) {
        // Write permission is only checked here and not requested; without it the user gets a
        // toast and nothing is downloaded.
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        // The dialog is dismissed in both the success and the failure callback, on the UI thread.
        showLoadingDialog();
        DownloadHelper.download(fileUrl, this, new com.jaldedex.careconnect.familyPortal.util.DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // Skips showing anything if the activity has gone away while the download
                        // ran.
                        if (!isDestroyed() && !isFinishing()) {
                            // Images are detected by case-sensitive substrings of the URL, not the
                            // saved path. A URL ending in ".JPG" goes to OpenFileUtil, while any
                            // URL containing "png" anywhere opens in the image browser.
                            if (fileUrl.contains("png") || fileUrl.contains("jpg")
                                    || fileUrl.contains("jpeg") || fileUrl.contains("gif")) {
                                ImageBrowserDialog dialog = new ImageBrowserDialog(ApplicationDetailActivity.this);
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(path);
                                dialog.setUrls(urls);
                                dialog.show();
                            } else {
                                OpenFileUtil.openFile(ApplicationDetailActivity.this, path);
                            }
                        }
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
     * Writes bmp as JPEG at quality 50 to path/filename and then recycles it, so callers must not
     * use the bitmap afterwards. Exceptions are printed and swallowed.
     */
    public void SavaImage(Bitmap bmp, String path, String filename) {
        File file = new File(path, filename);
        try {
            FileOutputStream out = new FileOutputStream(path + File.separator + filename);
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.close();
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    void refreshWebFile(String type, String fileName, String filePath, long fileSize,
                        Boolean isIOS) {
        // Stored for uploadFile, which reads filePath after this call.
        this.filePath = filePath;
        this.fileName = fileName;
        HashMap<String, Object> data = new HashMap<>();
        data.put("file", fileName);
        data.put("type", type);
        data.put("size", fileSize);
        Gson gson = new Gson();
        // Gson turns name and type into quoted, escaped JavaScript string literals; size is
        // inserted as a bare number. E.g. "a.pdf", "application/pdf" and 1024 give
        // getAppUploadFile({name:"a.pdf",type:"application/pdf",size:1024}).
        String script = "getAppUploadFile({name:" + gson.toJson(fileName) + ",type:" + gson.toJson(type) + ",size:" + fileSize + "})";
        mwebView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                android.util.Log.i("TAG", "onReceiveValue: " + value);
            }
        });
    }


    public void uploadFile(String url) {
        // Both a file chosen through getFile and a non-empty target URL are required; otherwise
        // the call returns silently.
        if (fileUri == null || StringUtil.strIsNullOrEmpty(url)) {
            return;
        }

        String mimeType = FileUtils.getMediaType(this, fileUri);
        // An empty media type is sent as application/pdf.
        if (mimeType.length() == 0) {
            mimeType = "application/pdf";
        }
        File file = new File(filePath);
        RequestBody fileBody = null;
        UploadAttachmentManager manager = UploadAttachmentManager.getManager(getApplicationContext());
        // newBuilder().build() gives a client with the same settings as the manager's client.
        OkHttpClient client = manager.getClient(getApplicationContext()).newBuilder().build();
        // The body is streamed from fileUri with the size from FileUtils; progress reports are
        // ignored.
        fileBody = manager.createCustomPdfRequestBody(MediaType.parse(mimeType), fileUri, FileUtils.getFileSize(this, fileUri), new ProgressListener() {
            @Override
            public void onProgress(long hasWrittenLen, long totalLen, boolean hasFinish) {
            }
        });

        Request request = new Request.Builder().url(url).method("PUT", fileBody).addHeader("Content-Type", mimeType).build();

        Call call = client.newCall(request);

        // OkHttp runs these callbacks off the UI thread, so toasts and the page call are posted
        // with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("failed", "uploadFile: " + e.getLocalizedMessage());
                        Toast(e.getLocalizedMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            uploadFinish();
                        } else {
                            Log.d("failed", "uploadFile: ");
                            Toast(response.message());
                        }
                    }
                });
                // The posted runnable reads only the status code and message, not the body, so
                // closing here right after posting does not depend on when the runnable runs.
                response.close();
            }
        });
    }

    private void uploadFinish() {
        // Tells the page the PUT succeeded; the returned value is only logged.
        mwebView.evaluateJavascript("completeUpload()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                android.util.Log.i("upload", "onReceiveValue: ");
            }
        });
    }

    private void getFile(Uri uri) {
        if (uri == null) {
            return;
        }
        fileUri = uri;
        long fileSize = FileUtils.getFileSize(this, uri);
        // 20971520 bytes is 20 × 1024 × 1024. A 25 MB file shows the oversize toast and the page
        // is not notified, although fileUri already points to it.
        if (fileSize > 20971520) {
            ToastUtils.showToast(this, getString(R.string.file_oversize));
            return;
        }
        try {

            // The local copy's path and length are what the page receives and what uploadFile
            // later opens.
            File file = FileUtils.getFile(this, uri);
            String filePath = file.getPath();
            String fileName = FileUtils.getFileName(this, uri);
            String mimeType = FileUtils.getMediaType(this, uri);
            if (mimeType.equals("")) {
                mimeType = "images/*";
            }

            refreshWebFile(mimeType, fileName, filePath, file.length(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are attached only on the first call; later calls only toggle the File row. Each
     * exit that launches no picker (background tap, cancel, denied permission, no picker app)
     * calls cancelChooser so the WebView's pending chooser is answered with null.
     */
    public void showCameraWindow(boolean isFile) {
        if (popupView == null) {
            popupView = View.inflate(this, R.layout.popup_window_upload_picture_file, null);
            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping outside the sheet counts as cancelling the chooser.
                    popupWindow.dismiss();
                    cancelChooser();
                }
            });
            popupView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed right after the permission check is started; the
                    // camera result returns to onActivityResult under CHOOSE_CAMERA.
                    PermissionUtil.checkPermission("camera", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent(ApplicationDetailActivity.this, Camera2Activity.class);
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
                                // Single-image gallery pick; failure to start it cancels the
                                // pending chooser.
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setType("image/*");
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
            if (isFile) {
                popupView.findViewById(R.id.file).setVisibility(View.VISIBLE);
            } else {
                popupView.findViewById(R.id.file).setVisibility(View.GONE);
            }
            popupView.findViewById(R.id.file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            // GET_CONTENT limited to openable PDFs or images through a system
                            // chooser; if no app can handle it, the chooser is cancelled.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            String[] mimeTypes = {"application/pdf", "image/*"};
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            try {
                                startActivityForResult(Intent.createChooser(intent, "Select File"), Constants.FILE_REQUEST_CODE);
                            } catch (ActivityNotFoundException e) {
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
            popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            if (isFile) {
                popupView.findViewById(R.id.file).setVisibility(View.VISIBLE);
            } else {
                popupView.findViewById(R.id.file).setVisibility(View.GONE);
            }
        }
        // Shown full width at the bottom of the container, centred horizontally.
        popupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        // Null data, as when the user backs out, cancels the chooser. Any non-null data calls
        // chooserFile, even with results still null, which answers the page with null as well.
        if (data != null) {
            if (requestCode == Constants.IMAGE_REQUEST_CODE) {
                if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                } else if (data.getClipData() != null) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                    results = uris.toArray(new Uri[uris.size()]);
                }
            } else if (requestCode == Constants.FILE_REQUEST_CODE) {
                if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                } else if (data.getClipData() != null) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                    results = uris.toArray(new Uri[uris.size()]);
                }
            } else if (requestCode == Constants.CHOOSE_CAMERA) {

                // Only result code 1 from the camera screen carries the photo Uri in the
                // "filePath" extra; any other code leaves results null.
                if (resultCode == 1) {
                    Uri uri = data.getParcelableExtra("filePath");
                    results = new Uri[]{uri};
                }
            }
            chooserFile(results);
        } else {
            cancelChooser();
        }
    }

    private void cancelChooser() {
        // The array callback takes priority over the single-Uri one. Each is answered with null
        // and then cleared, so a chooser request is not answered twice; if neither is set, nothing
        // happens.
        if (null != chromeClient.getFilePathsCallbacks()) {
            chromeClient.getFilePathsCallbacks().onReceiveValue(null);
            chromeClient.setFilePathsCallbacks(null);
        } else if (null != chromeClient.getFilePathsCallback()) {
            chromeClient.getFilePathsCallback().onReceiveValue(null);//取消选择文件
            chromeClient.setFilePathsCallback(null);
        }
    }

    private void chooserFile(Uri[] results) {
        if (null != chromeClient.getFilePathsCallbacks()) {
            // The array callback receives every Uri. The single callback below gets only the
            // first, so three picks send results[0], and null or empty results send null.
            chromeClient.getFilePathsCallbacks().onReceiveValue(results);
            chromeClient.setFilePathsCallbacks(null);
        } else if (null != chromeClient.getFilePathsCallback()) {
            if (results != null && results.length > 0) {
                chromeClient.getFilePathsCallback().onReceiveValue(results[0]);//把路径交给js层/给后台服务层
            } else {
                chromeClient.getFilePathsCallback().onReceiveValue(null);//取消选择文件
            }
            chromeClient.setFilePathsCallback(null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where mwebView was never assigned.
        if (mwebView != null) {
            mwebView.destroy();
        }
    }
}
