/*
 * Converts date and time strings between patterns and derives weekdays, day offsets and day
 * differences. Every parsing method goes through parse, which is strict and returns null on bad
 * input, and each caller turns that null into its own neutral result: an empty string, 0, null or
 * false. Parsing and formatting use the device's default locale.
 */
package com.ixtevex.bodyawakening.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。日期按给定格式解析和输出；星期 1 是周一，7 是周日。
 */
public class DateUtil {
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String YEAR_MONTH_DAY = "yyyy-MM-dd";
    public static final String YEAR_MONTH = "yyyy-MM";
    public static final String HOUR_MINUTE_SECOND = "HH:mm:ss";
    public static final String HOUR_MINUTE = "HH:mm";
    public static final String MONTH = "MM";
    public static final String DAY = "dd";

    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    /**
     * 按 pattern 解析，空串或格式不符返回 null
     */
    private static Date parse(String date, String pattern) {
        if (date == null || date.length() == 0) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict parsing rejects out-of-range fields, such as day 30 in month 02, instead of
            // rolling them into the next month.
            format.setLenient(false);
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 日期格式转换，如 ("2019-05-06", YEAR_MONTH_DAY, DAY) 得 "06"；解析失败返回 ""
     */
    public static String dateFormatTransformation(String date, String fromPattern, String toPattern) {
        Date d = parse(date, fromPattern);
        return d == null ? "" : format(d, toPattern);
    }

    /**
     * 当前日期，YEAR_MONTH_DAY 格式
     */
    public static String getSystemTime() {
        return getSystemTime(YEAR_MONTH_DAY);
    }

    public static String getSystemTime(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * YEAR_MONTH_DAY 日期加减 day 天，如 ("2019-01-31", 1) 得 "2019-02-01"
     */
    public static String getFrontAndRearDate(String date, int day) {
        Date d = parse(date, YEAR_MONTH_DAY);
        if (d == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(calendar.getTime(), YEAR_MONTH_DAY);
    }

    /**
     * YEAR_MONTH_DAY 日期是星期几：1 周一 … 7 周日；无法解析返回 0
     */
    public static int getWeek(String date) {
        Date d = parse(date, YEAR_MONTH_DAY);
        if (d == null) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar numbers Sunday 1 through Saturday 7; subtracting 1 makes Monday 1, and Sunday's
        // 0 becomes 7.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return week == 0 ? 7 : week;
    }

    /**
     * 星期数字转中文：1 得 "一" … 7 得 "日"，接在 "周" 后面显示；范围外返回 ""
     */
    public static String getWeek(int week) {
        return week >= 1 && week <= 7 ? WEEK_NAMES[week - 1] : "";
    }

    /**
     * YEAR_MONTH_DAY 日期的中文星期，如 "一"
     */
    public static String getWeekStr(String date) {
        // An unparseable date gives week 0, which maps to an empty string.
        return getWeek(getWeek(date));
    }

    /**
     * 按 pattern 解析的时间是否晚于现在；空或无法解析返回 false。
     * 只有日期的格式取当天零点，所以今天的日期不算大于今天。
     */
    public static boolean isGreaterThanToday(String date, String pattern) {
        Date d = parse(date, pattern);
        // Compares with the current instant, not the start of today, so with a pattern that holds
        // a time, a moment later today counts as greater.
        return d != null && d.getTime() > System.currentTimeMillis();
    }

    /**
     * "HH:mm" 或 "HH:mm:ss" 转小时数，如 "09:30" 得 9.5；无法解析返回 0
     */
    public static float timeConvertsToNumber(String time) {
        if (time == null) return 0;
        // Example: "09:30:36" gives 9 + 30/60 + 36/3600 = 9.51; an empty string or a non-digit
        // part throws NumberFormatException and gives 0.
        String[] parts = time.trim().split(":");
        try {
            float number = Integer.parseInt(parts[0]);
            if (parts.length > 1) number += Integer.parseInt(parts[1]) / 60f;
            if (parts.length > 2) number += Integer.parseInt(parts[2]) / 3600f;
            return number;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 小时数转 "HH:mm"，如 9.5 得 "09:30"
     */
    public static String numericalConversionToTime(float number) {
        // Rounds to the nearest minute: 9.51 h is 570.6 min, rounded to 571, giving "09:31"; 24 h
        // or more gives hours above 23, e.g. 25.0 gives "25:00".
        int minutes = Math.round(number * 60);
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * YEAR_MONTH_DAY 日期转 Date，供日期选择器定位；无法解析返回 null
     */
    public static Date stringConvertsToDate(String date) {
        return parse(date, YEAR_MONTH_DAY);
    }

    /**
     * date1 比 date2 晚几天（按日历日，不看时分秒），早则为负；无法解析返回 0
     */
    public static int timeDifferenceDay(String date1, String date2, String pattern1, String pattern2) {
        Date d1 = parse(date1, pattern1);
        Date d2 = parse(date2, pattern2);
        if (d1 == null || d2 == null) return 0;
        // Comparing local day numbers ignores the time of day: 23:50 and 00:10 of the next day
        // differ by 1, while 00:10 and 23:50 of the same day differ by 0.
        return (int) (dayNumber(d1) - dayNumber(d2));
    }

    /**
     * 当天在本地时区下的日序号（自 1970-01-01 起的天数）
     */
    private static long dayNumber(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding the zone and daylight offsets turns UTC milliseconds into local wall-clock
        // milliseconds, so times on the same local day fall in one 24-hour block; floorDiv keeps
        // times before 1970 on the right day instead of rounding toward zero.
        long local = date.getTime() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }
}
