/*
 * Shows the TalkJS inbox in a WebView that loads the bundled index.html with a JavascriptCallbacks
 * bridge named "app" in inbox mode. When the fragment was built with a user, or can take one from
 * a ChatMainActivity host, the bridge options carry that user, its signature and a JSON copy of
 * the user made by Gson.
 */
package com.jaldedex.careconnect.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jaldedex.careconnect.R;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxTab extends Fragment {
    TalkJSUser currentUser;
    String signature;
    /**
     * The no-arg constructor lets the system recreate the fragment. A recreated instance reads the
     * user and signature from ChatMainActivity, which keeps them from its intent.
     */
    public InboxTab() {
    }

    public InboxTab(TalkJSUser currentUser, String signature)
    {
        this.currentUser = currentUser;
        this.signature = signature;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.talkjs_layout, container, false);
        WebView webView = (WebView)view.findViewById(R.id.talkjs_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        JavascriptCallbacks.Options options = new JavascriptCallbacks.Options("inbox");
        // A fragment recreated through the no-arg constructor has no user, so it reads the host's
        // fields; under any other host the options carry no user.
        if (currentUser == null && getActivity() instanceof ChatMainActivity) {
            currentUser = ((ChatMainActivity) getActivity()).user;
            signature = ((ChatMainActivity) getActivity()).response.getTalkJSUserSignature();
        }
        if(currentUser != null){
            options.currentUser = currentUser;
            options.signature = signature;
            try {
                // The user is serialized with Gson and reparsed into a JSONObject; a parse failure
                // is only logged, and customerSetting is then not assigned.
                options.customerSetting = new JSONObject(new Gson().toJson(currentUser));
            } catch (JSONException e) {
                Log.i("TAG", "onCreateView: "+e.getLocalizedMessage());
            }

        }
        webView.addJavascriptInterface(new JavascriptCallbacks(options,getActivity()), "app");
        webView.loadUrl("file:///android_asset/index.html");
        return view;
    }
}
