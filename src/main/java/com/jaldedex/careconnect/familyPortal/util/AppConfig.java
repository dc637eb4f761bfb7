package com.jaldedex.careconnect.familyPortal.util;

import com.jaldedex.careconnect.net.HostSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts of the parent side. Package names containing "id" or "uat" are test builds and use the
 * test hosts; every host goes through HostSetting.server, so the careconnect.server system
 * property points all of them at one server.
 */
public class AppConfig {

    /**
     * AppId of the care-wait access token.
     */
    public static String appId = "carewait";

    /**
     * Where Plaid Link returns after an OAuth bank sign-in.
     */
    public static String redirect_uri = HostSetting.server("https://family.example/plaid/oauth");

    private static String packageName = "";

    public static void setPackageName(String name) {
        packageName = name == null ? "" : name;
    }

    private static boolean isTest() {
        return packageName.contains("id") || packageName.contains("uat");
    }

    private static String host(String test, String live) {
        return HostSetting.server(isTest() ? test : live);
    }

    /**
     * Gateway of the family clients, without a trailing "/".
     */
    public static String getGatewayHost() {
        return host("https://test-api-gateway.example", "https://apigateway.example");
    }

    /**
     * New family service, without a trailing "/".
     */
    public static String getNewFamilyHost() {
        return host("https://test-newfamily.example", "https://newfamily.example");
    }

    public static String getPlaidHost() {
        return host("https://sandbox.plaid.com", "https://production.plaid.com");
    }

    /**
     * TalkJS inbox page; the caller appends the query.
     */
    public static String getTalkJsHost() {
        return host("https://test-talkjs.example/inbox", "https://talkjs.example/inbox");
    }

    /**
     * Application pages; ends with "/" (the caller appends the customer code).
     */
    public static String getApplicationHost() {
        return host("https://test-application.example/", "https://application.example/");
    }

    /**
     * Note service, without a trailing "/".
     */
    public static String getNoteHost() {
        return host("https://test-note.example", "https://note.example");
    }

    /**
     * The form.io renderer page.
     */
    public static String getFormioUrl() {
        return host("https://test-family.example/formio/index.html", "https://family.example/formio/index.html");
    }

    /**
     * The PDF document page.
     */
    public static String getDocumentPDFUrl() {
        return host("https://test-family.example/pdfviewer/index.html", "https://family.example/pdfviewer/index.html");
    }

    public static HashMap<String, String> gatewayHeader() {
        return HostSetting.gatewayHeader();
    }

    public static HashMap<String, Object> bodyObject() {
        return HostSetting.bodyObject();
    }

    public static HashMap<String, Object> bodyObject(Map<String, ?> params) {
        return HostSetting.bodyObject(params);
    }
}
