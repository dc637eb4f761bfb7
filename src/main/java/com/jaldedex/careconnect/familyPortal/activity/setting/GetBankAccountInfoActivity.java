/*
 * Runs the bank-linking flow inside a WebView. It first fetches a link token, then builds the Link
 * page URL from a config map plus that token and loads it. The page reports back by navigating to
 * plaidlink URLs. shouldOverrideUrlLoading intercepts these and parseLinkUriData turns their query
 * into a key/value map. On a connected action the public token and account id are exchanged for a
 * bank account token and then for its last four digits, and the fromPay flag picks which follow-up
 * screen receives them.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.billing.UserAnotherBankAccountActivity;
import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;
import com.jaldedex.careconnect.familyPortal.model.PayMethodList;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBankAccountInfoActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mwebView;

    @BindView(R.id.title)
    TextView title;

    /**
     * Set only in the getLinkToken success callback, which is where the first initWeb call
     * happens; it becomes the token query parameter of every Link URL built here.
     */
    String link_token;

    /**
     * Forwarded unchanged to whichever follow-up screen is opened; fromPay decides which one that
     * is.
     */
    PayMethodList payMethodList;
    boolean fromPay = false;

    /**
     * Forwarded only on the fromPay path; getStringExtra replaces these empty defaults with null
     * when the intent lacks the extras.
     */
    String customerId = "";
    String customerName = "";

    /**
     * Read only when the intent carries it, otherwise it stays null and is forwarded as null on
     * the fromPay path.
     */
    FamilyLedgerInfo billingModel;

    @Override
    public int onLayout() {
        return R.layout.activity_get_bankaccount_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        title.setText(getString(R.string.add_bank));

        // All extras are read before the token request, so the later callbacks see them already
        // set.
        payMethodList = (PayMethodList) getIntent().getSerializableExtra("payMethodList");
        fromPay = getIntent().getBooleanExtra("fromPay",false);

        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        if(getIntent().hasExtra("billingModel"))
        {
            billingModel = (FamilyLedgerInfo) getIntent().getSerializableExtra("billingModel");
        }

        // The dialog covers the token request and is dismissed in the callback on success and
        // failure alike; on failure no page is loaded, only the toast is shown.
        showLoadingDialog();

        PayMethodList.instance().getLinkToken(new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {

                dismissLoadingDialog();

                if(result.isSuccess())
                {
                    link_token = result.getResult(String.class);
                    initWeb();
                }
                else
                {
                    Toast(result.getMessage());
                }

            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.back:

                this.finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 from either follow-up screen, whether started with request code 1 or 2, is
        // passed back to this screen's caller and ends the flow; any other result leaves the
        // WebView in place.
        if(resultCode == 1)
        {
            setResult(resultCode);
            this.finish();
        }
    }

    /**
     * Empty until an OAuth redirect is captured; once set, every later initWeb call adds it to the
     * config.
     */
    String receivedRedirectUri = "";

    /**
     * Builds the config, turns it into the Link URL, sets up the WebView and installs the client
     * that handles Link callbacks; it runs once after the token arrives and again after each OAuth
     * redirect, reusing link_token each time.
     */
    public void initWeb() {

        HashMap<String, String> config = new HashMap<>();
        config.put("product", "auth");
        config.put("apiVersion", "v2");
        // A package name containing the substring id selects the sandbox environment; any other
        // package name selects production.
        if(getPackageName().contains("id")) {
            config.put("env", "sandbox");
        }else{
            config.put("env", "production");
        }
        config.put("clientName", "Example Company");
        config.put("webhook", "http://requestb.in");
        config.put("baseUrl", "https://cdn.plaid.com/link/v2/stable/link.html");

        // Added only after a redirect has been captured, so the first load never carries this
        // parameter.
        if(!StringUtil.strIsNullOrEmpty(receivedRedirectUri)) {
            config.put("receivedRedirectUri", receivedRedirectUri);
        }

        Uri uri = generateLinkInitializationUrl(config, link_token);

        WebSettings webSettings = mwebView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded page, and LOAD_NO_CACHE makes each
        // load skip the cache.
        webSettings.setJavaScriptEnabled(true);
        //Enable DOM storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //Support debugging of web content
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        mwebView.loadUrl(uri.toString());
        mwebView.setWebViewClient(new WebViewClient(){

            // Every page start shows the loading dialog and every finish or resource error
            // dismisses it; HTTP errors leave the dialog as it is.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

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

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Returning true stops the WebView from navigating: plaidlink URLs are always
            // consumed, as are http or https redirects to the OAuth host, and any other URL loads
            // normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Uri uri = Uri.parse(urlString);

                if (uri.getScheme().equals("plaidlink")) {

                    String action = uri.getHost();
                    HashMap<String, String> linkData = parseLinkUriData(uri);

                    if (action.equals("connected")) {

                        showLoadingDialog();

                        String account_id = linkData.get("account_id");
                        // With no account_id parameter, the id is taken from the _id field of the
                        // first element of the accounts JSON array; if that parse fails, the error
                        // is only logged and account_id keeps its earlier value.
                        if(StringUtil.strIsNullOrEmpty(account_id)){
                            String accounts = linkData.get("accounts");
                            try {
                                JSONArray jsonArray = new JSONArray(accounts);
                                account_id = ((JSONObject)jsonArray.get(0)).getString("_id");

                            }catch (JSONException e){
                                Log.i("TAG","onResult: "+e.getLocalizedMessage());
                            }

                        }

                        // Two chained calls follow: the public token and account id become a bank
                        // account token, and that token is then used to fetch the last four
                        // digits; the dialog shown above stays up until the second call answers or
                        // the first one fails.
                        PayMethodList.instance().getBankAccountToken(account_id, linkData.get("public_token").toString(), new NetworkCallback() {
                            @Override
                            public void onSuccess(Serializable result) {

                                String stripe_bank_account_token = result.toString();

                                PayMethodList.instance().getLast4NumberByToken(stripe_bank_account_token, new AsyncManagerListener() {
                                    @Override
                                    public void onResult(AsyncManagerResult result) {

                                        dismissLoadingDialog();

                                        if(result.isSuccess())
                                        {
                                            String last4 = result.getResult(String.class);

                                            // With fromPay, the digits, token, customer and
                                            // billing data go to the payment screen under request
                                            // code 1; otherwise the add-account screen gets the
                                            // digits and token under request code 2.
                                            if(fromPay)
                                            {
                                                Intent payIntent = new Intent(GetBankAccountInfoActivity.this, UserAnotherBankAccountActivity.class);
                                                payIntent.putExtra("last4", last4);
                                                payIntent.putExtra("customerId", customerId);
                                                payIntent.putExtra("customerName", customerName);
                                                payIntent.putExtra("token", stripe_bank_account_token);
                                                payIntent.putExtra("payMethodList", payMethodList);
                                                payIntent.putExtra("billingModel", billingModel);
                                                startActivityForResult(payIntent, 1);
                                            }
                                            else
                                            {
                                                Intent intent = new Intent(GetBankAccountInfoActivity.this, AddBankAccountActivity.class);
                                                intent.putExtra("last4", last4);
                                                intent.putExtra("token", stripe_bank_account_token);
                                                intent.putExtra("payMethodList", payMethodList);
                                                startActivityForResult(intent, 2);
                                            }
                                        }
                                        else
                                        {
                                            // A failed digit lookup closes this screen through the
                                            // Block handed to the toast.
                                            Toast(result.getMessage(), new Block() {
                                                @Override
                                                public void doSomething() {
                                                    GetBankAccountInfoActivity.this.finish();
                                                }
                                            });
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String code, Serializable error) {
                                // A failed token exchange only dismisses the dialog and shows the
                                // error, leaving this screen and its WebView open.
                                dismissLoadingDialog();

                                Toast(error.toString());
                            }
                        });

                    } else if (action.equals("exit")) {
                        // exit closes the screen without setting a result, event only logs the
                        // event name, and any other action is only logged.
                        Log.d("User status in flow: ", String.valueOf(linkData.get("status")));
                        finish();
                    } else if (action.equals("event")) {
                        Log.d("Event name: ", linkData.get("event_name"));
                    } else {
                        Log.d("Link action detected: ", action);
                    }
                    return true;
                } else if (uri.getScheme().equals("https") || uri.getScheme().equals("http")) {

                    // OAuth redirect back into the app: reload Link with the received redirect URI
                    String host = uri.getHost();
                    // A redirect to the OAuth host is not loaded directly; its full URL is stored
                    // and the Link page is rebuilt with it as receivedRedirectUri.
                    if(host.contains("oauth-redirect.example")){
                        receivedRedirectUri = uri.toString();
                        initWeb();
                        return true;
                    }

                }
                return false;


            }
        });

    }

    /**
     * Starts from baseUrl and adds isWebview, isMobile and token, then each other config entry as
     * a query parameter; baseUrl itself is skipped so it is not repeated, and HashMap iteration
     * order leaves the order of those later parameters unspecified.
     */
    public Uri generateLinkInitializationUrl(HashMap<String, String> config, String link_token) {
        Uri.Builder initUriBuilder = Uri.parse(config.get("baseUrl")).buildUpon()
                .appendQueryParameter("isWebview", "true")
                .appendQueryParameter("isMobile", "true")
                .appendQueryParameter("token", link_token);
        Set<String> keys = config.keySet();
        for (String key : keys) {
            if (!key.equals("baseUrl"))
                initUriBuilder.appendQueryParameter(key, config.get(key));
        }
        return initUriBuilder.build();
    }

    /**
     * Copies each query parameter into a map; for a repeated name getQueryParameter yields only
     * the first value, and a URL with no query gives an empty map.
     */
    public HashMap<String, String> parseLinkUriData(Uri uri) {
        HashMap<String, String> data = new HashMap<String, String>();
        Set<String> dataKeys = uri.getQueryParameterNames();
        for(String key : dataKeys) {
            data.put(key, uri.getQueryParameter(key));
        }
        return data;
    }

}
