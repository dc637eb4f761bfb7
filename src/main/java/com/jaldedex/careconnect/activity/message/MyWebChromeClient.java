/*
 * Passes the WebView's file-chooser requests to the host activity through a ParamBlock and stores
 * the callback until the host answers. The callback comes from either the array-based
 * onShowFileChooser or the single-Uri openFileChooser overloads. The host reads the stored
 * callback through the getters, calls it and clears it with the setters. A separate optional
 * listener is told when page progress reaches 100.
 */
package com.jaldedex.careconnect.activity.message;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jaldedex.careconnect.net.ParamBlock;

public class MyWebChromeClient extends WebChromeClient {
    /**
     * Set by onShowFileChooser; hosts check this array form before the single-Uri one.
     */
    ValueCallback<Uri[]> filePathsCallbacks;
    /**
     * Set by the three-argument openFileChooser for single-file requests.
     */
    ValueCallback<Uri> filePathsCallback;
    /**
     * Must be set before any chooser request arrives, because both chooser paths call it without a
     * null check.
     */
    ParamBlock block;

    public void setCallback(ParamBlock b) {
        this.block = b;
    }

    public ValueCallback<Uri> getFilePathsCallback() {
        return filePathsCallback;
    }

    public ValueCallback<Uri[]> getFilePathsCallbacks() {
        return filePathsCallbacks;
    }

    public void setFilePathsCallback(ValueCallback<Uri> filePathsCallback) {
        this.filePathsCallback = filePathsCallback;
    }

    public void setFilePathsCallbacks(ValueCallback<Uri[]> filePathsCallbacks) {
        this.filePathsCallbacks = filePathsCallbacks;
    }

    public MyWebChromeClient() {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    /**
     * The single-Uri overloads all end in the three-argument version. That version keeps the
     * callback and trims acceptType before passing it on; an empty one passes on as the
     * wildcard type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMessage) {
        openFileChooser(uploadMessage, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType.trim(), null);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        filePathsCallback = uploadMsg;
        if (acceptType.trim().equals("")) {
            block.doSomething("*/*");
        } else {
            block.doSomething(acceptType.trim());
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        filePathsCallbacks = filePathCallback;
        if(fileChooserParams.getAcceptTypes().length>0){
            String type = fileChooserParams.getAcceptTypes()[0];
            if(type == null||type.trim().equals("")){
                block.doSomething("*/*");
            }else{
                block.doSomething(type.trim());
            }
        }else{
            block.doSomething("*/*");
        }
        return true;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Notifies the listener, if one is set, on every progress report of exactly 100.
        if (newProgress == 100 && listener != null) {
            listener.onLoadFinish();
        }
    }


    public interface WebLoadFinishListener {
        void onLoadFinish();
    }

    WebLoadFinishListener listener;

    public void setListener(WebLoadFinishListener listener) {
        this.listener = listener;
    }
}
