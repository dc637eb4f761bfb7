package com.renraria.commonlibrary.net;

/**
 * 网络请求基础配置: base URL (ending in "/") and log switch of its Retrofit client. The application sets
 * BASE_URL from HostSetting before the client is built; the value here is the fallback.
 */
public class NetConfig {
    public static String BASE_URL = "https://newfamily.example/";
    public static boolean SHOW_NET_LOG = true;

}
