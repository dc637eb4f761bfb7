/*
 * Sets up a WebView with JavaScript and DOM storage and loads the url extra. Unless told
 * otherwise, an Authorization header is taken from CacheUtils' access token. Back presses walk the
 * page history before leaving the screen, and onDestroy hides and destroys the WebView.
 */
package com.jaldedex.careconnect.familyPortal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;

import java.util.HashMap;

/**
 * Shows one web page under a title bar. Extras: "url", "title" and "noToken"; unless noToken is
 * true, the page is asked for with the signed-in user's bearer token.
 */
public class WebActivity extends BaseActivity {
    /**
     * Null until onCreate runs, so onBackPressed and onDestroy check it before use.
     */
    WebView webview;
    TextView title;

    @Override
    public int onLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        webview = findViewById(R.id.webview);
        // Routes the bar's back control through onBackPressed, so it also steps back through page
        // history first.
        findViewById(R.id.navBack).setOnClickListener(v -> onBackPressed());
        title.setText(getIntent().getStringExtra("title"));

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays pages out at their declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        // With no url the screen keeps its title bar but loads nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        // The header is added only when noToken is absent or false and the cached token is not
        // empty; the token is read twice, once to check and once to build the value.
        if (!getIntent().getBooleanExtra("noToken", false) && !TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("Authorization", "Bearer " + CacheUtils.getAccessToken());
        }
        // The headers go with this load request only.
        webview.loadUrl(url, headers);
    }

    @Override
    public void onBackPressed() {
        // Pages reached inside the WebView are left one at a time before the activity itself
        // closes.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // The view is hidden before destroy, so it is not drawn while being torn down.
            webview.setVisibility(View.GONE);
            webview.destroy();
        }
        super.onDestroy();
    }
}
