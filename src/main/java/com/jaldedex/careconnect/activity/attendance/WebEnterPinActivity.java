/*
 * Shows the sign host's PIN page for a site inside a WebView. onCreate turns on JavaScript and DOM
 * storage, appends the device id to the user agent and installs a client. It then loads a URL
 * built from the intent extras. The client ends the screen on a close link and shows a loading
 * dialog while each page loads. onDestroy destroys the WebView before the activity goes away.
 */
package com.jaldedex.careconnect.activity.attendance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.util.DeviceUtils;

import java.util.Date;

/**
 * A parent's PIN sign-in, opened from the site's QR page: the sign host's PIN page for the site,
 * with the code and PIN the QR page passed on when it asks for a confirmation. The page's own
 * "webview...close" link ends the screen.
 */
public class WebEnterPinActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The device id is appended to the WebView's default user agent, so the page receives it
        // in every request header.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " CCM deviceId=" + DeviceUtils.getDeviceId(this));
        webview.setWebViewClient(new WebViewClient() {
            // The string overload holds the close check. The request overload forwards to it, so
            // both WebView callback paths behave the same.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both substrings may sit anywhere in the URL. A URL containing "webview/close"
                // matches, finishes the screen and returns true, so the WebView never loads it.
                if (url.contains("webview") && url.contains("close")) {
                    finish();
                    return true;
                }
                // Any other URL falls through to the default, which returns false and leaves the
                // load to the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and dismissed at each page finish, so every navigation
                // inside the WebView shows and hides the dialog.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }
        });
        // Joins the sign host, the pincode path, siteId from the intent, the web language and
        // fixed theme, from and mod values. The current time in milliseconds goes last as
        // timeStamp, so two loads never use the same URL.
        String url = HostSetting.getSignHost(this) + "sign/pincode?siteId=" + getIntent().getStringExtra("siteId")
                + "&lang=" + CacheUtils.getWebLanguage() + "&theme=ThemeGreen&from=CCM&mod=2&timeStamp=" + new Date().getTime();
        // code and pin are added only when a "code" extra is present. The pin value comes from the
        // "pinCode" extra.
        if (getIntent().hasExtra("code")) {
            url += "&code=" + getIntent().getStringExtra("code") + "&pin=" + getIntent().getStringExtra("pinCode");
        }
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the field is still set.
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_web_enter_pin;
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
