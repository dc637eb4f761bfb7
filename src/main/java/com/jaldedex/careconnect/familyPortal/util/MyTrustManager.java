package com.jaldedex.careconnect.familyPortal.util;

/**
 * The library's trust manager (the platform's certificate authorities) under this package's name.
 */
public class MyTrustManager extends com.renraria.commonlibrary.net.MyTrustManager {
}
