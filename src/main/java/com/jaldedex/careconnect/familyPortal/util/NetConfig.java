package com.jaldedex.careconnect.familyPortal.util;

/**
 * <pre>
 *     desc   : 这里开放 网络请求的相关设置 和 常量
 * </pre>
 */
public class NetConfig {
    /**
     * This stays null until something assigns it.
     */
    public static String BASE_URL;

    public static boolean SHOW_NET_LOG = true;

}
