package com.jaldedex.careconnect.familyPortal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jaldedex.careconnect.base.MApplication;

/**
 * Keeps one WebView made ahead of time, so a web screen opens without waiting for it; each
 * getWebView hands the ready one over to the screen and prepares the next.
 */
public class PreloadWebView {
    private static PreloadWebView instance;
    private WebView preloaded;

    public static synchronized PreloadWebView getInstance() {
        if (instance == null) {
            instance = new PreloadWebView();
        }
        return instance;
    }

    /**
     * Makes the spare WebView on the main thread when there is none.
     */
    public void preload() {
        if (preloaded != null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        Looper.myQueue().addIdleHandler(() -> {
            if (preloaded == null) {
                preloaded = create(new MutableContextWrapper(MApplication.getmApplication()));
            }
            return false;
        });
    }

    /**
     * A WebView for context: the spare one when ready, otherwise a new one.
     */
    public WebView getWebView(Context context) {
        WebView webView = preloaded;
        preloaded = null;
        if (webView == null) {
            webView = create(new MutableContextWrapper(context));
        } else {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        }
        preload();
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static WebView create(Context context) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        return webView;
    }
}
