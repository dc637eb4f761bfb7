package com.jaldedex.careconnect.net;

import android.content.Context;
import android.text.TextUtils;

import com.renraria.commonlibrary.util.CacheUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Server hosts, app credentials and the common header/body maps of the gateway requests.
 * <p>
 * Every host goes through {@link #server(String)}: when the Java system property
 * {@code careconnect.server} (for example {@code http://127.0.0.1:8080/}) is set, the scheme, host
 * and port of the named host are replaced by it and the path is kept; otherwise the named host
 * stands. Package names containing "id" or "uat" are test builds and use the test hosts.
 */
public class HostSetting {

    public static final String SERVER_PROPERTY = "careconnect.server";

    /**
     * Client id of the app in the Basic credentials of cc_auth (Provider=appverify).
     */
    public static String appId = "ccm_android";

    private static final String APP_SECRET = "ccm-android-app-secret";
    private static final String PICTURE_KEY = "ccm-android-picture-key";

    public static final String GATEWAY_HOST = "https://apigateway.example/";
    public static final String PICTURE_HOST = "https://picture-gateway.example/";
    public static final String GEOCODE_HOST = "https://apigateway.example/";
    public static final String SIGNIN_HOST = "https://signin.example/";

    /**
     * The host of url replaced by the careconnect.server property when it is set, the path kept.
     */
    public static String server(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int scheme = url.indexOf("://");
        int path = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Test builds are recognised by their package name, as elsewhere in the app.
     */
    public static boolean isTest(Context context) {
        String packageName = context == null ? "" : context.getPackageName();
        return packageName.contains("id") || packageName.contains("uat");
    }

    public static String getGatewayHost() {
        return server(GATEWAY_HOST);
    }

    public static String getPictureHost() {
        return server(PICTURE_HOST);
    }

    public static String getGeocodeHost() {
        return server(GEOCODE_HOST);
    }

    public static String getSigninHost() {
        return server(SIGNIN_HOST);
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    /**
     * x-api-key of the picture gateway.
     */
    public static String getPictureKey(Context context) {
        return PICTURE_KEY;
    }

    /**
     * Sign-in web pages; ends with "/" (the caller appends "sign/qrcode?...").
     */
    public static String getSignHost(Context context) {
        return server(isTest(context) ? "https://test-sign.example/" : "https://sign.example/");
    }

    /**
     * Web document host, without a trailing "/" (the caller appends "/home/view/...").
     */
    public static String getWebDocHost(Context context) {
        return server(isTest(context) ? "https://test-webdoc.example" : "https://webdoc.example");
    }

    /**
     * Old claim submission pages; ends with "/" (the caller appends "Attendance/...").
     */
    public static String getClaimSubmissionHost(Context context) {
        return server(isTest(context) ? "https://test-claim.example/" : "https://claim.example/");
    }

    /**
     * Care portal claim pages, without a trailing "/".
     */
    public static String getClaimCarePortalSubmissionHost(Context context) {
        return server(isTest(context) ? "https://test-careportal.example" : "https://careportal.example");
    }

    /**
     * A new map each call (callers put their own entries into it): JSON content and the bearer
     * token of the signed-in user, or the app token before sign-in.
     */
    public static HashMap<String, String> gatewayHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        String token = CacheUtils.getAccessToken();
        if (TextUtils.isEmpty(token)) {
            token = CacheUtils.getAppToken();
        }
        if (!TextUtils.isEmpty(token)) {
            header.put("Authorization", "Bearer " + token);
        }
        return header;
    }

    public static HashMap<String, Object> bodyObject() {
        return new HashMap<>();
    }

    /**
     * A copy of params for a JSON body or a query map.
     */
    public static HashMap<String, Object> bodyObject(Map<String, ?> params) {
        HashMap<String, Object> body = new HashMap<>();
        if (params != null) {
            body.putAll(params);
        }
        return body;
    }

    public static HashMap<String, String> bodyString() {
        return new HashMap<>();
    }

    /**
     * A copy of params with every value as text, for a query map; null values are left out.
     */
    public static HashMap<String, String> bodyString(Map<String, ?> params) {
        HashMap<String, String> body = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return body;
    }

    public static HashMap<String, String> body(HashMap<String, String> params) {
        return bodyString(params);
    }
}
