/*
 * Hosts a web page for a new application in a WebView and connects that page to native downloads,
 * file picking and uploads. onCreate takes the WebView from PreloadWebView, loads the URL from the
 * intent extras and installs the JavaScript bridge, the WebViewClient and the chrome client. The
 * WebViewClient turns special "webview" URLs into native actions: it closes the screen, downloads
 * or opens a file, or updates the title bar. When the page asks for a file, the chrome client's
 * callback opens a bottom popup, and onActivityResult, chooserFile and cancelChooser settle the
 * pending chooser callback that chromeClient holds. refreshWebFile, uploadFile and uploadFinish
 * push upload state back into the page with evaluateJavascript.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.message.MyWebChromeClient;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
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

import org.json.JSONObject;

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

public class NewApplicationActivity extends BaseActivity {
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Taken from the PreloadWebView pool rather than built here, and destroyed in onDestroy.
     */
    WebView mwebView;
    String customerCode = "";
    String customerId = "";
    String customerName = "";
    /**
     * The popup and its view are inflated once, on the first showCameraWindow call, and reused
     * afterwards; only the visibility of the file row changes between calls.
     */
    PopupWindow popupWindow;
    View popupView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    /**
     * Holds the page's pending file-chooser callbacks; cancelChooser and chooserFile each answer
     * one of them and then clear it.
     */
    MyWebChromeClient chromeClient;
    /**
     * uploadFile returns without doing anything while this is null.
     */
    Uri fileUri;
    /**
     * refreshWebFile stores the name and path of the last file it reported to the page.
     */
    String fileName;
    String filePath;
    private int IMAGE_REQUEST_CODE = 16;
    private int FILE_REQUEST_CODE = 32;
    private int CHOOSE_CAMERA = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams liparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Fill the container in both directions so the page takes the whole area below the title
        // bar.
        mwebView = PreloadWebView.getInstance().getWebView(this);
        mwebView.setLayoutParams(liparams);
        container.addView(mwebView);
        customerCode = getIntent().getStringExtra("customerCode");
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        title.setText(customerName);
        subtitle.setVisibility(View.GONE);
        WebSettings settings = mwebView.getSettings();
        // uploadFile sends this same user-agent string as a header, so upload requests carry the
        // "-CCM" suffix too.
        settings.setUserAgentString(settings.getUserAgentString() + "-CCM");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(true);
        settings.setAppCacheEnabled(true);
        // The page calls this bridge as "JsInterface". Bridge methods run on a WebView background
        // thread, so the title update is posted to the UI thread before it touches the TextViews.
        mwebView.addJavascriptInterface(new JsInterface(this, new JSInterfaceBlock() {
            @Override
            public void doSomething(Object object1, Object object2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitle(object1.toString(), object2.toString());
                    }
                });

            }
        }), "JsInterface");

        // getUrl returns an empty string when the intent has no "url" extra.
        mwebView.loadUrl(getUrl());
        mwebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mwebView.setWebViewClient(mWebViewClient);
        chromeClient = new MyWebChromeClient();
        mwebView.setWebChromeClient(chromeClient);
        chromeClient.setCallback(new ParamBlock() {
            @Override
            public void doSomething(Object object) {
                if (object.toString().equals("*/*") || object.toString().equals("")) {
                    showCameraWindow(true);
                } else {
                    showCameraWindow(false);
                }
            }
        });
        // Downloads the page starts go through the same permission check and viewer choice as
        // link-based downloads.
        mwebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadFile(url);
            }

        });
    }

    /**
     * A loading dialog is shown when a page starts and dismissed when it finishes or fails. Both
     * onReceivedError overloads dismiss it, so a failed load does not leave the dialog on screen.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            dismissLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload hands off to the string overload, so the routing rules
            // live in one place.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("", "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i("", "mWebViewClient shouldOverrideUrlLoading:" + url);
            // URLs that contain "webview" are native commands. Any other URL containing "http" is
            // downloaded instead of being shown. Everything else is loaded by the WebView itself,
            // because the method returns false.
            if (url.toLowerCase().contains("webview")) {
                if (url.toLowerCase().contains("back") || url.toLowerCase().contains("close")) {
                    finish();
                    return true;
                } else if (url.toLowerCase().contains("download")) {
                    // Everything after the last "downloadUrl=" is the target. For
                    // "…webview/download?downloadUrl=a/b/report.docx?v=2" the target is
                    // "a/b/report.docx?v=2". It matches none of the extensions, so it opens in
                    // WebActivity titled "report.docx".
                    String[] urls = url.split("downloadUrl=");
                    String downloadurl = urls[urls.length - 1];
                    if (downloadurl.contains("png") || downloadurl.contains("jpg") || downloadurl.contains("jpeg") || downloadurl.contains("pdf")) {
                        downloadFile(downloadurl);
                    } else {
                        Intent intent = new Intent(NewApplicationActivity.this, WebActivity.class);
                        intent.putExtra("url", downloadurl);
                        // The title is the last path segment once the query has been removed.
                        String[] names = downloadurl.split("\\?")[0].split("/");
                        intent.putExtra("title", names[names.length - 1]);
                        intent.putExtra("noToken", true);
                        startActivity(intent);
                    }
                    return true;
                } else if (url.contains("applicationDetail")) {
                    try {
                        String[] urls = url.split("webview?")[1].split("&");
                        String id = urls[1].split("=")[1];
                        String status = urls[2].split("=")[1];
                        setTitle(id, status);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.w("", "applicationDetail url: " + url);
                    }
                    return false;
                }
            } else if (url.toLowerCase().contains("http")) {
                downloadFile(url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingDialog();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingDialog();
        }
    };

    /**
     * Maps the page's status code to a subtitle string. Codes 1, 2, 3, 4, 8 and 9 each have their
     * own string, and any other value falls back to the "active" text. The subtitle is hidden in
     * onCreate and shown from here on.
     */
    private void setTitle(String id, String status) {
        title.setText("#" + id);
        subtitle.setVisibility(View.VISIBLE);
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

    /**
     * ButterKnife binds this handler to both buttons. The back button ignores a fast second tap,
     * which is tracked per view id, so finish is not called twice.
     */
    @OnClick({R.id.back, R.id.refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtil.isFastDoubleClick(R.id.back)) {
                    finish();
                }
                break;
            case R.id.refresh:
                mwebView.reload();
                break;
        }
    }

    @Override
    public int onLayout() {
        // onCreate uses container, title and subtitle right after super.onCreate, so they must
        // already be bound from this layout by then.
        return R.layout.activity_application_detail;
    }

    public String getUrl() {
        if (getIntent().hasExtra("url")) {
            // The extra must already have a query string, because the suffix starts with "&". For
            // "…/apply?id=5" the result is "…/apply?id=5&lang=<language>&theme=ThemeGreen".
            return getIntent().getStringExtra("url") + "&lang=" + CacheUtils.getWebLanguage() + "&theme=ThemeGreen";
        }
        return "";
    }

    /**
     * Without write permission the method only shows a toast and does not ask for the permission.
     * Otherwise a loading dialog is shown, and both download results are posted to the UI thread
     * to dismiss it. Files whose URL mentions png, jpg, jpeg or gif open in the in-app image
     * browser, and anything else goes to OpenFileUtil. For example, "scan.pdf" downloads and is
     * then handed to OpenFileUtil.
     */
    public void downloadFile(String fileUrl) {
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        showLoadingDialog();
        DownloadHelper.download(fileUrl, this, new com.jaldedex.careconnect.familyPortal.util.DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (fileUrl.contains("png") || fileUrl.contains("jpg") || fileUrl.contains("jpeg") || fileUrl.contains("gif")) {
                            ImageBrowserDialog dialog = new ImageBrowserDialog(NewApplicationActivity.this);
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(path);
                            dialog.setUrls(paths);
                            dialog.show();
                        } else {
                            OpenFileUtil.openFile(NewApplicationActivity.this, path);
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
     * Writes the bitmap as a JPEG at quality 50 to file_path/file_name and then recycles it, so
     * the caller must not draw the bitmap afterwards. Exceptions are printed and swallowed.
     */
    public void SavaImage(Bitmap bitmap, String file_path, String file_name) {
        File file_filder = new File(file_path, file_name);
        try {
            FileOutputStream out = new FileOutputStream(file_path + File.separator + file_name);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.close();
            bitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the file name and path, then calls the page's getAppUploadFile with an object of
     * name, type and size. evaluateJavascript has to be called on the UI thread.
     */
    void refreshWebFile(String type, String fileName, String path, long size, Boolean resetPassword) {
        this.filePath = path;
        this.fileName = fileName;
        HashMap<String, Object> file = new HashMap<>();
        file.put("file", fileName);
        file.put("type", type);
        file.put("size", size);
        // Values are quoted and escaped as JS string literals
        String javaScript = "getAppUploadFile({name:" + JSONObject.quote(fileName) + "," + "type:" + JSONObject.quote(type) + "," + "size:" + size + "})";
        mwebView.evaluateJavascript(javaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i("TAG", "onReceiveValue: " + value);
            }
        });
    }

    /**
     * Sends the file behind fileUri as the raw body of an HTTP PUT. On success the page is told
     * through uploadFinish. Failures and error responses show the message in a toast on the UI
     * thread.
     */
    public void uploadFile(String uploadUrl) {
        if (fileUri == null || StringUtil.strIsNullOrEmpty(uploadUrl)) {
            return;
        }
        String contentType = FileUtils.getMediaType(this, fileUri);
        // When no media type can be worked out, the file is sent as "application/pdf".
        if (contentType.length() == 0) {
            contentType = "application/pdf";
        }
        UploadAttachmentManager manager = UploadAttachmentManager.getManager(getApplicationContext());
        RequestBody body = manager.createCustomPdfRequestBody(MediaType.parse(contentType), fileUri, FileUtils.getFileSize(this, fileUri), new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
            }
        });
        // newBuilder().build() gives a client that shares the manager client's settings.
        OkHttpClient client = manager.getClient(getApplicationContext()).newBuilder().build();
        Request request = new Request.Builder()
                .url(uploadUrl)
                .method("PUT", body)
                .addHeader("User-Agent", mwebView.getSettings().getUserAgentString())
                .addHeader("Content-Type", contentType)
                .addHeader("Accept", "application/json")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("failed", "uploadFile: ");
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
                            Toast("success");
                        } else {
                            Log.d("failed", "uploadFile: ");
                            Toast(response.message());
                        }
                    }
                });
                // The posted runnable reads only the status code and message, and these stay
                // available after the response is closed here on the callback thread.
                response.close();
            }
        });
    }

    /**
     * Tells the page through completeUpload() that the PUT succeeded; the returned value is only
     * logged.
     */
    private void uploadFinish() {
        mwebView.evaluateJavascript("completeUpload()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i("upload", "onReceiveValue: ");
            }
        });
    }

    /**
     * Shows the bottom popup used to answer a page's file request. Every path that does not start
     * a picker (tapping the background, cancel, a denied permission, or a failed picker start)
     * calls cancelChooser. That answers the page's pending request with null instead of leaving it
     * open.
     */
    public void showCameraWindow(boolean fileSelect) {
        if (popupView == null) {
            popupView = View.inflate(NewApplicationActivity.this, R.layout.popup_window_upload_picture_file, null);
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
                    // The popup is dismissed straight after the permission request, whatever the
                    // outcome; the result arrives later through the callbacks.
                    PermissionUtil.checkPermission("camera", new PermissionCallback() {

                        @Override
                        public void granted() {
                            Intent cameraIntent = new Intent(NewApplicationActivity.this, Camera2Activity.class);
                            cameraIntent.putExtra("change", true);
                            // onActivityResult accepts a camera result only when resultCode is 1
                            // and a "filePath" URI is attached.
                            startActivityForResult(cameraIntent, Constants.CHOOSE_CAMERA);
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
                                Intent intent = new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent.setType("image/*");
                                // Only one image is requested, but onActivityResult still reads
                                // ClipData in case the picker returns several.
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                                startActivityForResult(intent, Constants.IMAGE_REQUEST_CODE);
                            } catch (Exception exc) {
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
            if (fileSelect) {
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
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});
                            try {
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
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            popupWindow = new PopupWindow(popupView, -1, -2);

        } else {
            if (fileSelect) {
                popupView.findViewById(R.id.file).setVisibility(View.VISIBLE);
            } else {
                popupView.findViewById(R.id.file).setVisibility(View.GONE);
            }
        }
        // Placed at the bottom centre of the window, using container as the anchor view.
        popupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * A null intent, which is what a plain cancel returns, settles the pending request with null.
     * The image and file results use the single data URI if there is one and otherwise every
     * ClipData item. A camera result with any code other than 1, or an unknown request code,
     * leaves results null, and chooserFile passes that null on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            Uri[] results = null;
            if (requestCode == Constants.IMAGE_REQUEST_CODE) {
                if (intent.getData() != null) {
                    results = new Uri[]{intent.getData()};
                } else if (intent.getClipData() != null) {
                    ArrayList<Uri> uiArray = new ArrayList<>();
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        uiArray.add(intent.getClipData().getItemAt(i).getUri());
                    }
                    results = uiArray.toArray(new Uri[uiArray.size()]);
                }
            } else if (requestCode == Constants.FILE_REQUEST_CODE) {
                if (intent.getData() != null) {
                    results = new Uri[]{intent.getData()};
                } else if (intent.getClipData() != null) {
                    ArrayList<Uri> uiArray = new ArrayList<>();
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        uiArray.add(intent.getClipData().getItemAt(i).getUri());
                    }
                    results = uiArray.toArray(new Uri[uiArray.size()]);
                }
            } else if (requestCode == Constants.CHOOSE_CAMERA) {
                if (resultCode == 1) {
                    Uri uri = intent.getParcelableExtra("filePath");
                    results = new Uri[]{uri};
                }
            }
            chooserFile(results);
        } else {
            cancelChooser();
        }
    }

    /**
     * The multi-file callback is checked first. Clearing whichever callback was answered keeps it
     * from being invoked a second time.
     */
    private void cancelChooser() {
        if (chromeClient.getFilePathsCallbacks() != null) {
            chromeClient.getFilePathsCallbacks().onReceiveValue(null);
            chromeClient.setFilePathsCallbacks(null);
        } else if (chromeClient.getFilePathsCallback() != null) {
            chromeClient.getFilePathsCallback().onReceiveValue(null);
            chromeClient.setFilePathsCallback(null);
        }
    }

    /**
     * The multi-file callback gets the whole array. The single-file callback gets only the first
     * URI, so three picked files give it the first one, and an empty or null array gives it null.
     */
    private void chooserFile(Uri[] results) {
        if (chromeClient.getFilePathsCallbacks() != null) {
            chromeClient.getFilePathsCallbacks().onReceiveValue(results);
            chromeClient.setFilePathsCallbacks(null);
        } else if (chromeClient.getFilePathsCallback() != null) {
            if (results != null && results.length > 0) {
                chromeClient.getFilePathsCallback().onReceiveValue(results[0]);
            } else {
                chromeClient.getFilePathsCallback().onReceiveValue(null);
            }
            chromeClient.setFilePathsCallback(null);
        }
    }

    /**
     * The preloaded WebView is destroyed together with this activity rather than being returned to
     * the pool.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mwebView != null) {
            mwebView.destroy();
        }
    }
}
