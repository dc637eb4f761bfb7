/*
 * Static settings read by NoBaseRetrofitUtils: base address and the body-logging switch.
 */
package com.renraria.commonlibrary.net;

public class NoBaseNetConfig {
    public static String BASE_URL = "https://api.example/";
    public static boolean SHOW_NET_LOG = true;

}
