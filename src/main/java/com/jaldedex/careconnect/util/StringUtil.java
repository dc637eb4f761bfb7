/*
 * Static string helpers: null and empty checks, initials, MD5 hex digests, money formatting that
 * floors to four decimals and then cuts to two, regex validators for email, password, ZIP, phone
 * and file names, hyphen insertion for long IDs and short numbers, today checks and list joining.
 * The methods share no state. Each formatter builds its own DecimalFormat with China-locale
 * symbols, so the grouping separator is a comma and the decimal point a dot whatever the device
 * locale.
 */
package com.jaldedex.careconnect.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class StringUtil {
    /**
     * Only null and "" count as empty; a whitespace-only string counts as non-empty.
     */
    public static boolean strIsNullOrEmpty(String str) {
        return (str == null || str.equals("")) ? true : false;
    }

    public static boolean strIsNotNullOrEmpty(String str) {
        return strIsNullOrEmpty(str) ? false : true;
    }

    /**
     * Builds initials from the first character of each name, skipping null or empty parts; e.g.
     * ("Ann", null) gives "A", and two empty names give "".
     */
    public static String getFirstCharByName(String firstName, String lastName) {
        String firstChar = (firstName != null && firstName.length() > 0) ? firstName.substring(0, 1) : "";
        if (lastName != null && lastName.length() > 0) {
            firstChar += lastName.substring(0, 1);
        }
        return firstChar;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the message, or null if MD5 is unavailable; a
     * null message throws NullPointerException.
     */
    public static String getMD5(String message) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // US-ASCII encoding replaces each non-ASCII character with '?', so different non-ASCII
            // inputs can produce the same hash.
            digest.update(message.getBytes(Charset.forName("US-ASCII")));
            return getHashString(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Round-trips the text through UTF-8 bytes; the null result could only come from an
     * unsupported encoding, and UTF-8 is a required charset on Java platforms.
     */
    public static String toUtf8(String origin){
        String result = null;
        try {
            byte[] bytes = origin.getBytes("UTF-8");
            result = new String(bytes, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats with thousands separators, floors to four decimals, then cuts to two, so 1234.5678
     * becomes "1,234.56" and -1.23456 becomes "-1.23" after first flooring to -1.2346.
     */
    public static String getFormatString(double value) {
        //decimal格式
        DecimalFormat format = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));

        format.setRoundingMode(RoundingMode.FLOOR);
        String string = format.format(value);
        // The cut starts from the later of the dot and comma positions and keeps that separator
        // plus the two digits after it.
        int i = string.indexOf(".");
        int j = string.indexOf(",");
        if (i < j) {
            i = j;
        }
        i += 3;
        string = string.substring(0, i);
        return string;
    }

    public static String getFormatString(BigDecimal value) {
        //decimal格式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.i("TAG", "getFormatString: " + Locale.getDefault(Locale.Category.FORMAT));
        }
        DecimalFormat format = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));

        format.setRoundingMode(RoundingMode.FLOOR);

        String string = format.format(value);

        int i = string.indexOf(".");
        int j = string.indexOf(",");
        if (i < j) {
            i = j;
        }
        i += 3;

        string = string.substring(0, i);
        return string;
    }


    /**
     * Same floor-then-cut rule without grouping separators, so 1234.5678 gives "1234.56".
     */
    public static String getFormatStringToSave(BigDecimal value) {
        //decimal格式
        DecimalFormat format = new DecimalFormat("##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));

        format.setRoundingMode(RoundingMode.FLOOR);
        String string = format.format(value);

        int i = string.indexOf(".");
        i += 3;
        string = string.substring(0, i);

        return string;
    }

    public static String getFormatStringToSave(Context context, Double value) {
        //decimal格式
        DecimalFormat format = new DecimalFormat("##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));

        format.setRoundingMode(RoundingMode.FLOOR);
        String string = format.format(value);

        int i = string.indexOf(".");
        i += 3;
        string = string.substring(0, i);
        return string;
    }

    /**
     * Each digest byte becomes two hex digits, high nibble first; masking with 0xf drops the sign
     * extension of negative bytes, so 0xA3 yields "a3".
     */
    private static String getHashString(MessageDigest digest) {
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }


    /**
     * Empty input passes so optional fields validate, while null throws NullPointerException. The
     * local part is word characters and the listed symbols in dot-separated runs; the domain is
     * one or more dot-terminated labels and a final label, each label starting and ending with a
     * word character.
     */
    public static Boolean verifyEmail(String sentence) {
        if (sentence.equals("")) {
            return true;
        }

        return sentence.matches("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
    }

    /**
     * Requires 8 to 16 characters with at least one uppercase letter, lowercase letter, digit and
     * non-word character, and no whitespace; e.g. "Abcdef1!" passes and "abcdef1!" fails.
     */
    public static boolean verifyPassword(String password) {
        return password.matches("^(?=.*?[A-Z])(?=(.*[a-z]){1,})(?=(.*[\\d]){1,})(?=(.*[\\W]){1,})(?!.*\\s).{8,16}$");
    }

    /**
     * Accepts "", all-whitespace, or five digits followed by any number of hyphen groups of up to
     * four digits, e.g. "12345" and "12345-6789".
     */
    public static Boolean verifyZip(String sentence) {
        if (sentence.equals("")) {
            return true;
        }
        return sentence.matches("(^\\s*$)|(^\\d{5}(-\\d{0,4})*$)");
    }

    /**
     * Accepts "" or an optional sign followed by digits with an optional fractional part, or by a
     * fractional part alone, e.g. "-3.5" and ".5".
     */
    public static Boolean isNum(String sentence) {
        if (sentence.equals("")) {
            return true;
        }
        return sentence.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    /**
     * Accepts "", whitespace, or "(123) 456-7890" with flexible spacing, optionally followed by
     * extensions such as " x 42".
     */
    public static Boolean verifyPhone(String sentence) {
        if (sentence.equals("")) {
            return true;
        }

        return sentence.matches("(^\\s*$)|(^\\(\\d{3}\\)\\s*\\d{3}\\s*-\\s*\\d{4}(\\s*x\\s*\\d{0,15})*$)");
    }

    /**
     * Same shape as verifyPhone, but no extension is allowed.
     */
    public static Boolean verifyCell(String sentence) {
        if (sentence.equals("")) {
            return true;
        }

        return sentence.matches("(^\\s*$)|(^\\(\\d{3}\\)\\s*\\d{3}\\s*-\\s*\\d{4}$)");
    }

    /**
     * Unlike the other validators, empty input is rejected; any other name passes if it has no
     * brackets, slash, question mark, percent, asterisk, colon, backslash, pipe, double quote or
     * angle brackets.
     */
    public static Boolean verifyAttachmentName(String sentence) {
        if (sentence.equals("")) {
            return false;
        }

        return sentence.matches("[^\\[\\]/?%*:\\\\|\"<>]*");
    }

    //判断是否为“1或多个数字”
    public static boolean isNumber1(String str) {
        // matches() requires the whole string to be one or more digits, so "" and "-1" fail.
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^\\d+$$");
        return pattern.matcher(str).matches();
    }

    //判断是否为浮点数
    public static boolean isNumber2(String str) {
        // Requires digits, a dot and more digits, e.g. "3.14"; "3", ".5" and "-1.0" fail.
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\\d+\\.\\d+$");
        return pattern.matcher(str).matches();
    }

    /**
     * Inserts hyphens after positions 8, 12, 16 and 20, so a 32-character ID becomes 8-4-4-4-12
     * groups; an input of exactly 20 characters ends with a trailing hyphen.
     */
    public static String addSplit(String str) {
        String result = "";
        if (str.contains("-")) return str;//包含分隔符"-"，就不用分割
        if (str.length() < 20) return str;//长度小于20，不用分割
        result = str.substring(0,8)+"-"+str.substring(8,12)+"-"+str.substring(12,16)+"-"+str.substring(16,20)+"-"+str.substring(20);
        return result;
    }

    /**
     * Parses dateStr with pattern millStr, then compares now and that date after formatting both
     * with the same pattern, so they match only to the pattern's precision: "yyyy-MM-dd" compares
     * days, while a pattern with hours also needs the same hour. An unparseable string returns
     * false.
     */
    public static boolean isToday(String dateStr, String millStr){
        SimpleDateFormat formatter = new SimpleDateFormat(millStr);

        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date now = new Date();

        if(date != null && formatter.format(now).equals(formatter.format(date))){
            return true;
        }
        return false;
    }

    /**
     * Compares year, month and day of month in the default time zone through the deprecated Date
     * getters; null returns false.
     */
    public static boolean isToday(Date date){
        if(date == null){
            return false;
        }
        Date now = new Date();
        if((now.getYear() == date.getYear()) && (now.getMonth() == date.getMonth()) && (now.getDate() == date.getDate())){
            return true;
        }
        return false;
    }

    /**
     * Joins with ", " or ","; an empty accumulator is replaced rather than appended to, so leading
     * empty elements vanish, e.g. ["", "a", "b"] gives "a,b".
     */
    public static String array2String(ArrayList<String> array, boolean hasBlank){
        if(array == null || array.size() == 0){
            return "";
        }
        String temp = "";
        for(String  s : array) {
            if(temp.equals("")){
                temp = s;
            }else if(hasBlank){
                temp += ", " + s;
            }else{
                temp += "," + s;
            }
        }
        return temp;
    }

    /**
     * Parses value as a double and formats it like getFormatString with a "$" or "$ " prefix, so
     * "1234.5" gives "$1,234.50"; any failure, including a null or non-numeric value, returns the
     * input unchanged.
     */
    public static String getFuckingDollar(String value, Boolean blankFirst){

        DecimalFormat format = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));

        format.setRoundingMode(RoundingMode.FLOOR);
        try{
            String string = format.format(Double.valueOf(value));
            int i = string.indexOf(".");
            int j = string.indexOf(",");
            if (i < j) {
                i = j;
            }
            if(blankFirst){
                i += 3;
                return "$ " + string.substring(0, i);
            }else{
                i += 3;
                return "$" + string.substring(0, i);
            }

        }catch (Exception e){
            return value;
        }
    }

    /**
     * Strips hyphens, keeps at most nine characters and puts a hyphen after the fifth when more
     * follow: "123456789" gives "12345-6789", while "12345" stays "12345".
     */
    public static String addSpeaceByCredit(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return "";
        }
        inputString = inputString.replaceAll("-","");
        // 判断输入内容是否为空
        if (TextUtils.isEmpty(inputString)) {
            return "";

        }

        // 判断输入内容的长度是否大于9
        if (inputString.length() > 9) {
            inputString = inputString.substring(0, 9);
        }
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= inputString.length(); i++) {
            // 判断是否是5的倍数
            if (i % 5 == 0 && i != inputString.length()) {
                s.append(inputString.charAt(i - 1) + "-");
            } else {
                s.append(inputString.charAt(i - 1));
            }
        }
        return s.toString();
    }
}
