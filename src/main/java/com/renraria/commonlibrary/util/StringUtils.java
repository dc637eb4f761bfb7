/*
 * Offers string checks for email addresses, digit-only text and web address prefixes, plus
 * conversions between text and backslash-u escapes, and Base64 helpers. encodeEmojiString turns
 * each UTF-16 unit above 300 that is not a letter, digit or space into a four-hex-digit escape.
 * decodeEmojiString and decodeUnicode turn such escapes back into characters. unicodeEmojiToString
 * decodes escapes into HTML-ready text, producing line breaks and entity-escaped angle brackets.
 */
package com.renraria.commonlibrary.util;

import android.text.TextUtils;
import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {


    /**
     * test mail address
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /**
     * test if it is a number
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        // The star allows zero digits, so "" returns true, while "-1" and "1.5" return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    /**
     * test if it starts like a web address
     *
     * @param url
     * @return
     */
    public static boolean isHttpUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method shall be used to decode the characters which shall
     * be emoji
     *
     * @param emojiStr the emoji will be show as \ u1f642, need to decode
     * @return emoji after decoding
     */
    public static String decodeEmojiString(String emojiStr) {
        StringBuffer sCoverChar = new StringBuffer();
        if (!TextUtils.isEmpty(emojiStr)) {
            Pattern pattern = Pattern.compile("\\\\u([0-9A-Fa-f]{4})");
            Matcher matcher = pattern.matcher(emojiStr);
            while (matcher.find()) {
                try {
                    int codePoint = Integer.parseInt(matcher.group(1), 16);
                    matcher.appendReplacement(sCoverChar, "");
                    sCoverChar.appendCodePoint(codePoint);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            matcher.appendTail(sCoverChar);
        }
        return sCoverChar.toString();
    }

    /**
     * string for unicode
     *
     * @param unicodeStr
     * @return
     */
    public static String unicodeEmojiToString(String unicodeStr) {
        StringBuffer sBuffer = new StringBuffer();
        // The element at index 0 is the text before the first escape. Each later element begins
        // with the hex digits of one escape.
        String[] hex = unicodeStr.split("\\\\u");
        sBuffer.append(hex[0]);
        for (int i = 1; i < hex.length; i++) {

            try {
                String u = hex[i];
                // Only the first four characters are treated as hex; the rest is copied as text
                // with newlines turned into "<br />". "0041bc" therefore gives "Abc".
                if (hex[i].length() > 4) {
                    String first = u.substring(0, 4);
                    String other = hex[i].substring(4, hex[i].length());
                    Integer data = Integer.parseInt(first, 16);//add emoji
                    if (other.equals("\n")) {
                        sBuffer.append((char) ((int) data) + "<br />");
                    } else {
                        if (other.contains("\n")) {
                            other = other.replace("\n", "<br />");
                        }
                        sBuffer.append((char) ((int) data) + other);
                    }

                } else {
                    // Pieces of four characters or fewer are parsed whole: "000a" becomes a line
                    // break tag, and "003c"/"003e" become entities.
                    int data = Integer.parseInt(u, 16);
                    if (data == 10) {
                        sBuffer.append("<br />");
                    } else {
                        if (u.equals("003e") || u.equals("003E")) {
                            sBuffer.append("&gt;");
                        } else if (u.equals("003c") || u.equals("003C")) {
                            sBuffer.append("&lt;");
                        } else {
                            sBuffer.append((char) data);
                        }

                    }
                }

            } catch (Exception e) {
                // A piece that is not valid hex is written back with its escape prefix, so bad
                // input passes through unchanged.
                sBuffer.append("\\u").append(hex[i]);
            }
        }
        String str = sBuffer.toString();
        str = str.replace("\n", "<br />;");
        return str;
    }


    public static String encodeEmojiString(String emoji) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(emoji)) {
            try {
                for (int i = 0; i < emoji.length(); i++) {
                    char ch = emoji.charAt(i);
                    // Characters with code 300 or below, letters, digits and spaces pass through;
                    // "é" (233) stays as it is.
                    if (ch <= 300 || Character.isLetterOrDigit(ch) || Character.isSpaceChar(ch) || Character.isWhitespace(ch)) {
                        sb.append(ch);
                    } else {
                        // Writes lowercase four-digit hex, so an emoji held as two surrogate units
                        // yields two escapes.
                        sb.append(String.format("\\u%04x", (int) ch));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static String decodeUnicode(String str) {
        // Text without an escape is returned as the same instance without any scanning.
        if (str.contains("\\u")) {
            return decodeEmojiString(str);
        } else {
            return str;
        }
    }


    public static String stringToBase64(String before) {
        if (TextUtils.isEmpty(before)) {
            return "";
        }
        // Encodes and then decodes straight back, so the result holds the input's bytes read with
        // the platform default charset.
        String result = Base64.encodeToString(before.getBytes(), android.util.Base64.DEFAULT);
        return new String(Base64.decode(result, Base64.DEFAULT));
    }


    public static String xmlToBase64(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return "";
        }
        // The DEFAULT flag wraps lines at 76 characters and ends the output with a newline.
        return Base64.encodeToString(xml.getBytes(), Base64.DEFAULT);
    }

}
