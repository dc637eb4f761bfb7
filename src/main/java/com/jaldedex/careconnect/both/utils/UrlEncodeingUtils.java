/*
 * Static helpers that percent-encode and decode strings as UTF-8. They return an empty string for
 * null or empty input and when the encoding call fails.
 */
package com.jaldedex.careconnect.both.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlEncodeingUtils {
    private static String CODING_FORMAT = "UTF-8";

    public static String toURLEncoded(String tobeEncode){
        if (tobeEncode == null || tobeEncode.equals("")) {
            return "";
        }
        try {
            // Rebuilds the string from its platform-default bytes read as UTF-8. The text is
            // unchanged only when the default charset is UTF-8, as it is on Android.
            String str = new String(tobeEncode.getBytes(), CODING_FORMAT);
            str = URLEncoder.encode(str, CODING_FORMAT);
            return str;
        } catch (Exception localException) {
        }
        return "";
    }

    public static String toURLDecoder(String tobeDecode){
        if (tobeDecode == null || tobeDecode.equals("")) {
            return "";
        }
        try {
            String str = new String(tobeDecode.getBytes(), CODING_FORMAT);
            // A space encoded as + comes back as a space, as the URLDecoder form rules require.
            str = URLDecoder.decode(str, CODING_FORMAT);
            return str;
        } catch (UnsupportedEncodingException localException) {
            localException.printStackTrace();
        }
        return "";
    }
}
