/*
 * Holds the static settings that FamilyRetrofitUtils reads, namely the logging switch and a base
 * URL that stays null until getInstance fills it.
 */
package com.jaldedex.careconnect.familyPortal.util;

/**
 * 网络请求基础配置
 */
public class FamilyNetConfig {

    /**
     * When true, build() adds a body-level HTTP logging interceptor.
     */
    public static boolean SHOW_NET_LOG = true;

    /**
     * 服务器地址
     */
    public static String BASE_URL;

}
