package com.renraria.commonlibrary.net;

/**
 * 网关: base URL (ending in "/") and log switch of its Retrofit client. The application sets
 * BASE_URL from HostSetting before the client is built; the value here is the fallback.
 */
public class GatewayNetConfig {
    public static String BASE_URL = "https://apigateway.example/";
    public static boolean SHOW_NET_LOG = true;

}
