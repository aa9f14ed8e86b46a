/*
 * Converts between Date values, Calendar fields and date or time text, and does day arithmetic.
 * Each formatter and Calendar is built per call in the device's default time zone and locale, so
 * results follow that zone and no state is shared between calls.
 */
package com.syravel.welifeshop.domain.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import moon.android.util.DateTimeUtils;

/**
 * 日期工具: 日期文本为 "yyyy-MM-dd", 时间文本为 "yyyy-MM-dd HH:mm:ss"
 */
public class DateTool {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间, 用作请求的 reqTime
     */
    public static String getCurrentTime() {
        return DateTimeUtils.getTimeString();
    }

    public static Date getCurrentDataObj() {
        return new Date();
    }

    /**
     * 今天往后 (正数) 或往前 (负数) days 天的日期
     */
    public static Date getDayByAgoOrAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the month and year, so adding 1 to January 31 gives February
        // 1.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static int getYearByDate(Date date) {
        return getCalendar(date).get(Calendar.YEAR);
    }

    /**
     * 月份从 0 开始 (一月为 0)
     */
    public static int getMonthByDate(Date date) {
        return getCalendar(date).get(Calendar.MONTH);
    }

    public static int getDayByDate(Date date) {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月 (1 到 12) 的天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time of day, so only the year and month decide the
        // result; getDaysByYearMonth(2024, 2) sets month index 1 and returns 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 从 start 到 end 相隔的天数, 只按日历日计算; end 在 start 之前为负数
     */
    public static int daysBetween(Date start, Date end) {
        long startDay = getDayStart(start).getTimeInMillis();
        long endDay = getDayStart(end).getTimeInMillis();
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes, where 23 / 24 would
        // otherwise truncate to 0; 23:59 on one day to 00:01 on the next gives 1.
        return (int) Math.round((endDay - startDay) / (24d * 60 * 60 * 1000));
    }

    /**
     * "yyyy-MM-dd" 文本转为日期, 空文本得到 null
     */
    public static Date StringToDate(String date) throws ParseException {
        // Null or empty text returns null rather than throwing, so callers must check the result.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // parse reads only the leading date, so "2024-05-06 10:00" gives May 6; text that does not
        // start with a date throws ParseException.
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(date);
    }

    /**
     * 日期转为 "yyyy-MM-dd" 文本
     */
    public static String DateToString(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * 秒数 (Unix 时间) 转为 "yyyy-MM-dd HH:mm:ss" 文本
     */
    public static String LongToStringSeconds(long seconds) {
        // Seconds become milliseconds first; 86400 is one day after the epoch, shown in the
        // default time zone.
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    private static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar getDayStart(Date date) {
        Calendar calendar = getCalendar(date);
        // Zeroing the time fields moves the date to midnight, so daysBetween compares calendar
        // days only.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
