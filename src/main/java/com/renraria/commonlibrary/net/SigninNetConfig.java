package com.renraria.commonlibrary.net;

/**
 * 登录: base URL (ending in "/") and log switch of its Retrofit client. The application sets
 * BASE_URL from HostSetting before the client is built; the value here is the fallback.
 */
public class SigninNetConfig {
    public static String BASE_URL = "https://signin.example/";
    public static boolean SHOW_NET_LOG = true;

}
