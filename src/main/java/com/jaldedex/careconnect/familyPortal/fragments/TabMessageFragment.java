/*
 * Fetches a chat user model from the server, then loads a chat web page in the WebView, passing
 * the returned signature, the URL-encoded user data, the language and the access token in its
 * query string. getUserModel must succeed before initWeb can load anything, and initWeb creates
 * the chrome client that the file-chooser helpers later read. When the page asks for a file, the
 * chrome client's callback opens a popup offering camera, gallery or file pickers, and
 * onActivityResult hands the chosen Uris back to the page's pending callback. A global layout
 * listener resizes the WebView as the soft keyboard appears or disappears. Page-triggered
 * downloads are saved through DownloadHelper and then shown as images or opened.
 */
package com.jaldedex.careconnect.familyPortal.fragments;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.message.MyWebChromeClient;
import com.jaldedex.careconnect.base.BaseFragment;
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
import java.util.List;

public class TabMessageFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webview;
    private int FILECHOOSER_RESULTCODE = 1;
    /**
     * Created only in initWeb, so it stays null until a complete user model has loaded;
     * cancelChooser and chooserFile dereference it.
     */
    MyWebChromeClient myCameraWebChromeClient;
    /**
     * Set only by a successful fetch that has both data and signature; onHiddenChanged treats null
     * as "fetch again" and non-null as "reload the page".
     */
    GetORCreatedTalkJsUserModelResponse response;
    /**
     * Last visible-frame height handled; it starts at 0, so the first layout pass always runs the
     * resize.
     */
    private int usableHeightPrevious;
    /**
     * The WebView's own layout params object, whose height possiblyResizeChildOfContent overwrites
     * before calling requestLayout.
     */
    private RelativeLayout.LayoutParams frameLayoutParams;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    private int screenHeight = 0;
    private int keyHeight = 0;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getUserModel();

        // The listener reads frameLayoutParams, which is assigned just after registration.
        webview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (RelativeLayout.LayoutParams) webview.getLayoutParams();
    }

    /**
     * Runs only when the visible height changed. Example: with a root height of 2000 and a visible
     * frame of 1200, the difference of 800 exceeds 2000/4 = 500, so the height becomes 1200. With
     * a visible frame of 1940 (60 px top inset), the difference of 60 is at most 500, so the else
     * branch uses 2000 minus the decor frame top.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = webview.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                Rect r = new Rect();
                // The decor view's visible frame top is the top inset, which is subtracted so the
                // WebView fills the space below it.
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                frameLayoutParams.height = usableHeightSansKeyboard - r.top;
            }
            // The new height takes effect only after requestLayout. Recording usableHeightNow
            // stops the layout pass this triggers from repeating the resize.
            webview.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Height of the window area not covered by the keyboard or the top inset, as seen from the
     * WebView.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        webview.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    //隐藏键盘
    private void hideKeyboard() {
        // peekDecorView does not create the decor, so if none exists yet, the keyboard is left
        // alone.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_message_parent;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (response == null) {
                getUserModel();
            } else {
                initWeb();
            }
        }
    }

    private void getUserModel() {
        // The loading dialog is dismissed in both callbacks. A success whose model lacks data or
        // signature loads nothing and shows no message.
        showLoadingDialog();
        FamilyUserManager.getManager().getTalkjsUser(new NetworkCallback<Serializable>() {
            @Override
            public void onSuccess(Serializable data) {
                GetORCreatedTalkJsUserModelResponse response = (GetORCreatedTalkJsUserModelResponse) data;
                dismissLoadingDialog();
                // The response is stored only when data and signature are both present, so a
                // later show fetches it again otherwise.
                if (response != null
                        && response.getData() != null
                        && response.getTalkJSUserSignature() != null) {
                    TabMessageFragment.this.response = response;
                    initWeb();
                }
            }

            @Override
            public void onFailure(String msg, Serializable error) {
                dismissLoadingDialog();
                Toast(msg, error.toString());
            }
        });
    }

    /**
     * Shows the loading dialog at each page start and hides it on finish or on the older error
     * callback. The request-based override delegates to the string version, which returns false,
     * so the WebView itself loads every navigation.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            String userAgentString = view.getSettings().getUserAgentString();
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingDialog();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingDialog();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    };

    /**
     * Returns without loading when the model, its data or its signature is missing; this repeats
     * the check in getUserModel because onHiddenChanged calls it directly.
     */
    private void initWeb() {
        if (response == null
                || response.getData() == null
                || response.getTalkJSUserSignature() == null) {
            return;
        }
        WebSettings webSettings = webview.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        // A "-CCM_android" suffix is appended to the WebView's existing user agent string.
        webSettings.setUserAgentString(userAgentString + "-CCM_android");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);
        try {
            String data = response.getData().toJson();
            // customerUser is the model's JSON, UTF-8 URL-encoded, with colons and commas
            // restored: {"a":1,"b":2} becomes %7B%22a%22:1,%22b%22:2%7D.
            String cache_url = AppConfig.getTalkJsHost()
                    + "?TalkJSUserSignature=" + response.getTalkJSUserSignature()
                    + "&customerUser=" + URLEncoder.encode(data, "UTF-8").replace("%3A", ":").replace("%2C", ",")
                    + "&theme=ThemeGreen"
                    + "&lang=" + CacheUtils.getWebLanguage()
                    + "&sourcefrom=FP"
                    + "&token=" + CacheUtils.getAccessToken();
            webview.loadUrl(cache_url);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only logs.
            Log.i("TAG", "initWeb: " + e.getLocalizedMessage());
        }

        webview.setWebViewClient(mWebViewClient);
        myCameraWebChromeClient = new MyWebChromeClient();
        webview.setWebChromeClient(myCameraWebChromeClient);
        // When the chrome client fires this callback, the upload popup opens. The pending page
        // callback stays inside the chrome client until chooserFile or cancelChooser answers and
        // clears it.
        myCameraWebChromeClient.setCallback(new ParamBlock() {
            @Override
            public void doSomething(Object param) {
                showCameraWindow();
            }
        });

        // Only the URL and MIME type of a page-started download are used; user agent, disposition
        // and length are ignored.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)  {
                downloadFile(url, mimetype);
            }
        });
    }

    /**
     * Checks the "write" permission without requesting it. If the check fails, a toast is shown
     * and nothing downloads.
     */
    public void downloadFile(String url, String mimeType) {
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        showLoadingDialog();
        DownloadHelper.download(url, getContext(), new com.jaldedex.careconnect.familyPortal.util.DownloadListener() {
            @Override
            public void onDownloading() {

            }

            @Override
            public void onDownloadSuccess(String path) {
                // Both outcome callbacks return early if the fragment has lost its activity, then
                // switch to the UI thread before touching dialogs.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                            return;
                        }
                        // Matches by substring of the lower-cased MIME type: "image/png" opens the
                        // in-app image browser, while "image/gif" or "application/pdf" go to
                        // OpenFileUtil.
                        if (mimeType.toLowerCase().contains("jpg")
                        || mimeType.toLowerCase().contains("jpeg")
                        || mimeType.toLowerCase().contains("png")) {
                            ImageBrowserDialog imageBrowserDialog = new ImageBrowserDialog(getContext());
                            ArrayList<String> urlList = new ArrayList<>();
                            urlList.add(path);
                            imageBrowserDialog.setUrls(urlList);
                            imageBrowserDialog.show();
                        } else {
                            OpenFileUtil.openFile(TabMessageFragment.this, path);
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        Toast(getString(R.string.download_fail));
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Uri[] results = null;

        if (intent != null) {

            if (requestCode == Constants.IMAGE_REQUEST_CODE) {
                if (intent.getData() != null) {
                    results = new Uri[]{intent.getData()};
                } else if (intent.getClipData() != null) {
                    List<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        uris.add(intent.getClipData().getItemAt(i).getUri());
                    }
                    results = uris.toArray(new Uri[uris.size()]);

                }
            } else if (requestCode == Constants.FILE_REQUEST_CODE) {
                if (intent.getData() != null) {
                    results = new Uri[]{intent.getData()};
                } else if (intent.getClipData() != null) {
                    List<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        uris.add(intent.getClipData().getItemAt(i).getUri());
                    }
                    results = uris.toArray(new Uri[uris.size()]);
                }
            } else if (requestCode == Constants.CHOOSE_CAMERA && resultCode == 1) {
                // The camera activity returns its Uri in the "filePath" extra and signals success
                // with result code 1.
                results = new Uri[]{(Uri) intent.getParcelableExtra("filePath")};
            }
            chooserFile(results);
        } else {
            cancelChooser();
        }
    }

    /**
     * Answers whichever pending callback exists with null, checking the array form first, and
     * clears it so a later result cannot reach it. It then hides the keyboard and re-measures
     * after 200 ms so the WebView height follows the keyboard closing.
     */
    private void cancelChooser() {
        if (myCameraWebChromeClient.getFilePathsCallbacks() != null) {
            myCameraWebChromeClient.getFilePathsCallbacks().onReceiveValue(null);
            myCameraWebChromeClient.setFilePathsCallbacks(null);
        } else if (myCameraWebChromeClient.getFilePathsCallback() != null) {
            myCameraWebChromeClient.getFilePathsCallback().onReceiveValue(null);
            myCameraWebChromeClient.setFilePathsCallback(null);
        }
        hideKeyboard();
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        possiblyResizeChildOfContent();
                    }
                });
            }
        }, 200);
    }

    /**
     * The array-form callback receives the whole array, even if null. The single form receives
     * only the first Uri, or null when the array is null or empty. The keyboard and height
     * handling then match cancelChooser.
     */
    private void chooserFile(Uri[] results) {
        if (myCameraWebChromeClient.getFilePathsCallbacks() != null) {
            myCameraWebChromeClient.getFilePathsCallbacks().onReceiveValue(results);
            myCameraWebChromeClient.setFilePathsCallbacks(null);
        } else if (myCameraWebChromeClient.getFilePathsCallback() != null) {
            if (results != null && results.length > 0) {
                myCameraWebChromeClient.getFilePathsCallback().onReceiveValue(results[0]);
            } else {
                myCameraWebChromeClient.getFilePathsCallback().onReceiveValue(null);
            }
            myCameraWebChromeClient.setFilePathsCallback(null);
        }
        hideKeyboard();
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        possiblyResizeChildOfContent();
                    }
                });
            }
        }, 200);

    }

    /**
     * Built once, on the first showCameraWindow call, and reused afterwards; the click handlers
     * refer to this popupWindow field.
     */
    PopupWindow popupWindow;
    View popupView;

    /**
     * Tapping the background or cancel closes the popup and answers the page with null. The three
     * picker buttons dismiss the popup right after asking for permission, and a denial shows a
     * toast and cancels.
     */
    public void showCameraWindow() {
        if (popupView == null) {
            popupView = View.inflate(getContext(), R.layout.popup_window_upload_picture_file, null);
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

                    PermissionUtil.checkPermission("camera", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent intent = new Intent(getContext(), Camera2Activity.class);
                            intent.putExtra("change", true);
                            // The camera result returns through onActivityResult under
                            // CHOOSE_CAMERA.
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
                                Intent intent = null;
                                // Picks a single image from the media store, returned under
                                // IMAGE_REQUEST_CODE; if starting it throws, the pending callback
                                // is cancelled.
                                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

            popupView.findViewById(R.id.file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.checkPermission("read", new PermissionCallback() {
                        @Override
                        public void granted() {
                            Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                            chooseFile.setType("*/*");
                            chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                            chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            // Limits the picker to PDFs and images and wraps it in a chooser. If
                            // no app can handle it, the pending callback is cancelled rather than
                            // left open.
                            chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                                    "application/pdf",
                                    "image/*"
                            });
                            try {
                                startActivityForResult(
                                        Intent.createChooser(chooseFile, "Select File"),
                                        Constants.FILE_REQUEST_CODE);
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
        // Anchored at the bottom centre of content_view each time the page requests a file.
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
