/*
 * Shows the attendance QR code for one site in a WebView and guards leaving the screen and opening
 * its settings behind a four-digit teacher PIN. On each resume, getQRCode gets an app token and
 * then a user token, and resolves the current site. showQrcode and getSiteCode then fetch that
 * site's code and load a sign-page URL built from it. The page talks back through special URLs
 * that the WebViewClient intercepts, either to open the PIN screen or to fetch the code again.
 * Printing asks the server for a PDF URL and downloads the file. MyPrintPdfAdapter then rasterizes
 * its pages and hands them to the system print service. The fields site, code and goSettingPage
 * are shared across these paths and decide what each callback does next.
 */
package com.jaldedex.careconnect.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.KeyboardUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.activity.SelectSiteAndClassroomActivity;
import com.jaldedex.careconnect.activity.setting.setting.attendance.QRCodeSettingActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.event.ccm.BackToForegroundEvent;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.util.AndroidDownloadManager;
import com.jaldedex.careconnect.util.AndroidDownloadManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen whose state lives in three fields. site picks which QR code is shown, code records
 * whether a code has been fetched, and goSettingPage decides what a correct PIN unlocks.
 */
public class QRCodeActivity extends BaseActivity {
    @BindView(R.id.site_name)
    TextView site_name;
    /**
     * Overlay holding four one-character boxes (num_1 to num_4), each with an underline layout
     * that is themed when the box is filled and grey when it is empty.
     */
    @BindView(R.id.enter_teacher_pin_view)
    RelativeLayout enter_teacher_pin_view;
    @BindView(R.id.num_1)
    EditText num_1;
    @BindView(R.id.num_1_line)
    LinearLayout num_1_line;
    @BindView(R.id.num_2)
    EditText num_2;
    @BindView(R.id.num_2_line)
    LinearLayout num_2_line;
    @BindView(R.id.num_3)
    EditText num_3;
    @BindView(R.id.num_3_line)
    LinearLayout num_3_line;
    @BindView(R.id.num_4)
    EditText num_4;
    @BindView(R.id.num_4_line)
    LinearLayout num_4_line;
    /**
     * Lock icon, shown when the cached lock-QR-code setting is on.
     */
    @BindView(R.id.lock)
    ImageView lock;
    @BindView(R.id.select_site)
    LinearLayout select_site;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextView title;
    NetworkUtils networkReceiver;
    /**
     * Empty string means no code has been fetched yet, and "-1" means the server returned none.
     * refreshWeb and onActivityResult branch on exactly these two values.
     */
    String code = "";
    /**
     * Set to true by the setting button and to false by back or exit. checkTeacherPIN reads it
     * after a correct PIN to choose between opening settings and leaving the screen.
     */
    Boolean goSettingPage = false;
    /**
     * Site whose code is displayed. It stays null until getQRCode resolves it or the picker
     * returns one, and getSiteCode and printQrcode return early while it is null.
     */
    SiteAndClassroom site;
    Boolean goBackground = false;
    Boolean connected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock icon reflects the cached flag at creation time; nothing else in this class
        // changes its visibility.
        if (CacheUtils.getLockQRcode()) {
            lock.setVisibility(View.VISIBLE);
        } else {
            lock.setVisibility(View.GONE);
        }

        site_name.getPaint().setFakeBoldText(true);

        // JavaScript must stay enabled because refreshWeb drives the page through
        // evaluateJavascript. DOM storage is enabled for the page's own scripts.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setDomStorageEnabled(true);

