/*
 * Shows a chat page inside a WebView and connects it to native Android file picking, file
 * downloads and keyboard-aware resizing. The user record comes from the launching intent or from a
 * network call, and initWeb builds the page URL from it and loads it. When the page asks for a
 * file, MyWebChromeClient stores the WebView's callback and calls back into showCameraWindow. The
 * popup then starts a camera, gallery or document picker, and onActivityResult passes the chosen
 * Uris to chooserFile. Otherwise cancelChooser answers the pending callback with null, and both
 * paths then re-run the height adjustment.
 */
package com.jaldedex.careconnect.activity.message;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.familyPortal.net.response.GetORCreatedTalkJsUserModelResponse;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.Constants;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.ParamBlock;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tvOpenWeb)
    ImageView tvOpenWeb;
    /**
     * The user record with the signature and customer data. initWeb reads it, whether it came from
     * the intent extra or from getUserModel.
     */
    GetORCreatedTalkJsUserModelResponse response;
    /**
     * Holds the WebView's pending file-chooser callbacks; cancelChooser and chooserFile answer
     * them and then clear them.
     */
    MyWebChromeClient chromeClient;


    @Override
    public int onLayout() {
        return R.layout.activity_message_provider;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The external-browser button shows only when the package name contains either substring.
        if (getPackageName().contains("id") || getPackageName().contains("uat")) {
            tvOpenWeb.setVisibility(View.VISIBLE);
        } else {
            tvOpenWeb.setVisibility(View.GONE);
        }
        // Only the intent path calls initWeb straight away; the network path calls it from its
        // success callback.
        if (getIntent().hasExtra("user")) {
            response = (GetORCreatedTalkJsUserModelResponse) getIntent().getSerializableExtra("user");
            initWeb();
        } else {
            getUserModel();
        }

        chromeClient = new MyWebChromeClient();
        webview.setWebChromeClient(chromeClient);
        // The accept type passed in is not read here, so the same popup opens for every chooser
        // request.
        chromeClient.setCallback(new ParamBlock() {
            @Override
            public void doSomething(Object object) {
                showCameraWindow();
            }
        });
        // Keeps the WebView's own LayoutParams object, so possiblyResizeChildOfContent changes its
        // height in place and then only needs to call requestLayout.
        frameLayoutParams = (LinearLayoutCompat.LayoutParams) webview.getLayoutParams();
        //设置监听
        webview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass, including keyboard show and hide; the resize method
            // itself skips passes where the visible height is unchanged.
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    /**
     * The full page URL built by initWeb. It stays null until the page loads, and the
     * external-browser button reuses it.
     */
    private String webUrl;

    @OnClick({R.id.back, R.id.tvOpenWeb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvOpenWeb:
                // Does nothing until initWeb has built the URL.
                if (TextUtils.isEmpty(webUrl)) {
                    return;
                }
                Uri uri = Uri.parse(webUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Checks that some activity can handle the view intent before starting it, and
                // shows a toast instead when none can.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    Log.d("componentName", "componentName = " + intent.resolveActivity(getPackageManager()).getClassName());
                    startActivity(intent);
                } else {
                    Toast("Link error or no browser");
                }
                break;
        }
    }


    /**
     * Fallback when the intent carries no user. A loading dialog covers the request, and both
     * outcomes dismiss it.
     */
    private void getUserModel() {
        showLoadingDialog();
        FamilyUserManager.getManager().getTalkjsUser(new NetworkCallback() {
            @Override
            public void onSuccess(Serializable data) {
                dismissLoadingDialog();
                response = (GetORCreatedTalkJsUserModelResponse) data;
                // If the data or the signature is missing, the page is never loaded and no message
                // is shown.
                if (response == null || response.getData() == null || response.getTalkJSUserSignature() == null)
                    return;
                initWeb();
            }

            @Override
            public void onFailure(String errorCode, Serializable message) {
                dismissLoadingDialog();
                Toast(errorCode, message.toString());
            }
        });
    }


    private void initWeb() {
        // Repeats the check from getUserModel because onCreate also calls this method with the
        // record taken straight from the intent.
        if (response == null || response.getData() == null || response.getTalkJSUserSignature() == null)
            return;
        WebSettings webSettings = webview.getSettings();
        // Adds a suffix to the default user agent rather than replacing it, so the page can tell
        // this app apart from other browsers.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "-CCM_android");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 20 * 1024 * 1024 = 20,971,520 bytes.
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);
        try {
            // URL-encodes the customer JSON and then turns colons and commas back into literal
            // characters. For example, {"a":1,"b":2} encodes to %7B%22a%22%3A1%2C%22b%22%3A2%7D
            // and becomes %7B%22a%22:1,%22b%22:2%7D. If the encoding is unsupported, only a log
            // line is written and nothing loads.
            webUrl = AppConfig.getTalkJsHost() + "?TalkJSUserSignature="
                    + response.getTalkJSUserSignature() + "&customerUser=" +
                    URLEncoder.encode(response.getData().toJson(), "UTF-8").replace("%3A", ":").replace("%2C", ",") +
                    "&theme=ThemeGreen&lang=" + CacheUtils.getWebLanguage() + "&sourcefrom=FP" + "&token=" + CacheUtils.getAccessToken();
            webview.loadUrl(webUrl);
        } catch (UnsupportedEncodingException e) {
            Log.i("TAG", "initWeb: " + e.getLocalizedMessage());
        }
        webview.setWebViewClient(mWebViewClient);
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Every download the page starts goes through downloadFile with its URL and MIME
                // type; the user agent, content disposition and length are not used.
                downloadFile(url, mimetype);
            }
        });
    }

    /**
     * Keeps every navigation inside the WebView and uses page start and finish events to show and
     * hide the loading dialog.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload hands off to the string overload, so both API levels
            // share one decision.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL itself instead of passing links to
            // another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A dialog is shown for each page start, including redirects, and onPageFinished or
            // the legacy error callback closes it.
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
            // Only this legacy error overload dismisses the dialog; the request-based error and
            // the HTTP error callbacks do not.
            dismissLoadingDialog();
        }
    };

    public void downloadFile(String fileUrl, String type) {
        // Without write permission the download is not attempted, and the user is asked to enable
        // it.
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        showLoadingDialog();
        DownloadHelper.download(fileUrl, this, new com.jaldedex.careconnect.familyPortal.util.DownloadListener() {
            @Override
            public void onDownloading() {
            }

            @Override
            public void onDownloadSuccess(String localPath) {
                // The download helper's callbacks are moved onto the UI thread before they touch
                // dialogs or start activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // Picks the viewer by substring anywhere in the URL. A URL such as
                        // ".../file.pdf?name=chart.png" contains "png" and goes to the image
                        // browser, while other files go to OpenFileUtil.
                        if (fileUrl.contains("png") || fileUrl.contains("jpg") || fileUrl.contains("jpeg") || fileUrl.contains("gif")) {
                            ImageBrowserDialog dialog = new ImageBrowserDialog(MessageListActivity.this);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(localPath);
                            dialog.setUrls(list);
                            dialog.show();
                        } else {
                            OpenFileUtil.openFile(MessageListActivity.this, localPath);
                        }
                    }
                });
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


    View popupView;
    PopupWindow popupWindow;

    /**
     * Builds the popup only on the first call and reuses the same view and window afterwards.
     * Every option dismisses it, and backing out ends in cancelChooser so the page's pending
     * chooser request still gets an answer.
     */
    public void showCameraWindow() {
        if (popupView == null) {
            popupView = View.inflate(this, R.layout.popup_window_upload_picture_file, null);
            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap outside the sheet counts as cancel, and the WebView callback receives
                    // null.
                    popupWindow.dismiss();
                    cancelChooser();
                }
            });
            popupView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes right away, while the permission check may still be
                    // pending. A refusal cancels the chooser, and a grant leads to
                    // onActivityResult with CHOOSE_CAMERA.
                    PermissionUtil.checkPermission("camera", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent(MessageListActivity.this, Camera2Activity.class);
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
                                // If starting the gallery picker throws any exception, the pending
                                // callback is answered with null so it is not left open.
                                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                i.setType("image/*");
                                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                                startActivityForResult(i, Constants.IMAGE_REQUEST_CODE);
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
                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                            i.setType("*/*");
                            i.addCategory(Intent.CATEGORY_OPENABLE);
                            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            // Shows all types in the picker, but the extra MIME list limits the
                            // choice to PDFs and images.
                            String[] mimeType = { "application/pdf", "image/*"};
                            i.putExtra(Intent.EXTRA_MIME_TYPES,mimeType);
                            try {
                                startActivityForResult(Intent.createChooser(i, "Select File"), Constants.FILE_REQUEST_CODE);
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
            popupWindow = new PopupWindow(popupView, LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        }
        // Anchors the sheet to the bottom of the root content view, full width.
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @BindView(R.id.content_view)
    LinearLayoutCompat content_view;
    /**
     * The visible height seen on the last resize. It starts at 0, so the first layout pass always
     * adjusts the WebView height.
     */
    private int usableHeightPrevious;
    private LinearLayoutCompat.LayoutParams frameLayoutParams;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent, such as from a cancelled picker, goes to cancelChooser. A non-null intent
        // always reaches chooserFile, even when results stayed null.
        if(intent != null){
            Uri[] results = null;
            if (requestCode == Constants.IMAGE_REQUEST_CODE) {
                if (intent.getData() != null) {
                    results = new Uri[]{intent.getData()};
                } else if (intent.getClipData() != null) {
                    int count = intent.getClipData().getItemCount();
                    ArrayList<Uri> commentItems = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = intent.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        commentItems.add(uri);
                    }
                    results = commentItems.toArray(new Uri[commentItems.size()]);
                }
            } else if (requestCode == Constants.FILE_REQUEST_CODE) {
                if (intent.getData() != null) {
                    results = new Uri[]{intent.getData()};
                } else if (intent.getClipData() != null) {
                    int count = intent.getClipData().getItemCount();
                    ArrayList<Uri> commentItems = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = intent.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        commentItems.add(uri);
                    }
                    results = commentItems.toArray(new Uri[commentItems.size()]);
                }
            }else if (requestCode == Constants.CHOOSE_CAMERA) {
                // The camera screen signals success with result code 1 and puts the Uri in
                // "filePath". Any other code leaves results null, which chooserFile passes on as a
                // cancel.
                if(resultCode == 1){
                    Uri uri = intent.getParcelableExtra("filePath");
                    results = new Uri[]{uri};
                }
            }
            chooserFile(results);
        }else{
            cancelChooser();
        }
    }

    /**
     * Answers whichever callback is pending with null and clears it. The array callback from
     * onShowFileChooser is checked before the single-Uri one. The keyboard is hidden, and after
     * 200 ms the height is re-checked once the layout settles.
     */
    private void cancelChooser() {
        if (chromeClient.getFilePathsCallbacks() != null) {
            chromeClient.getFilePathsCallbacks().onReceiveValue(null);
            chromeClient.setFilePathsCallbacks(null);
        } else if (chromeClient.getFilePathsCallback() != null) {
            chromeClient.getFilePathsCallback().onReceiveValue(null);
            chromeClient.setFilePathsCallback(null);
        }
        hideKeyboard();
        // postDelayed already runs on the UI thread; runOnUiThread then runs the resize at once.
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        possiblyResizeChildOfContent();
                    }
                });
            }
        }, 200);
    }
    /**
     * Hands the Uris to the pending callback, checking the array form first. The single-Uri form
     * gets only the first element, or null when the array is null or empty. Clearing the callback
     * afterwards means a later result or cancel cannot answer it a second time.
     */
    private void chooserFile(Uri[] result) {
        if (chromeClient.getFilePathsCallbacks() != null) {
            chromeClient.getFilePathsCallbacks().onReceiveValue(result);
            chromeClient.setFilePathsCallbacks(null);
        } else if (chromeClient.getFilePathsCallback() != null) {
            if(result != null && result.length>0){
                chromeClient.getFilePathsCallback().onReceiveValue(result[0]);
            }else{
                chromeClient.getFilePathsCallback().onReceiveValue(null);
            }
            chromeClient.setFilePathsCallback(null);
        }
        hideKeyboard();
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        possiblyResizeChildOfContent();
                    }
                });
            }
        }, 200);

    }


    /**
     * Resizes the WebView to the visible window height so the keyboard does not cover its content.
     * Nothing changes when the visible height equals the last one seen.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = webview.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // If more than a quarter of the root height is hidden, the keyboard counts as open.
            // With root 2000 and visible 1200, the difference is 800, which is more than 500, so
            // the height becomes 1200.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference ;
            } else {
                // keyboard probably just became hidden
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // When the keyboard is closed, the full root height minus the top inset is used;
                // with root 2000 and r.top 60, the height becomes 1940.
                frameLayoutParams.height = usableHeightSansKeyboard - r.top;
            }
            webview.requestLayout();
            // Saved only after a change, so later layout passes at the same height return early.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * The height of the window area not covered by system bars or the keyboard, measured through
     * the WebView's window.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        webview.getWindowVisibleDisplayFrame(r);

        return (r.bottom - r.top);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is torn down; the null check allows for
        // a view that was never bound.
        if (webview != null) webview.destroy();
    }
}
