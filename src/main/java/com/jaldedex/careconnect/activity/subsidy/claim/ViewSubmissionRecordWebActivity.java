/*
 * Shows one claim-submission web page in a WebView that is built at runtime. onCreate picks the
 * page address from the "type" extra and from the claim, date and sign-process extras. The page
 * talks back by navigating to URLs that contain "webview". The WebViewClient catches these and
 * turns them into app actions: opening the child log, starting a nested provider-sign copy of this
 * activity, finishing with a result code, toggling the go-to-top button, or opening a file through
 * openFile. The canShowTop, hideTop and parentVerify flags are shared by those callbacks, the
 * scroll listener and the back handler in onClick. JavaScript alerts are shown as native dialogs.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.file.DocActivity;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.PermissionUtil;

import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;

public class ViewSubmissionRecordWebActivity extends BaseActivity {
    @BindView(R.id.webview_container)
    LinearLayout webview_container;
    /**
     * Created in onCreate rather than bound from the layout, then added to webview_container.
     * onDestroy, onResume and onPause all dereference it.
     */
    WebView webview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvOpenWeb)
    ImageView tvOpenWeb;
    @BindView(R.id.refresh)
    ImageView refresh;

    /**
     * Read from the "claim" extra with no default. Every URL branch except the last reads its ids,
     * so those types need it present.
     */
    SubmissionInfo claim;
    /**
     * The first and last day of this date's month become the date range sent to the page. It
     * defaults to the current time when no "date" extra is given.
     */
    Date currentDate = new Date();
    String signProcessId = "";
    /**
     * Chooses which page onCreate builds, which dialog the back button shows, and which result
     * code "submitback" finishes with. Defaults to "record".
     */
    String type = "record";
    /**
     * Gates whether scrolling may show the go-to-top button. The page switches it with a "top"
     * action that carries open=0 or open=1.
     */
    Boolean canShowTop = true;
    /**
     * True only when an open=1 action hid a visible go-to-top button, so that a later open=0 shows
     * it again.
     */
    Boolean hideTop = false;
    /**
     * Stays true until the page sends "enterParentSign". In "sign" mode it picks which cancel
     * dialog the back button shows.
     */
    Boolean parentVerify = true;
    /**
     * Allows onReceivedError to reload exactly once. The first error clears it, and nothing sets
     * it back.
     */
    Boolean autoRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras replace the field defaults only when present, so a caller may leave out type,
        // date or signProcessId.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");
        if (getIntent().hasExtra("date")) {
            currentDate = (Date) getIntent().getSerializableExtra("date");
        }
        if (getIntent().hasExtra("signProcessId")) {
            signProcessId = getIntent().getStringExtra("signProcessId");
        }
        // Adjust-resize shrinks the window above the soft keyboard instead of letting the keyboard
        // cover the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Package names containing "live" get the open-in-browser button and no refresh button;
        // every other package gets the reverse.
        if (getPackageName().contains("live")) {
            tvOpenWeb.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            tvOpenWeb.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }

        // The WebView is given match-parent size on both axes so it fills the container it is
        // added to.
        webview = new WebView(this);
        ViewGroup.LayoutParams layoutParams = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(layoutParams);
        webview_container.addView(webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);  //判断是否可用本地存储的一些api
        webSettings.setJavaScriptEnabled(true);   //js交互
        webSettings.setUseWideViewPort(true);    //页面会自适应宽度
        webSettings.setLoadWithOverviewMode(true);//页面会自适应高度

        webSettings.setDisplayZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        // Caps the application cache at 20 MiB (20 × 1024 × 1024 bytes).
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);

        // Keeps the default user agent and appends " CCM" to it, marking every request from this
        // WebView.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " CCM");
        String url = "";
        // Each branch builds the URL for one page type. For the month-range types, beginDate and
        // endDate are the first and last day of currentDate's month in yyyy-MM-dd form. The access
        // token and web language are read from CacheUtils at this moment.
        if (type.equals("record")) {
            canShowTop = true;
            title.setText(getString(R.string.submission_record));
            // "record" opens the read-only claim attendance view on the doc host. It passes the
            // token, the month range and the agency customer id.
            url = HostSetting.getWebDocHost(this) + "/home/view/only/claim/attendance/" + claim.getClaimId() + "?from=detail&token=" + CacheUtils.getAccessToken() + "&beginDate=" + TimeUtils.getDateStrForMonthFirst(currentDate, "yyyy-MM-dd") + "&endDate=" + TimeUtils.getDateStrForMonthLast(currentDate, "yyyy-MM-dd") + "&agencyCustomerId=" + claim.getAgencyCustomerId() + "&language=" + CacheUtils.getWebLanguage();
            webview.loadUrl(url);
        } else if (type.equals("oldRecord")) {
            canShowTop = true;
            title.setText(getString(R.string.submission_record));
            // "oldRecord" uses the claim submission host with the claim attendance id. It sends no
            // token and no date range.
            url = HostSetting.getClaimSubmissionHost(this) + "Attendance/Attendance/SubmissionClaimDetail?claimAttendanceId=" + claim.getClaimAttendanceId() + "&base=ccn_view&language=" + CacheUtils.getWebLanguage();
            webview.loadUrl(url);
        } else if (type.equals("sign")) {
            // In "sign" and "confirm" modes the go-to-top button starts disabled until the page
            // enables it with a "top" action.
            canShowTop = false;
            title.setText(getString(R.string.parent_signature));
            // Same doc-host path as "providerSign", keyed by signProcessId. The only difference is
            // isParent: "sign" sends isParent=1 and "providerSign" sends isParent=0.
            url = HostSetting.getWebDocHost(this) + "/home/view/claim/attendance/" + signProcessId + "?from=detail&token=" + CacheUtils.getAccessToken() + "&claimId=" + claim.getClaimId() + "&beginDate=" + TimeUtils.getDateStrForMonthFirst(currentDate, "yyyy-MM-dd") + "&endDate=" + TimeUtils.getDateStrForMonthLast(currentDate, "yyyy-MM-dd") + "&isParent=1&agencyCustomerId=" + claim.getAgencyCustomerId() + "&language=" + CacheUtils.getWebLanguage();
            webview.loadUrl(url);
        } else if (type.equals("confirm")) {
            canShowTop = false;
            title.setText(getString(R.string.confirm));
            // "confirm" and "log" both go through the portal's blanklogin entry. The AccessAddress
            // value, confirmSubmit or viewLog, chooses the page.
            url = HostSetting.getClaimCarePortalSubmissionHost(this) + "/home/blanklogin?Token=" + CacheUtils.getAccessToken() + "&AccessAddress=confirmSubmit&ClaimId=" + claim.getClaimId() + "&from=detail&BeginDate=" + TimeUtils.getDateStrForMonthFirst(currentDate, "yyyy-MM-dd") + "&EndDate=" + TimeUtils.getDateStrForMonthLast(currentDate, "yyyy-MM-dd") + "&language=" + CacheUtils.getWebLanguage();
            webview.loadUrl(url);
        } else if (type.equals("log")) {
            title.setText(getString(R.string.logs));
            url = HostSetting.getClaimCarePortalSubmissionHost(this) + "/home/blanklogin?Token=" + CacheUtils.getAccessToken() + "&AccessAddress=viewLog&ClaimId=" + claim.getClaimId() + "&from=detail&BeginDate=" + TimeUtils.getDateStrForMonthFirst(currentDate, "yyyy-MM-dd") + "&EndDate=" + TimeUtils.getDateStrForMonthLast(currentDate, "yyyy-MM-dd") + "&language=" + CacheUtils.getWebLanguage();
            webview.loadUrl(url);
        } else if (type.equals("providerSign")) {
            title.setText(getString(R.string.provider_sign));
            url = HostSetting.getWebDocHost(this) + "/home/view/claim/attendance/" + signProcessId + "?from=detail&token=" + CacheUtils.getAccessToken() + "&claimId=" + claim.getClaimId() + "&beginDate=" + TimeUtils.getDateStrForMonthFirst(currentDate, "yyyy-MM-dd") + "&endDate=" + TimeUtils.getDateStrForMonthLast(currentDate, "yyyy-MM-dd") + "&isParent=0&agencyCustomerId=" + claim.getAgencyCustomerId() + "&language=" + CacheUtils.getWebLanguage();
            webview.loadUrl(url);
        } else {
            // Any other type takes a relative path from the "url" extra and prefixes the portal
            // host. Parameters are then joined with "&", so the path must already contain a "?"
            // query. This branch loads nothing until the version suffix is added.
            url = getIntent().getStringExtra("url");
            title.setText(getString(R.string.logs));
            url = HostSetting.getClaimCarePortalSubmissionHost(this) + url + "&language=" + CacheUtils.getWebLanguage() + "&AccessCode=" + CacheUtils.getAccessToken();
        }
        try {
            // Appends "&version=CCM-" plus the app's versionName to every URL. If the package
            // lookup fails, nothing follows the dash. The load after this replaces any load
            // started in the branches above.
            url += "&version=CCM-" + MApplication.getmApplication().getPackageManager().getPackageInfo(MApplication.getmApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            url += "&version=CCM-";
        }
        webview.loadUrl(url);

        // setOnScrollChangeListener exists only from API 23, so on older devices scrolling never
        // shows the go-to-top button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // The threshold is 30 times the value from DisplayUtil.getScreenDensity; if
                    // that value is 2, the page must be scrolled past 60 pixels. The button shows
                    // only beyond that point and while canShowTop is true.
                    if (webview.getScrollY() > (DisplayUtil.getScreenDensity(ViewSubmissionRecordWebActivity.this) * 30) && canShowTop) {
                        findViewById(R.id.goto_top).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.goto_top).setVisibility(View.GONE);
                    }
                }
            });
        }


        //设置 WebViewClient 在加载页面时监听对应事件
        webview.setWebViewClient(new WebViewClient() {
            //通过WebViewClient监听URL,重写 shouldOverrideUrlLoading 方法即可拦截 H5 页面中的 URL
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload forwards to the string overload, so one dispatcher
                // serves both API levels.
                String url = request.getUrl().toString();
                return shouldOverrideUrlLoading(view, url);
            }

            //低于api24，走此方法
            // 第1步：监听shouldOverrideUrlLoading()
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 第2步：根据协议的参数，判断是否是所需要的url
                if (url.contains("webview")) {
                    // The checks use contains and run in order, so the first match wins. For
                    // example, a URL containing both "log" and "back" opens the child log.
                    // "submitback" has to be tested before "back" because it contains it.
                    if (url.contains("log")) {
                        Intent intent = new Intent(ViewSubmissionRecordWebActivity.this, ChildLogActivity.class);
                        intent.putExtra("claim", claim);
                        startActivity(intent);
                    } else if (url.contains("providerSign")) {
                        // Starts a nested copy of this activity in providerSign mode with request
                        // code 1. It carries the same claim, signProcessId and month, and
                        // onActivityResult handles its result.
                        Intent intent = new Intent(ViewSubmissionRecordWebActivity.this, ViewSubmissionRecordWebActivity.class);
                        intent.putExtra("type", "providerSign");
                        intent.putExtra("claim", claim);
                        intent.putExtra("signProcessId", signProcessId);
                        intent.putExtra("date", currentDate); // the sign page covers the claim's month
                        String url2 = url.replace("js://webview?action=providerSign&url=", "");
                        intent.putExtra("url", url2);
                        startActivityForResult(intent, 1);
                    } else if (url.contains("submitback")) {
                        // A provider-sign screen finishes with 2, which makes its parent finish
                        // too through onActivityResult. Every other mode finishes with 4.
                        if (type.equals("providerSign")) {
                            setResult(2);
                            finish();
                        } else {
                            setResult(4);
                            finish();
                        }
                    } else if (url.contains("back")) {
                        // A plain back action finishes with result 1.
                        setResult(1);
                        finish();
                    } else if (url.contains("enterParentSign")) {
                        // Once the page reports that parent signing has started, back in "sign"
                        // mode asks to cancel the submission rather than the verification.
                        parentVerify = false;
                    } else if (url.contains("top")) {
                        // open=0 re-enables the button, and shows it again only if an earlier
                        // open=1 hid it. open=1 disables the button and records whether it was
                        // visible.
                        if (url.contains("open=0")) {
                            canShowTop = true;
                            if (hideTop) {
                                findViewById(R.id.goto_top).setVisibility(View.VISIBLE);
                                hideTop = false;
                            }
                        } else if (url.contains("open=1")) {
                            canShowTop = false;
                            if (findViewById(R.id.goto_top).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.goto_top).setVisibility(View.GONE);
                                hideTop = true;
                            } else {
                                hideTop = false;
                            }
                        }
                    } else {
                        // Any other webview action is treated as a file link after the action
                        // prefix is stripped. Only values containing "http" are opened.
                        String filename = url.replace("js://webview?action=", "");
                        if (filename.contains("http")) {
                            openFile(filename);
                        }
                    }
                    // Returning true stops the WebView from navigating to the action URL itself.
                    return true;
                } else {
                    //如果不需要其余对JS的拦截操作,则返回false
                    return false;
                }
            }

            // 开始加载网页时要做的工作
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Every page start shows the loading dialog and every finish dismisses it, so one
                // dialog spans each load.
                showLoadingDialog();
            }

            // 加载完成时要做的工作
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismissLoadingDialog();
            }

            // 加载失败时要做的工作
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
                super.onReceivedError(webView, request, webResourceError);
                dismissLoadingDialog();
                // Only the first load error triggers a reload. Later errors only dismiss the
                // loading dialog.
                if (autoRefresh) {
                    autoRefresh = false;
                    webview.reload();
                }
                HashMap<String, String> toLoginMap = new HashMap<>();
                toLoginMap.put("url", webView.getUrl());
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

        });

        //处理webview中的js
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Two known English messages from the page are swapped for localized strings; any
                // other message is shown as it is.
                if (message.contains("Please provide a signature first.")) {
                    alert(getString(R.string.warning), getString(R.string.need_signature), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                } else if (message.contains("The submission has been successful, you should wait a moment to refresh the page")) {
                    alert(getString(R.string.warning), getString(R.string.submit_submission_success), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                } else {
                    alert(getString(R.string.warning), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }
                // Cancelling the JsResult right away releases the page's alert call without
                // waiting for the dialog. Returning true suppresses the WebView's own alert.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        });

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webview.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView pauses and resumes together with the activity.
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public int onLayout() {
        // Layout for this screen. It must contain every view id that is bound or looked up with
        // findViewById here.
        return R.layout.activity_web_submission_record;
    }

    @OnClick({R.id.back, R.id.goto_top, R.id.tvOpenWeb, R.id.refresh})
    public void onClick(View view) {
        int id = view.getId();
        // Back asks for confirmation in confirm, providerSign and sign modes. The first listener
        // finishes the screen and the second only closes the dialog. Every other mode finishes at
        // once.
        if (id == R.id.back) {
            if (type.equals("confirm")) {
                alert(getString(R.string.cancel_submission), getString(R.string.cancel_submission_hint), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            } else if (type.equals("providerSign")) {
                alert(getString(R.string.cancel_submit), getString(R.string.cancel_submit_hint), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            } else if (type.equals("sign")) {
                // parentVerify is still true when the page never sent enterParentSign, so back
                // offers to cancel the verification.
                if (parentVerify) {
                    alert(getString(R.string.warning), getString(R.string.cancel_verification), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                } else {
                    alert(getString(R.string.cancel_submit), getString(R.string.cancel_submit_hint), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }
            } else {
                finish();
            }
        } else if (id == R.id.goto_top) {
            // Jumps to the top and hides the button; scrolling down again can show it.
            webview.scrollTo(0, 0);
            findViewById(R.id.goto_top).setVisibility(View.GONE);
        } else if (id == R.id.refresh) {
            webview.reload();
        } else if (id == R.id.tvOpenWeb) {
            // Hands the current page address to an outside app with ACTION_VIEW. It does nothing
            // for an empty or null URL, and shows a toast when no app resolves the intent.
            String url = webview.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                ComponentName componentName = intent.resolveActivity(getPackageManager());
                Log.d("componentName", "componentName = " + componentName.getClassName());
                startActivity(intent);
            } else {
                Toast(("Link error or no browser"));
            }

        }
    }

    /**
     * Returns early for an empty name or when PermissionUtil denies "write". Links containing
     * ".pdf" open in ReadFileActivity with type "pdf". Links containing ".doc" or ".txt" open in
     * DocActivity; ".doc" also matches ".docx". Anything else goes to ReadFileActivity with an
     * empty type.
     */
    public void openFile(String filename) {
        if (filename.equals("")) {
            return;
        }
        if (!PermissionUtil.checkPermission("write")) {
            Toast(getString(R.string.open_permission));
            return;
        }
        String type;
        Attachment fileModel = new Attachment();

        fileModel.setUrl(filename);
        if (filename.contains(".pdf")) {
            type = "pdf";
        } else if (filename.contains(".doc") || filename.contains(".txt")) {
            Intent intent = new Intent(this, DocActivity.class);
            intent.putExtra("url", filename);
            intent.putExtra("title", getFileyName(filename));
            startActivity(intent);
            return;
        } else {
            type = "";
        }
        fileModel.setType(type);

        Intent intent = new Intent(this, ReadFileActivity.class);
        fileModel.setName(getFileyName(filename));
        intent.putExtra("attachment", fileModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * If the path contains "filename", it is URL-decoded and the first "&" part holding "filename"
     * is split on single quotes. The last piece, with semicolons removed, is the name. For
     * example, "x=attachment;filename*=UTF-8''report.pdf" gives "report.pdf". Otherwise the name
     * is the last "/" segment before any "?", so "h/a/b.pdf?x=1" gives "b.pdf".
     */
    private String getFileyName(String path) {
        String result;
        if (path.contains("filename")) {
            path = URLDecoder.decode(path);
            String[] parrs = path.split("&");
            String LastParam = "";
            for (String item : parrs) {
                if (item.contains("filename")) {
                    LastParam = item;
                    break;
                }
            }
            String[] str = LastParam.split("'");
            result = str[str.length - 1].replace(";", "");
        } else {
            String[] str = path.split("\\?")[0].split("/");
            result = str[str.length - 1];
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2 is acted on, and the request code is not checked. A nested provider-sign
        // screen that finishes with 2 makes this screen finish with 1 for its own caller.
        if (resultCode == 2) {
            setResult(1);
            finish();
        }
    }

}
