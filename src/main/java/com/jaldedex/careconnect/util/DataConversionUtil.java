/*
 * Parses strings into numbers and formats decimals, returning a zero value instead of throwing
 * when the input is null, empty or malformed.
 */
package com.jaldedex.careconnect.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DataConversionUtil {
    public static Integer conversion2Int(String str){
        try {
            // Example: "42" gives 42, while "4.2", "" and null all give 0 because the exception is
            // caught.
            return  Integer.parseInt(str);
        }catch (Exception e){
            return 0;
        }
    }
    public static Long conversion2Long(String str){
        try {
            return  Long.parseLong(str);
        }catch (Exception e){
            return 0L;
        }
    }
    public static Double conversion2Double(String str){
        try {
            return  Double.parseDouble(str);
        }catch (Exception e){
            return 0.00;
        }
    }
    public static String conversion2Double2(String num){
        try {
            // DecimalFormat rounds half-even by default, so "2.345" gives "2.34" and "2.355" gives
            // "2.36". The decimal separator follows the default locale.
            DecimalFormat df = new DecimalFormat("0.00");
            return  df.format(new BigDecimal(num));
        }catch (Exception e){
            return "0.00";
        }
    }
    public static String conversion2Double2(Double num){
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            // A null Double makes format throw, which yields "0.00".
            return  df.format(num);
        }catch (Exception e){
            return "0.00";
        }
    }
    public static String conversion2Double0(String num){
        try {
            // Pattern "0" drops the fraction using half-even rounding: "2.5" gives "2" and "3.5"
            // gives "4".
            DecimalFormat df = new DecimalFormat("0");
            return  df.format(new BigDecimal(num));
        }catch (Exception e){
            return "0";
        }
    }
    /**
     * Unlike the String overload, this returns an int, and it rounds half up instead of half-even.
     */
    public static int conversion2Double0(Double num){
        try {
            // Rounds half up, so 2.5 gives 3 and -2.5 gives -3. A null argument throws inside the
            // try and yields 0.
            return  Double.valueOf(new BigDecimal(num).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue()).intValue();
        }catch (Exception e){
            return 0;
        }
    }
    public static Float conversion2Float(String str){
        try {
            return  Float.parseFloat(str);
        }catch (Exception e){
            return 0.00f;
        }
    }
}
