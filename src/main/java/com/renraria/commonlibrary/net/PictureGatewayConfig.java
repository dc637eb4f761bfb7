package com.renraria.commonlibrary.net;

/**
 * 图片网关: base URL (ending in "/") and log switch of its Retrofit client. The application sets
 * BASE_URL from HostSetting before the client is built; the value here is the fallback.
 */
public class PictureGatewayConfig {
    public static String BASE_URL = "https://picture-gateway.example/";
    public static boolean SHOW_NET_LOG = true;

}
