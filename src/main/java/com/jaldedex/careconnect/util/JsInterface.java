/*
 * Exposes showApplicationStatus to JavaScript in a WebView through @JavascriptInterface and passes
 * both string arguments unchanged to the JSInterfaceBlock given at construction.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jaldedex.careconnect.net.JSInterfaceBlock;

public class JsInterface {
    private Context mContext;
    private JSInterfaceBlock block;

    public JsInterface(Context mContext, JSInterfaceBlock jsInterfaceBlock) {
        this.mContext = mContext;
        block = jsInterfaceBlock;
    }

    @JavascriptInterface
    public void showApplicationStatus(String data, String address) {
        block.doSomething(data, address);
    }
}