        // Appends a device-id suffix to the user agent sent with page requests. When the
        // application has no current activity registered, a random UUID is used instead, and
        // onResume later appends the real device id if it is missing.
        if (MApplication.getmApplication().getCurrentActivity() != null)
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " CCM deviceId=" + DeviceUtils.getDeviceId(this));
        else
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " CCM deviceId=" + UUID.randomUUID().toString());

        setEdtViewListener();

        // Intercepts navigation from the sign page. Three URL patterns are treated as commands to
        // this activity instead of page loads.
        webview.setWebViewClient(new WebViewClient() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The enterPincode command opens WebEnterPinActivity. The site id passed along
                // comes from the site field, not from the URL.
                if (url.contains("webview") && url.contains("enterPincode")) {
                    String[] arr = url.split("=");
                    String siteId = arr[arr.length - 1];

                    Intent intent = new Intent(QRCodeActivity.this, WebEnterPinActivity.class);
                    intent.putExtra("siteId", site.getId());
                    startActivity(intent);

                    return true;
                } else if (url.contains("webview") && url.contains("confirm")) {
                    String[] arr = url.split("&");
                    String codeString = arr[1];
                    String pinString = arr[2];
                    String[] code = codeString.split("=");
                    String[] pin = pinString.split("=");

                    Intent intent = new Intent(QRCodeActivity.this, WebEnterPinActivity.class);
                    intent.putExtra("siteId", site.getId());
                    intent.putExtra("code", code[1]);
                    intent.putExtra("pinCode", pin[1]);
                    startActivity(intent);
                    return true;
                } else if (url.contains("webview") && url.contains("refresh")) {
                    //refresh
                    getSiteCode();
                    // Returning true stops the WebView from navigating; the page is reloaded
                    // through getSiteCode with a fresh code.
                    return true;
                }

                // Any other URL loads normally inside the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload delegates to the string version, so both WebView API
                // levels follow the same command rules.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A loading dialog is shown for every page start and dismissed on finish or on a
                // load error.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissLoadingDialog();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("TAG", "onConsoleMessage: " + consoleMessage);
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // The guard keeps the activity from registering twice, since EventBus throws on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * Chain of calls that ends in a loaded QR page. It gets an app token, then a user token, then
     * the current site from global data. If that site is null, it reloads the site list once and
     * reads it again. The dialog shown here is dismissed in every success and failure branch.
     */
    void getQRCode(){
        showLoadingDialog();
        getAppToken(new Block() {
            @Override
            public void doSomething() {
                UserManager.getManager().getToken(new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable value) {
                        // The site is reread from global data on every call, which happens on
                        // every onResume.
                        site = GlobalDataUtil.getCurrentSite();
                        if (site == null) {
                            // global data may have no site yet, so load the site list again
                            getSiteAndClassroomList(new Block() {
                                @Override
                                public void doSomething() {
                                    dismissLoadingDialog();
                                    site = GlobalDataUtil.getCurrentSite();
                                    if (site == null) {
                                        // When the site is still null after reloading the list, it
                                        // shows a network error and loads no page.
                                        alert(getString(R.string.str_net_error));
                                    } else {
                                        showQrcode();
                                    }
                                }
                            });
                        } else {
                            dismissLoadingDialog();
                            showQrcode();
                        }
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable value) {
                        dismissLoadingDialog();
                        // A null failure value becomes an empty string so toString cannot fail.
                        // The "not_authorized" value is replaced by a localized message.
                        if (value == null) value = "";
                        if (value.toString().equals("not_authorized")) {
                            Toast(message, getString(R.string.not_authorized_to_login));
                        } else {
                            Toast(message, value.toString());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MApplication.getmApplication().getCurrentActivity() != null) {
            WebSettings webSettings = webview.getSettings();
            String deviceSuffix = " CCM deviceId=" + DeviceUtils.getDeviceId(this);
            // The contains check keeps the suffix from being appended again on repeated resumes.
            if (!webSettings.getUserAgentString().contains(deviceSuffix))
                webSettings.setUserAgentString(webSettings.getUserAgentString() + deviceSuffix);
        }
        getQRCode();
    }

    /**
     * Delivered on the main thread because refreshWeb touches the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackToForegroundEvent event) {
        refreshWeb();
    }


    /**
     * Fetches the code if none is held yet. Otherwise it clicks the page's refresh-QR-Code-Button
     * through JavaScript; if that element is absent, the script does nothing and only the result
     * is logged.
     */
    public void refreshWeb(){

        if(code.equals("")){
            //code not available yet
            getSiteCode();
        }else{
            webview.evaluateJavascript("var el = document.getElementById('refresh-QR-Code-Button');if(el && el.click) {el.click();}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.i("TAG", "onReceiveValue: " + s);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exit so the PIN lock applies. goSettingPage is reset so that a correct
        // PIN leaves the screen instead of opening settings.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goSettingPage = false;
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no site, it falls back to the full token and site resolution in getQRCode, which calls
     * back here once a site exists.
     */
    private void showQrcode() {
        if (site == null) {
            getQRCode();
            return;
        }
        site_name.setText(site.getName());
        getSiteCode();
    }

    /**
     * Asks the server for a PDF of the site's QR code, passing the site id, the language, the
     * time-zone offset in minutes and the customer id. The returned URL is then downloaded and
     * printed.
     */
    public void printQrcode() {
        if (site == null)
            return;
        showLoadingDialog();
        getAppToken(new Block() {
            @Override
            public void doSomething() {
                String language = CacheUtils.getLanguageId();
                // Any language id containing "zh" is sent as "zh-HK".
                if (language.contains("zh")) {
                    language = "zh-HK";
                }

                // The raw offset excludes daylight saving. For UTC+8, 28,800,000 ms / 1000 =
                // 28,800 s, and / 60 = 480 minutes sent as dayTime.
                TimeZone tz = TimeZone.getDefault();
                long timeInMilliseconds = tz.getRawOffset();
                long tempDayTime = timeInMilliseconds / 1000;
                tempDayTime = tempDayTime / 60;
                int dayTime = (int) tempDayTime;

                AttendanceManager.getManager().getQrcodePdf(site.getId(), language, dayTime, CacheUtils.getCustomerId(), new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable value) {
                        dismissLoadingDialog();
                        String fileUrl = value.toString();
                        // An empty URL in a success response is reported as a failed download.
                        if (fileUrl.equals("")) {
                            Toast(message, getString(R.string.download_failed));
                        } else {
                            downloadFile(fileUrl, site.getName());
                        }
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable value) {
                        dismissLoadingDialog();
                        Toast(message, value.toString());
                    }
                });
            }
        });
    }

    /**
     * Downloads the PDF and sends it to the print service. The download's receiver is unregistered
     * on both the success and the failure path.
     */
    void downloadFile(String url, String name) {
        AndroidDownloadManager download = new AndroidDownloadManager(this, url, name);
        download.setListener(new AndroidDownloadManagerListener() {
            @Override
            public void onSuccess(String path) {
                final File file = new File(path);
                // Only a file that exists on disk is handed to the print service; otherwise a
                // print-failed toast is shown.
                if (file.exists()) {
                    final PrintManager printManager = (PrintManager) QRCodeActivity.this.getSystemService(Context.PRINT_SERVICE);
                    PrintDocumentAdapter printDocumentAdapter = new MyPrintPdfAdapter(QRCodeActivity.this, path);
                    // Null print attributes let the system print dialog choose its defaults before
                    // MyPrintPdfAdapter.onLayout is called.
                    printManager.print("jobName", printDocumentAdapter, null);
                } else {
                    Toast(getString(R.string.print_failed));
                }

                download.unregisterReceiver();
            }

            @Override
            public void onFailed(Throwable e) {
                dismissLoadingDialog();
                download.unregisterReceiver();
                Toast(getString(R.string.download_failed));
            }

            @Override
            public void onPrepare() {
            }
        });
        download.download();
    }

    /**
     * Fetches the code for the current site and loads the sign page for it. The URL always gets a
     * new timestamp, so repeated calls load a distinct URL each time.
     */
    public void getSiteCode() {
        if (site == null) {
            return;
        }
        showLoadingDialog();
        getAppToken(new Block() {
            @Override
            public void doSomething() {
                AdministrationManager.getManager().getQrcodeBySite(site.getId(), new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable value) {
                        dismissLoadingDialog();
                        // A null or empty value is stored as the "-1" sentinel, which later
                        // decides how onActivityResult reloads.
                        if (value != null && !value.equals("")) {
                            code = value.toString();
                        } else {
                            code = "-1";
                        }
                        // With code "ab" the URL becomes sign host +
                        // "sign/qrcode?code=ab&lang=<web
                        // language>&theme=ThemeGreen&from=CCM&mod=2&timeStamp=<ms>".
                        String url = HostSetting.getSignHost(QRCodeActivity.this) + "sign/qrcode?code=" +
                                code +
                                "&lang=" + CacheUtils.getWebLanguage() +
                                "&theme=ThemeGreen&from=CCM&mod=2&timeStamp=" + new Date().getTime();
                        // Only the sentinel URL also carries the site id.
                        if (code.equals("-1")) {
                            url += "&siteId=" + site.getId();
                        }

                        webview.loadUrl(url);
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable value) {
                        dismissLoadingDialog();
                        Toast(message, value.toString());
                    }
                });
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_qrcode;
    }

    /**
     * One handler for all toolbar and PIN-overlay buttons, selected by view id.
     */
    @OnClick({R.id.back, R.id.select_site, R.id.print, R.id.setting, R.id.cancel, R.id.done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                goSettingPage = false;
                exit();
                break;
            case R.id.select_site:
                // Opens the site picker with request code 1 and no class or all-sites option; the
                // chosen site arrives in onActivityResult.
                Intent intent = new Intent(this, SelectSiteAndClassroomActivity.class);
                intent.putExtra("showClass", false);
                intent.putExtra("showAll", false);
                intent.putExtra("global", false);
                startActivityForResult(intent, 1);
                break;
            case R.id.print:
                printQrcode();
                break;
            case R.id.setting:
                // Without the site-setting view permission the button only shows a toast, and no
                // PIN is asked.
                if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.admin.sites.detail.setting.view")) {
                    Toast(getString(R.string.no_permission));
                    return;
                }
                goSettingPage = true;
                // goSettingPage is set before the PIN view so that both the overlay title and the
                // post-PIN branch open settings. Settings always use request code 2.
                if (CacheUtils.getLockQRcode()) {
                    showPinView();
                } else {
                    intent = new Intent(this, QRCodeSettingActivity.class);
                    intent.putExtra("site", site);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.cancel:
                cancelPinView();
                break;
            case R.id.done:
                // Ignores a fast second tap so one PIN is not validated twice.
                if (ButtonUtil.isFastDoubleClick(R.id.done)) {
                    return;
                }
                hideKeyboard();
                checkTeacherPIN();
                break;
        }
    }

    /**
     * Hides the overlay and the keyboard, empties all four boxes and greys their underlines.
     * checkTeacherPIN also calls this before validating, so the digits are gone before the server
     * answers.
     */
    public void cancelPinView() {
        KeyboardUtils.hideSoftKeyboard(this, num_4);
        enter_teacher_pin_view.setVisibility(View.GONE);
        num_1.setText("");
        num_1.clearFocus();
        num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        num_2.setText("");
        num_2.clearFocus();
        num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        num_3.setText("");
        num_3.clearFocus();
        num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        num_4.setText("");
        num_4.clearFocus();
        num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
    }

    /**
     * Opens the PIN overlay with a title that matches goSettingPage, then focuses the first box
     * with the keyboard shown.
     */
    public void showPinView() {
        enter_teacher_pin_view.setVisibility(View.VISIBLE);

        if (goSettingPage) {
            title.setText(getString(R.string.enter_setting));
        } else {
            title.setText(getString(R.string.exit_qrcode));
        }

        num_1.requestFocus();
        KeyboardUtils.showSoftKeyboard(this, num_1);

    }

    /**
     * Wires the four boxes to act as one PIN field. Cursors are hidden, focus always jumps to the
     * first empty box, typing advances, and delete on an empty box clears the previous one.
     */
    public void setEdtViewListener() {
        num_1.setCursorVisible(false);
        num_2.setCursorVisible(false);
        num_3.setCursorVisible(false);
        num_4.setCursorVisible(false);
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Whichever box is tapped, focus is redirected to the first empty box, so digits
                // can only be filled in order.
                if (hasFocus && enter_teacher_pin_view.getVisibility() == View.VISIBLE) {
                    findFocus().requestFocus();
                }
            }
        };
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // After a character is entered, findFocus moves to the next empty box; once all
                // four are filled, it validates the PIN.
                if (arg0.length() > 0) {
                    findFocus();
                }
            }
        };
        View.OnKeyListener onKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Example with boxes "1","2","","": findFocus returns num_3, which is empty.
                    // resignFocus focuses num_2 and returns it, its "2" is cleared, and findFocus
                    // then returns num_2.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        EditText edt = findFocus();
                        if (edt.getText().length() == 0) {
                            edt = resignFocus();
                            if (edt != null && edt.getText().length() > 0) {
                                edt.setText("");
                            }
                            edt = findFocus();
                        }
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        };
        num_1.setOnKeyListener(onKeyListener);
        num_2.setOnKeyListener(onKeyListener);
        num_3.setOnKeyListener(onKeyListener);
        num_4.setOnKeyListener(onKeyListener);
        num_1.setOnFocusChangeListener(focusChangeListener);
        num_2.setOnFocusChangeListener(focusChangeListener);
        num_3.setOnFocusChangeListener(focusChangeListener);
        num_4.setOnFocusChangeListener(focusChangeListener);
        num_1.addTextChangedListener(textWatcher);
        num_2.addTextChangedListener(textWatcher);
        num_3.addTextChangedListener(textWatcher);
        num_4.addTextChangedListener(textWatcher);
    }

    private void clearFocus() {
        num_1.clearFocus();
        num_2.clearFocus();
        num_3.clearFocus();
        num_4.clearFocus();

    }

    /**
     * Returns the first empty box in order num_1 to num_4, refreshes every underline, and moves
     * focus and keyboard there. When all four are filled it hides the keyboard, starts
     * checkTeacherPIN and returns null.
     */
    private EditText findFocus() {
        EditText result = null;
        if (num_1.getText() == null || num_1.getText().toString().equals("")) {
            result = num_1;
        } else if (num_2.getText() == null || num_2.getText().toString().equals("")) {
            result = num_2;
        } else if (num_3.getText() == null || num_3.getText().toString().equals("")) {
            result = num_3;
        } else if (num_4.getText() == null || num_4.getText().toString().equals("")) {
            result = num_4;
        }

        if (result == null) {
            hideKeyboard();
            checkTeacherPIN();
        } else {
            final EditText finalEditText = result;
            // Posting with a 20 ms delay runs the focus change after the current key, text or
            // focus event has finished.
            enter_teacher_pin_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalEditText.requestFocus();
                    KeyboardUtils.showSoftKeyboard(QRCodeActivity.this, finalEditText);
                }
            }, 20);
            updateLine(result);

        }
        return result;
    }

    /**
     * Focuses and returns the box just before the first empty one among boxes 2 to 4, with box 1
     * focused when box 2 is empty. It returns null when box 4 is already filled.
     */
    private EditText resignFocus() {
        EditText result = null;
        if (num_2.getText() == null || num_2.getText().toString().equals("")) {
            num_1.requestFocus();
            result = num_1;
        } else if (num_3.getText() == null || num_3.getText().toString().equals("")) {
            num_2.requestFocus();
            result = num_2;
        } else if (num_4.getText() == null || num_4.getText().toString().equals("")) {
            num_3.requestFocus();
            result = num_3;
        }
        return result;
    }

    /**
     * Themes each underline whose box has text and greys each empty one, recomputing all four
     * every time.
     */
    private void updateLine(EditText mEditText) {
        if (num_1.getText().length() != 0) {
            num_1_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }
        if (num_2.getText().length() != 0) {
            num_2_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }
        if (num_3.getText().length() != 0) {
            num_3_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }
        if (num_4.getText().length() != 0) {
            num_4_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
        } else {
            num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
        }
    }

    /**
     * Places a one-character text into the first empty box, even if it arrived in another box.
     * Example with boxes "1","","","" and "5" sent from num_4: num_2 gets "5", num_4 is cleared
     * and greyed, and focus moves to num_3. Filling the fourth box starts validation. Empty text
     * clears the last filled box, searching from num_4 back to num_1.
     */
    public void inputText(final EditText mEditText, String text) {
        if (text.length() == 1) {
            if (num_1.getText() == null || num_1.getText().toString().equals("")) {
                num_1.setText(text);
                num_1_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
                if (mEditText != num_1) {
                    mEditText.setText("");
                    if (mEditText == num_2) {
                        num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_3) {
                        num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_4) {
                        num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    }
                }
                num_2.requestFocus();
            } else if (num_2.getText() == null || num_2.getText().toString().equals("")) {
                num_2.setText(text);
                num_2_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
                if (mEditText != num_2) {
                    mEditText.setText("");
                    if (mEditText == num_1) {
                        num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_3) {
                        num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_4) {
                        num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    }
                }
                num_3.requestFocus();
            } else if (num_3.getText() == null || num_3.getText().toString().equals("")) {
                num_3.setText(text);
                num_3_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
                if (mEditText != num_3) {
                    mEditText.setText("");
                    if (mEditText == num_2) {
                        num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_1) {
                        num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_4) {
                        num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    }
                }

                num_4.requestFocus();

            } else if (num_4.getText() == null || num_4.getText().toString().equals("")) {
                num_4.setText(text);
                num_4_line.setBackgroundColor(getResources().getColor(R.color.color_theme));
                if (mEditText != num_4) {
                    mEditText.setText("");
                    if (mEditText == num_2) {
                        num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_1) {
                        num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    } else if (mEditText == num_3) {
                        num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
                    }
                }

                num_4.requestFocus();
                checkTeacherPIN();
            }
        } else if (text.length() == 0) {
            if (num_4.getText() != null && !num_4.getText().toString().equals("")) {
                num_4.setText("");
                num_4_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
            } else if (num_3.getText() != null && !num_3.getText().toString().equals("")) {
                num_3.setText("");
                num_3_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
            } else if (num_2.getText() != null && !num_2.getText().toString().equals("")) {
                num_2.setText("");
                num_2_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
            } else if (num_1.getText() != null && !num_1.getText().toString().equals("")) {
                num_1.setText("");
                num_1_line.setBackgroundColor(getResources().getColor(R.color.color_d8));
            }
        }
    }

    /**
     * With the lock on, leaving needs a PIN. Otherwise, when the default-sign setting is on,
     * MainActivity is brought back first, then this screen finishes.
     */
    public void exit() {
        if (CacheUtils.getLockQRcode()) {
            showPinView();
        } else {
            if (CacheUtils.getDefaultSign()) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity and removes activities above it in the
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Joins the four boxes into the PIN, so "1","2","3","4" becomes "1234". Any empty box shows
     * the PIN error without a server call. A true result either opens settings or leaves,
     * depending on goSettingPage.
     */
    public void checkTeacherPIN() {
        boolean checkOK = true;
        String pinString = "";
        if (num_1.getText() == null || num_1.getText().toString().equals("")) {
            checkOK = false;
        } else {
            pinString += num_1.getText().toString();
        }
        if (num_2.getText() == null || num_2.getText().toString().equals("")) {
            checkOK = false;
        } else {
            pinString += num_2.getText().toString();
        }
        if (num_3.getText() == null || num_3.getText().toString().equals("")) {
            checkOK = false;
        } else {
            pinString += num_3.getText().toString();
        }
        if (num_4.getText() == null || num_4.getText().toString().equals("")) {
            checkOK = false;
        } else {
            pinString += num_4.getText().toString();
        }

        if (!checkOK || pinString.length() < 4) {
            alert(getString(R.string.pin_err));
            return;
        } else {
            cancelPinView();
        }

        // The warning text is read before the asynchronous call so the callback can show it
        // directly.
        final String pinWarning = getString(R.string.pin_err);

        showLoadingDialog();
        AdministrationManager.getManager().validatePin(pinString, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable value) {
                dismissLoadingDialog();
                // The success value is expected to be a Boolean telling whether the PIN matched.
                if ((Boolean) value) {
                    if (goSettingPage) {
                        Intent intent = new Intent(QRCodeActivity.this, QRCodeSettingActivity.class);
                        intent.putExtra("site", site);
                        startActivityForResult(intent, 2);
                    } else {

                        if (CacheUtils.getDefaultSign()) {
                            Intent intent3 = new Intent(QRCodeActivity.this, MainActivity.class);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent3);
                        }
                        finish();
                    }
                } else {
                    alert(pinWarning);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable value) {
                dismissLoadingDialog();
                Toast(message, value.toString());
            }
        });
    }


    /**
     * Request 1 with result 1 carries the newly picked site and reloads the code. Request 2
     * reloads only when settings report a change. With no code or the "-1" sentinel a fresh code
     * is fetched; otherwise the page's own refresh button is clicked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            site = (SiteAndClassroom) data.getSerializableExtra("site");
            showQrcode();
        } else if (requestCode == 2 && data != null) {
            boolean changeSetting = data.getBooleanExtra("changeSetting", false);
            if (changeSetting) {
                if(code.equals("") || code.equals("-1")){
                    getSiteCode();
                }else{
                    refreshWeb();
                }
            }
        }
    }

    /**
     * Print adapter for a downloaded PDF. onLayout renders every source page into a bitmap and
     * records the page count, and onWrite draws those bitmaps onto new A4 pages. mlist, totalpages
     * and the page size are shared, so onWrite depends on a prior onLayout, as the print framework
     * calls them in that order.
     */
    public class MyPrintPdfAdapter extends PrintDocumentAdapter {
        private Context context;
        private String pdfPath;
        private PdfDocument mPdfDocument;
        private int pageHeight;
        private int pageWidth;
        private int totalpages = 1;
        private List<Bitmap> mlist;

        public MyPrintPdfAdapter( Context context,  String pdfPath) {
            this.context = context;
            this.pdfPath = pdfPath;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
            // A fresh output document is created for each layout pass; onWrite closes it and sets
            // it to null.
            mPdfDocument = new PrintedPdfDocument(context, newAttributes);
            // page size is always taken from ISO A4
            pageHeight =
                    newAttributes.getMediaSize().ISO_A4.getHeightMils() * 72 / 1000;
            pageWidth =
                    newAttributes.getMediaSize().ISO_A4.getWidthMils() * 72 / 1000;
            // Cancellation is checked before the costly rendering of the source PDF.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }

            try {
                ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(new File(pdfPath),
                        ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer pdfRenderer = null;
                if (fileDescriptor != null) {
                    pdfRenderer = new PdfRenderer(fileDescriptor);
                }
                mlist = new ArrayList<>();
                PdfRenderer.Page page = null;
                if (pdfRenderer.getPageCount() > 0) {
                    totalpages=pdfRenderer.getPageCount();
                    for (int i=0;i<pdfRenderer.getPageCount();i++){
                        // PdfRenderer allows only one open page at a time, so the previous page is
                        // closed before the next one opens.
                        if(page!=null){
                            page.close();
                        }
                        page=pdfRenderer.openPage(i);
                        // Each page renders at twice its point size for sharper output. A 595×842
                        // page becomes a 1190×1684 ARGB_8888 bitmap of about 8 MB, and every
                        // page's bitmap is kept in memory until printing ends.
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                        page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        mlist.add(bitmap);

                    }

                }
                if (page != null) {
                    page.close();
                }
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The page count is reported to the framework, and true tells it the layout changed so
            // onWrite will follow.
            if (totalpages > 0) {
                // Return print information to print framework
                PrintDocumentInfo info = new PrintDocumentInfo
                        .Builder("快速入门.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalpages)
                        .build();
                callback.onLayoutFinished(info, true);
            } else {
                // Otherwise report an error to the print framework
                callback.onLayoutFailed("Page count is zero.");
            }
        }

        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
            // For each requested page, starts an A4 page with the same index and draws the
            // matching bitmap on it. The finished document is then written to the destination
            // descriptor.
            for (int i = 0; i < totalpages; i++) {
                if (pageInRange(pageRanges, i))
                {
                    PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth,
                            pageHeight, i).create();
                    PdfDocument.Page page =
                            mPdfDocument.startPage(newPage);

                    // On cancel the document is closed and released, and nothing is written.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        mPdfDocument.close();
                        mPdfDocument = null;
                        return;
                    }
                    drawPage(page, i);
                    mPdfDocument.finishPage(page);
                }
            }
            try {
                mPdfDocument.writeTo(new FileOutputStream(
                        destination.getFileDescriptor()));
            } catch (IOException e) {
                callback.onWriteFailed(e.toString());
                return;
            } finally {
                mPdfDocument.close();
                mPdfDocument = null; // release memory
            }
            callback.onWriteFinished(pageRanges);
        }

        /**
         * Page ranges are zero-based and inclusive, so a range of 0 to 2 selects pages 0, 1 and 2.
         */
        private boolean pageInRange(PageRange[] pageRanges, int page) {
            for (int i = 0; i < pageRanges.length; i++)
            {
                if ((page >= pageRanges[i].getStart()) &&
                        (page <= pageRanges[i].getEnd()))
                    return true;
            }
            return false;
        }
        /**
         * Draws the bitmap with the same index as the page, scaled by a single factor so its width
         * fills the page width; the height scales by the same factor. A 1190-pixel-wide bitmap on
         * a 595-point page gives a scale of 0.5.
         */
        private void drawPage(PdfDocument.Page page,
                              int pagenumber) {
            Canvas canvas = page.getCanvas();

            if (mlist!=null) {
                Paint paint = new Paint();
                Bitmap bmp = mlist.get(pagenumber);
                int bmpwidth = bmp.getWidth();
                float scale = (float) pageWidth / bmpwidth;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                canvas.drawBitmap(bmp, matrix, paint);
            }
        }
    }

}
