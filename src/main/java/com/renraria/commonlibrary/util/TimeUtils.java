/*
 * Static helpers that format, parse and compare dates with SimpleDateFormat and Calendar, holding
 * no state beyond the pattern constants. Every method builds its own formatter or Calendar per
 * call. Those that go through getDateFormat take their locale from the language id that CacheUtils
 * returns. The others use the default locale and zone unless a zone is set explicitly. Most parse
 * failures print the stack trace and fall back to the current time, an empty string, 0 or null
 * instead of throwing.
 */
package com.renraria.commonlibrary.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * DATE_YMD is the pattern that convertToDate parses with.
     */
    public static final String DATE_YMD = "yyyy-MM-dd";
    public static final String DATE_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_YMD_HM = "yyyy-MM-dd HH:mm";
    public static final String DATEYMDHMS = "yyyyMMddHHmmss";

    /**
     * A 12-hour clock with an AM/PM marker, so the marker text depends on the formatter's locale.
     */
    public static final String DATE_YMD_HM_A = "MM/dd/yyyy hh:mm a";

    /**
     * Uses the default locale and zone rather than getDateFormat, so month or weekday names in the
     * pattern follow the device locale.
     */
    public static String getCurrentDate(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * The fixed pattern expects a literal " - " between an eight-digit date and a six-digit time,
     * such as a time part of 093000 for 09:30:00.
     */
    public static Date timeStringToDate(String dateString){
        SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMdd - HHmmss");
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, which returns the current time, so callers cannot
        // tell bad input from "now".
        return new Date();
    }

    public static Date timeString2Date(String dateString,String pattern){
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * Milliseconds since the epoch, as a decimal string.
     */
    public static String dateToStamp(Date date){
        return String.valueOf(date.getTime());
    }
    /**
     * The deprecated Date constructor takes getYear's offset-from-1900 value back unchanged and
     * builds local midnight, so the time of day is dropped.
     */
    public static Date getDateBeforeOneDayFrom(Date date){
        // getDate is the day of the month (1 to 31), so this branch is taken only on the 1st.
        if(date.getDate()-1<1){
            // day 0 is the last day of the previous month
            return new Date(date.getYear(),date.getMonth(),0);
        }else {
            // For example, the 15th at 18:40 becomes the 14th at 00:00.
            return new Date(date.getYear(),date.getMonth(),date.getDate()-1);
        }
    }

    /**
     * Unlike the one-argument overload, this one parses in UTC with the locale from getDateFormat.
     * A null string returns the current time without parsing.
     */
    public static Date timeStringToDate(String dateString, String pattern) {
        SimpleDateFormat formatter = getDateFormat(pattern);
        formatter.setTimeZone(TimeZone.getTimeZone("utc"));
        if (dateString != null) {
            try {
                return formatter.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * Same as the UTC overload, but the text is read in the device's default zone.
     */
    public static Date timeStringToDateNoTimezone(String dateString, String pattern) {
        SimpleDateFormat formatter = getDateFormat(pattern);
        if (dateString != null) {
            try {
                return formatter.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * 获取n个月前的时间
     */
    public static String getDateStrBeforeMonth(int month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Adding months clamps the day when the target month is shorter; for example, the 31st
        // minus one month into a 30-day month gives the 30th. A negative count moves forward.
        calendar.add(Calendar.MONTH, -month);
        return format.format(calendar.getTime());
    }


    /**
     * 获取n天后的时间
     */
    public static String getDateStrAfterDays(int after,String pattern){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // The day count rolls over month and year ends, and a negative value moves back.
        calendar.add(Calendar.DATE,after);
        return format.format(calendar.getTime());
    }

    /**
     * 获取上个月第一天
     */
    public static String getDateStrForLastMonthFirst(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // The month is stepped back before the day is set to 1; the current time of day is kept.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DATE, 1);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    /**
     * 获取这个月的第一天
     */
    public static String getDateStrForMonthFirst(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; hours and minutes stay those of the current moment.
        calendar.set(Calendar.DATE, 1);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    /**
     * 获取指定月份的第一天
     */
    public static String getDateStrForMonthFirst(Date month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.set(Calendar.DATE, 1);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    /**
     * 获取这个月的最后一天
     */
    public static String getDateStrForMonthLast(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the real length of this month and year, from 28 to 31, for
        // example 29 for a leap February.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    /**
     * 获取指定月份的最后一天
     */
    public static String getDateStrForMonthLast(Date month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    /**
     * 获取指定年份的第一天
     */
    public static String getDateStrForYearFirst(Date month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        // Month index 0 is January.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    /**
     * 获取指定年份的最后一天
     */
    public static String getDateStrForYearLast(Date month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        // December is set before the day is looked up, so getActualMaximum measures December and
        // yields 31. With the steps swapped, the maximum of the original month would be used, for
        // example 28 for February, giving December 28.
        calendar.set(Calendar.MONTH, calendar.getActualMaximum(Calendar.MONTH));
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    public static String timeSinceNow(String time) {
        if (time == null || time.equals("")) {
            return "";
        }
        // The pattern expects an ISO-style text with a 'T' separator, seven fraction digits and an
        // RFC 822 offset such as +0800.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
        try {
            Date date = sdf.parse(time);

            Long pastLong = date.getTime();
            Long nowLong = (new Date()).getTime();
            Long sp = nowLong - pastLong;
            // The absolute difference is used, so a time in the future also reads as "ago".
            if (sp < 0) {
                sp = pastLong - nowLong;
            }
            // Each bucket is checked in turn. For example, 90 minutes is 5,400,000 ms, which fails
            // the one-hour test but passes the one-day test, giving hours = 1 and "An hour ago".
            if(sp<60*1000){//一分钟以内
                return String.valueOf(sp / 1000) + " seconds ago";
            }else if(sp < 60*60*1000){//一小时内
                Long m = sp / 1000 / 60;
               if(m==1){
                   return "A minute ago";
               }else {
                   return m + " minutes ago";
               }
            }else if(sp<24*60*60*1000){//一天内
                Long hours = sp / 60 / 60 / 1000;
                if(hours==1){
                    return "An hour ago";
                }else {
                    return hours + " hours ago";
                }
            }else if(sp<30L*24*60*60*1000){//一个月内
                Long days = sp / 24 / 60 / 60 / 1000;
                if(days==1){
                    return "1 day ago";
                }else {
                    return days + " days ago";
                }
            }else {
                // A gap of 30 days or more yields the same empty string as empty input or a parse
                // failure.
                return "";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }


    public static String Local2UTC() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The formatter writes the current instant in GMT, but the pattern has no zone field, so
        // the text carries no offset.
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        return sdf.format(new Date());
    }

    /**
     * Returns whole days of the absolute gap, truncated; for example, 47 hours gives 1. A parse
     * failure returns 0.
     */
    public static int daysSinceNow(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ");
        try {
            Date date = sdf.parse(time);
            Long pastTime = date.getTime();
            Long nowTime = new Date().getTime();
            Long sp = nowTime - pastTime;
            if (sp < 0) {
                sp = pastTime - nowTime;
            }
            long days = sp / 1000 / 60 / 60 / 24;
            return (int) days;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取两个原始时间的日期间隔天数
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        if (endDate == null) {
            endDate = new Date();
        }
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        Long fromTime = fromCalendar.getTime().getTime();
        Long toTime = toCalendar.getTime().getTime();
        Long time = toTime - fromTime;
        if (time < 0) {
            time = -time;
        }
        // Rounding rather than truncating absorbs days of 23 or 25 hours around a daylight-saving
        // change; 23/24 rounds to 1.
        int days = (int) Math.round(time / (1000.0 * 60 * 60 * 24));

        return days;
    }
    public static Date convertToDate(String dateStr) {
        Date date = null;
        DateFormat df = new SimpleDateFormat(DATE_YMD);
        try {
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Returns signed minutes, truncated toward zero. When the end is before the start, one day is
     * added to the end first; for example, a start at 23:30 and an end at 00:15 on the same date
     * give 45.
     */
    public static int getGapCountM(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        if (endDate == null) {
            endDate = new Date();
        }
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        if (endDate.before(startDate)) {
            toCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Long toTime = toCalendar.getTime().getTime();
        Long fromTime = fromCalendar.getTime().getTime();

        // Only instants before 1970 have negative millisecond values; they are replaced by their
        // magnitude before subtracting.
        if (toTime < 0) {
            toTime = -toTime;
        }

        if (fromTime < 0) {
            fromTime = -fromTime;
        }

        Long time = toTime - fromTime;
        return (int) (time / (1000 * 60));
    }

    /**
     * Signed whole seconds, truncated toward zero and positive when endDate is later.
     */
    public static int getGapSecondsCount(Date startDate, Date endDate) {
        Long fromTime = startDate.getTime();
        Long toTime = endDate.getTime();

        Long time = toTime - fromTime;

        return (int) (time / (1000));
    }


    /**
     * The argument is in seconds. h is the total number of hours, not capped at 24, and m is the
     * minutes within the hour. For example, 5400 gives "01 hrs 30 minutes (1.50)". The decimal
     * separator follows the default locale.
     */
    public static String stringFromTimeInterval(long time) {
        int m = (int) (time / 60) % 60;
        int h = (int) (time / 60 / 60);


        return String.format("%02d", h) + " hrs " + String.format("%02d", m) + " minutes" + " (" + String.format("%.2f", time / 3600.0) + ")";
    }

    /**
     * 时间格式化
     */
    public static String dateToString(Date date, String pattern) {
        SimpleDateFormat format = getDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 时间转换
     */
    public static String dateStringToFormatString(String date, String inPattern, String outPattern) {
        SimpleDateFormat format = new SimpleDateFormat(inPattern);
        format.setTimeZone(TimeZone.getTimeZone("utc"));
        Date date1;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        SimpleDateFormat outFormat = getDateFormat(outPattern);
        outFormat.setTimeZone(TimeZone.getDefault());
        return outFormat.format(date1);
    }

    public static String dateStringToFormatStringNoTimezone(String date, String inPattern, String outPattern) {
        // The input is parsed with the default locale and zone, while the output takes its locale
        // from getDateFormat. Only the text layout changes, not the instant.
        SimpleDateFormat format = new SimpleDateFormat(inPattern);
        Date date1;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        SimpleDateFormat outFormat = getDateFormat(outPattern);
        outFormat.setTimeZone(TimeZone.getDefault());
        return outFormat.format(date1);
    }

    public static String getCurrentWeekDay() {
        // "EEEE" gives the full weekday name in the locale chosen by getDateFormat.
        SimpleDateFormat weekDayFormat = getDateFormat("EEEE");
        return weekDayFormat.format(new Date());
    }

    public static String getCurrentDayString() {
        SimpleDateFormat dateFormat = getDateFormat("MMMM dd, yyyy");
        return dateFormat.format(new Date());
    }

    public static String getDayWeekString(Date date) {
        SimpleDateFormat weekDayFormat = getDateFormat("EEEE, MMMM dd, yyyy");
        return weekDayFormat.format(date);
    }

    /**
     * Maps the language id "en" to English, "zh" to Locale.CHINA and "es" to Spanish; any other id
     * also falls back to English.
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        if (CacheUtils.getLanguageId().equals("en")) {
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        } else if (CacheUtils.getLanguageId().equals("zh")) {
            return new SimpleDateFormat(pattern, Locale.CHINA);
        } else if (CacheUtils.getLanguageId().equals("es")) {
            return new SimpleDateFormat(pattern, new Locale("es"));
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }


    //计算两个时间之间相差几天
    public static int getDifferDay(Date dateOne, Date dateTwo) {
        // getGapCount returns an absolute count of calendar days, so the sign is restored here:
        // negative when dateTwo is earlier.
        int gap = getGapCount(dateOne, dateTwo);
        return dateTwo.before(dateOne) ? -gap : gap;
    }

    public static int getDifferMonth(Date dateOne, Date dateTwo) {
        int result = 0;
        Calendar calendarOne = Calendar.getInstance();
        Calendar calendarTwo = Calendar.getInstance();
        calendarOne.setTime(dateOne);
        calendarTwo.setTime(dateTwo);
        int yearOne = calendarOne.get(Calendar.YEAR);
        int yearTwo = calendarTwo.get(Calendar.YEAR);
        int dayOne = calendarOne.get(Calendar.DAY_OF_MONTH);
        int dayTwo = calendarTwo.get(Calendar.DAY_OF_MONTH);
        // In the same year, the result is the absolute month distance. Across years, it counts the
        // months left after calendarOne's month, plus calendarTwo's month number, plus 12 for each
        // year in between. For example, March of one year to May of the next gives (12-3)+5+0 =
        // 14.
        if (yearOne == yearTwo) {
            result = Math.abs(calendarOne.get(Calendar.MONTH) - calendarTwo.get(Calendar.MONTH));
        } else {
            result = (12 - (calendarOne.get(Calendar.MONTH) + 1)) + (calendarTwo.get(Calendar.MONTH) + 1);
            result += Math.abs(yearTwo - yearOne - 1) * 12;
        }
        // A month is dropped when the first date's day of the month is later than the second's, so
        // the 20th to the 10th does not count as a full month.
        if (dayOne > dayTwo) {
            result -= 1;
        }

        return result;
    }

    public static int getDifferYear(Date dateOne, Date dateTwo) {
        Calendar calendarOne = Calendar.getInstance();
        Calendar calendarTwo = Calendar.getInstance();
        calendarOne.setTime(dateOne);
        calendarTwo.setTime(dateTwo);
        int yearOne = calendarOne.get(Calendar.YEAR);
        int yearTwo = calendarTwo.get(Calendar.YEAR);
        // Only the year fields are compared, and the result is positive when dateOne is in a later
        // year.
        return yearOne - yearTwo;
    }

    //获取utc时间
    public static String getUTCTimeStr(String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        StringBuffer UTCTimeBuffer = new StringBuffer();
        //1、取得本地时间：
        Calendar cal = Calendar.getInstance();
        //2、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        //3、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        //4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        // After the offsets are subtracted, the calendar's fields read as UTC wall-clock values
        // while the instant itself is shifted.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);//24小时制
        int minute = cal.get(Calendar.MINUTE);

        // The fields are appended without zero padding, so hour 9 and minute 3 give "9:3".
        UTCTimeBuffer.append(year).append("-").append(month).append("-").append(day);
        UTCTimeBuffer.append(" ").append(hour).append(":").append(minute);

        try {
            // Parsing only checks the built text against the pattern. The unformatted text is what
            // gets returned, and null is returned if the check fails.
            dateFormat.parse(UTCTimeBuffer.toString());
            return UTCTimeBuffer.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The text is parsed as UTC and written in the device zone. A parse failure returns null.
     */
    public static String getLocalTimeFromUTC(String date0, String formatStr) {
        DateFormat format = new SimpleDateFormat(formatStr);
        format.setTimeZone(TimeZone.getTimeZone("utc"));
        String date1;
        try {
            Date date = format.parse(date0);
            format.setTimeZone(TimeZone.getDefault());
            date1 = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        return date1;
    }

    public static int getUTCTimeDifference() {
        //1、取得本地时间：
        Calendar cal = Calendar.getInstance();
        //2、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        //3、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // Both offsets are in milliseconds, so the result is minutes east of UTC, including any
        // daylight saving now in effect; +08:00 gives 480.
        return (zoneOffset + dstOffset) / (60 * 1000);
    }

    public static long getTimestamp(String patten, String dt) {
        SimpleDateFormat sdf = new SimpleDateFormat(patten);//大写的"HH"是24小时，小写是12小时
        ParsePosition pos = new ParsePosition(0);
        // With a ParsePosition starting at 0, parsing begins at the first character, and any text
        // after the matched part is ignored.
        Date strdate = sdf.parse(dt, pos);//表示把dt按照上面sdf的格式给解析到strdate里!！不是格式化
        // Whole seconds since the epoch, truncated.
        return strdate.getTime() / 1000;
    }
}
