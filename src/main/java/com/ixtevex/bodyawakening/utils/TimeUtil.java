/*
 * Helpers on "HH:mm" times: a stepped list between two times, the two-digit hour of a millisecond
 * time, and a weekday lookup passed on to DateUtil.
 */
package com.ixtevex.bodyawakening.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间都是 "HH:mm" 格式
 */
public class TimeUtil {

    /**
     * 从 begin 到 end（含两端）每隔 step 毫秒取一个 "HH:mm"，如 ("05:00", "06:00", 1800000) 得 05:00、05:30、06:00
     */
    public static ArrayList<String> getListFormATimetoBtime(String begin, String end, long step) {
        ArrayList<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(DateUtil.HOUR_MINUTE, Locale.getDefault());
        try {
            // Both times parse onto the same base day, so only the clock part counts; an end
            // earlier than begin gives an empty list, so a range cannot cross midnight.
            long start = format.parse(begin).getTime();
            long stop = format.parse(end).getTime();
            // A step of 0 or less ends the loop at once.
            for (long t = start; t <= stop && step > 0; t += step) {
                list.add(format.format(new Date(t)));
            }
        } catch (ParseException | NullPointerException e) {
            // A null or unparsable time also leaves the list empty.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 毫秒时间的小时，两位，如 "09"
     */
    public static String getTimeHH(long millis) {
        // Uses the device's default time zone.
        return new SimpleDateFormat("HH", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * YEAR_MONTH_DAY 日期是星期几，1 周一 … 7 周日
     */
    public static int getWeek(String date) {
        return DateUtil.getWeek(date);
    }
}
