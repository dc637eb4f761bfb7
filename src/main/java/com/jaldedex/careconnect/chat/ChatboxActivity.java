/*
 * Shows a TalkJS chatbox in a WebView and supplies the native parts the page relies on: file
 * picking, downloads and resizing around the soft keyboard. onCreate loads a local page with a
 * JavascriptCallbacks bridge named "app" and a MyWebChromeClient whose callback opens
 * showCameraWindow. Each source in that popup starts an activity for a result. onActivityResult
 * then turns the returned data into a Uri array, which chooserFile hands to the chrome client's
 * pending file callback; cancelChooser answers that callback with null instead.
 */
package com.jaldedex.careconnect.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.message.MyWebChromeClient;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.camera.Camera2Activity;
import com.jaldedex.careconnect.familyPortal.util.Constants;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ParamBlock;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.util.ArrayList;

public class ChatboxActivity extends BaseActivity {
    RelativeLayout content_view;
    PopupWindow popupWindow;
    View popupView;
    WebView webView;
    /**
     * Visible-frame height from the last resize; it starts at 0, so the first layout pass with a
     * non-zero height always resizes.
     */
    private int usableHeightPrevious;
    /**
     * The WebView's own layout params, changed in place by possiblyResizeChildOfContent; the cast
     * requires the WebView's parent to be a RelativeLayout.
     */
    private RelativeLayout.LayoutParams frameLayoutParams;
    MyWebChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talkjs_layout);
        content_view = findViewById(R.id.content_view);
        // The extras must hold a TalkJSUser under "chatWith" and a "conversationId" string; with
        // no extras, argument is null and onCreate throws.
        Bundle argument = getIntent().getExtras();
        webView = (WebView)findViewById(R.id.talkjs_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        JavascriptCallbacks.Options options = new JavascriptCallbacks.Options("chatbox", (TalkJSUser)argument.get("chatWith"),argument.getString("conversationId"));

        // The bridge is registered before loadUrl so the page can reach "app" from its first load.
        webView.addJavascriptInterface(new JavascriptCallbacks(options, this), "app");
        webView.loadUrl("file:///android_asset/index.html");

        chromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        // Whatever the chrome client passes is ignored; this callback only opens the source
        // picker, whose choice later answers the client's stored file callback.
        chromeClient.setCallback(new ParamBlock() {
            @Override
            public void doSomething(Object param) {
                showCameraWindow();
            }
        });


        // Fires on every global layout pass, but possiblyResizeChildOfContent acts only when the
        // visible height has changed.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // 用于键盘高度的获取和软键盘的弹出和收缩
        frameLayoutParams = (RelativeLayout.LayoutParams) webView
                .getLayoutParams();
        // The MIME type goes in as downloadFile's second argument; user agent, content disposition
        // and length are dropped.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadFile(url, mimetype);
            }
        });
    }

    public void downloadFile(String url, String ext){
        // The write permission is only checked here, not requested; without it the user sees a
        // toast and nothing is downloaded.
        if(!PermissionUtil.checkPermission("write")){
            Toast(getString(R.string.open_permission));
            return;
        }
        // The loading dialog stays up until one of the two callbacks below dismisses it on the UI
        // thread; onDownloading does neither.
        showLoadingDialog();
        DownloadHelper.download(url, this, new com.jaldedex.careconnect.familyPortal.util.DownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // The image test is a substring match on the whole URL, not on the MIME
                        // type. For example ".../report.jpg?v=2" opens in ImageBrowserDialog with
                        // the single downloaded path, while ".../report.pdf" goes to OpenFileUtil.
                        if(url.contains("png") || url.contains("jpg") || url.contains("jpeg") || url.contains("gif")){
                            ImageBrowserDialog dialog = new ImageBrowserDialog(ChatboxActivity.this);
                            ArrayList<String> urls = new ArrayList<>();
                            urls.add(path);
                            dialog.setUrls(urls);
                            dialog.show();
                        }else{
                            OpenFileUtil.openFile(ChatboxActivity.this, path);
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

            @Override
            public void onDownloading() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Every menu item, including the home button, closes the activity.
            finish();
        return true;
    }

    public void showCameraWindow(){

        // The popup view and its window are built once and reused on later calls; only
        // showAtLocation runs on every call.
        if(popupView == null){
            popupView = View.inflate(this, R.layout.popup_window_upload_picture_file, null);
            // Tapping the background or Cancel dismisses the sheet and answers the pending file
            // callback with null, so the page is not left waiting for a result.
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
                    // The popup is dismissed right after the permission check starts, so granted
                    // or denied can arrive after it has closed; denial also clears the pending
                    // file callback.
                    PermissionUtil.checkPermission("camera", new PermissionCallback() {
                        @Override
                        public void granted() {

                            Intent intent = new Intent(ChatboxActivity.this, Camera2Activity.class);
                            // change is always true here, and the result comes back under
                            // Constants.CHOOSE_CAMERA.
                            intent.putExtra("change", true);
                            startActivityForResult(intent, Constants.CHOOSE_CAMERA);
                        }

                        @Override
                        public void denied() {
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
                                // Picks from external image storage with multiple selection off;
                                // any failure to start the picker answers the page with null.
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
                            String [] mimeTypes = {"application/pdf","image/*"};
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            try {
                                startActivityForResult(Intent.createChooser(intent, "Select File"),
                                        Constants.FILE_REQUEST_CODE);
                            } catch (ActivityNotFoundException e) {
                                cancelChooser();
                            }
                        }

                        @Override
                        public void denied() {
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
            // Created after the listeners above; they read popupWindow only when clicked, by which
            // time it is set.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Uri[] results = null;

        // Only RESULT_OK, or result code 1 for the camera request, together with non-null data is
        // accepted; anything else, such as backing out, answers the callback with null and
        // returns.
        if((resultCode == Activity.RESULT_OK || (requestCode == Constants.CHOOSE_CAMERA && resultCode == 1)) && data != null){
                if(requestCode == Constants.IMAGE_REQUEST_CODE){

                    // A single item arrives as getData; otherwise each ClipData item's Uri is
                    // collected, so two picked items give a two-element array.
                    if(data.getData() != null){
                        results = new Uri[] { data.getData() };
                    }else if(data.getClipData() != null){
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (int i = 0; i < data.getClipData().getItemCount(); i++){
                            uris.add(data.getClipData().getItemAt(i).getUri());
                        }
                        results = uris.toArray(new Uri[uris.size()]);
                    }
                }else if(requestCode == Constants.FILE_REQUEST_CODE){
                    if(data.getData() != null){
                        results = new Uri[] { data.getData() };
                    }else if(data.getClipData() != null){
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (int i = 0; i < data.getClipData().getItemCount(); i++){
                            uris.add(data.getClipData().getItemAt(i).getUri());
                        }
                        results = uris.toArray(new Uri[uris.size()]);
                    }
                } else if (requestCode == Constants.CHOOSE_CAMERA && resultCode == 1) {
                    Uri uri = data.getParcelableExtra("filePath");
                    results = new Uri[] { uri };
                }
        }else{
            cancelChooser();
            return;
        }

        chooserFile(results);
        return;
    }

    private void possiblyResizeChildOfContent() {
        // Worked example: with a root view 2000 px high and a visible frame of 1200 px, the
        // difference of 800 exceeds 2000 / 4 = 500, so the WebView is set to 1200 px and sits
        // above the keyboard.
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = webView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                Rect r = new Rect();
                // With the keyboard hidden, the WebView fills the root height minus the frame's
                // top offset, e.g. 2000 - 60 = 1940 px when the frame starts 60 px down.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                frameLayoutParams.height = usableHeightSansKeyboard - r.top;
            }
            webView.requestLayout();
            // Updated only after a resize, so an unchanged height causes no further layout
            // request.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Height of the window's visible frame, which shrinks while the soft keyboard covers part of
     * the window.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        webView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }


    /**
     * The chrome client keeps a multi-file and a single-file callback, and the multi one takes
     * precedence when both are set. Each is set to null after answering, so this class answers it
     * at most once.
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

    private void chooserFile(Uri[] result) {
        if (chromeClient.getFilePathsCallbacks() != null) {
            chromeClient.getFilePathsCallbacks().onReceiveValue(result);
            chromeClient.setFilePathsCallbacks(null);
        } else if (chromeClient.getFilePathsCallback() != null) {
            // A single-file callback gets only the first Uri, e.g. [a, b] delivers a, and an empty
            // array delivers null.
            if(result.length >0){
                chromeClient.getFilePathsCallback().onReceiveValue(result[0]);
            }else{
                chromeClient.getFilePathsCallback().onReceiveValue(null);
            }

            chromeClient.setFilePathsCallback(null);

        }
    }


}
