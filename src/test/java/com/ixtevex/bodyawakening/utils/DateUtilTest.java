/*
 * Checks DateUtil and TimeUtil conversions under Robolectric with the app's BodyApplication. It
 * covers day differences between dates in the YEAR_MONTH_DAY pattern, weekday numbering from
 * Monday, finding a week's Monday, and converting between clock times and fractional hours.
 * Relative dates come from day(), which reads the current clock, so the four-day expectation holds
 * whatever day the test runs.
 */
package com.ixtevex.bodyawakening.utils;

import com.ixtevex.bodyawakening.BodyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * 业务依赖的规则：到期提醒天数（RoleModel）、课程表的星期与时间换算
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BodyApplication.class)
public class DateUtilTest {

    /**
     * Formats today shifted by offset days in the given pattern; Calendar.add rolls over month and
     * year, so an offset of 4 near the end of a month lands in the next month.
     */
    private static String day(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** RoleModel.getOnScheduleDay：到期日减今天再加 1，isOnSchedule 到 5 为止 */
    @Test
    public void daysLeftCountCalendarDays() {
        // A timestamp four days ahead at 08:00 is cut down to its date, and the difference from
        // the system time is taken on dates only, so the hour does not matter and the result is 4.
        String usedAt = day(4, DateUtil.YEAR_MONTH_DAY) + " 08:00:00";
        String usedDay = DateUtil.dateFormatTransformation(usedAt,
                DateUtil.YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, DateUtil.YEAR_MONTH_DAY);
        assertEquals(day(4, DateUtil.YEAR_MONTH_DAY), usedDay);
        assertEquals(4, DateUtil.timeDifferenceDay(usedDay, DateUtil.getSystemTime(),
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        // The result is the first date minus the second in calendar days: 2019 has no 29 February,
        // giving 1, while 2020 does, giving 2; the reverse order gives a negative count, −31
        // across March.
        assertEquals(1, DateUtil.timeDifferenceDay("2019-03-01", "2019-02-28",
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        assertEquals(2, DateUtil.timeDifferenceDay("2020-03-01", "2020-02-28",
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        assertEquals(-31, DateUtil.timeDifferenceDay("2019-03-01", "2019-04-01",
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        // A null input gives an empty string instead of an exception.
        assertEquals("", DateUtil.dateFormatTransformation(null,
                DateUtil.YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, DateUtil.YEAR_MONTH_DAY));
    }

    /** 课程表：周一为 1、周日为 7，本周周一为 date-(week-1)，时间与小时数互换 */
    @Test
    public void timetableWeekAndTimeRules() {
        // 6 May 2019 was a Monday and 12 May a Sunday, so the numbering runs 1..7 from Monday; an
        // empty date gives 0.
        assertEquals(1, DateUtil.getWeek("2019-05-06"));
        assertEquals(7, DateUtil.getWeek("2019-05-12"));
        assertEquals(0, DateUtil.getWeek(""));
        assertEquals("日", DateUtil.getWeekStr("2019-05-12"));
        assertEquals("一", DateUtil.getWeek(1));
        // 9 May is a Thursday (4), so shifting by −(4 − 1) = −3 days gives that week's Monday, 6
        // May.
        assertEquals("2019-05-06", DateUtil.getFrontAndRearDate("2019-05-09", -(DateUtil.getWeek("2019-05-09") - 1)));
        assertEquals("2019-02-01", DateUtil.getFrontAndRearDate("2019-01-31", 1));
        // Minutes become a fraction of an hour, so 09:30 is 9.5 with or without seconds, and 10.5
        // turns back into 10:30.
        assertEquals(9.5f, DateUtil.timeConvertsToNumber("09:30"), 0.0001f);
        assertEquals(9.5f, DateUtil.timeConvertsToNumber("09:30:00"), 0.0001f);
        assertEquals("10:30", DateUtil.numericalConversionToTime(9.5f + 1));
        assertEquals("2019-05", DateUtil.dateFormatTransformation("2019-05-06", DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH));
        // Both ends are included: 90 one-minute steps from 05:00 to 06:30 give 91 entries ending
        // at 06:30, and hourly steps from 05:00 to 07:00 give 3.
        List<String> minutes = TimeUtil.getListFormATimetoBtime("05:00", "06:30", 60000);
        assertEquals(91, minutes.size());
        assertEquals("06:30", minutes.get(90));
        assertEquals(3, TimeUtil.getListFormATimetoBtime("05:00", "07:00", 3600000L).size());
    }
}
