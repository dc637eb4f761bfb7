package com.jaldedex.careconnect.file;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;

import java.io.File;

/**
 * 文档界面: shows a document that is not a PDF (.doc, .docx, .txt) from the "url" extra (a URL
 * or a local file's path) in a WebView, with the "title" extra as the screen title.
 */
public class DocActivity extends BaseActivity {
    TextView title;
    LinearLayout webview_container;
    WebView webview;

    @Override
    public int onLayout() {
        return R.layout.activity_doc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        webview_container = findViewById(R.id.webview_container);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String name = getIntent().getStringExtra("title");
        title.setText(name == null ? "" : name);

        // The WebView is created in code, as in ViewSubmissionRecordWebActivity.
        webview = new WebView(this);
        webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webview_container.addView(webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null && url.startsWith("/")) {
            // a downloaded file (the conversation page's attachments) comes as its local path
            webSettings.setAllowFileAccess(true);
            url = Uri.fromFile(new File(url)).toString();
        }
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview_container.removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
