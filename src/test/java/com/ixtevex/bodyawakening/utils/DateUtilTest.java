package com.ixtevex.bodyawakening.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.ixtevex.bodyawakening.BodyApplication;
import com.ixtevex.bodyawakening.utils.luban.Luban;
import com.ixtevex.bodyawakening.utils.luban.OnCompressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 业务依赖的规则：到期提醒天数（RoleModel）、课程表的星期与时间换算、图片压缩
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BodyApplication.class)
public class DateUtilTest {

    private static String day(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** RoleModel.getOnScheduleDay：到期日减今天再加 1，isOnSchedule 到 5 为止 */
    @Test
    public void daysLeftCountCalendarDays() {
        String usedAt = day(4, DateUtil.YEAR_MONTH_DAY) + " 08:00:00";
        String usedDay = DateUtil.dateFormatTransformation(usedAt,
                DateUtil.YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, DateUtil.YEAR_MONTH_DAY);
        assertEquals(day(4, DateUtil.YEAR_MONTH_DAY), usedDay);
        assertEquals(4, DateUtil.timeDifferenceDay(usedDay, DateUtil.getSystemTime(),
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        assertEquals(1, DateUtil.timeDifferenceDay("2019-03-01", "2019-02-28",
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        assertEquals(2, DateUtil.timeDifferenceDay("2020-03-01", "2020-02-28",
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        assertEquals(-31, DateUtil.timeDifferenceDay("2019-03-01", "2019-04-01",
                DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY));
        assertEquals("", DateUtil.dateFormatTransformation(null,
                DateUtil.YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, DateUtil.YEAR_MONTH_DAY));
    }

    /** 课程表：周一为 1、周日为 7，本周周一为 date-(week-1)，时间与小时数互换 */
    @Test
    public void timetableWeekAndTimeRules() {
        assertEquals(1, DateUtil.getWeek("2019-05-06"));
        assertEquals(7, DateUtil.getWeek("2019-05-12"));
        assertEquals(0, DateUtil.getWeek(""));
        assertEquals("日", DateUtil.getWeekStr("2019-05-12"));
        assertEquals("一", DateUtil.getWeek(1));
        assertEquals("2019-05-06", DateUtil.getFrontAndRearDate("2019-05-09", -(DateUtil.getWeek("2019-05-09") - 1)));
        assertEquals("2019-02-01", DateUtil.getFrontAndRearDate("2019-01-31", 1));
        assertEquals(9.5f, DateUtil.timeConvertsToNumber("09:30"), 0.0001f);
        assertEquals(9.5f, DateUtil.timeConvertsToNumber("09:30:00"), 0.0001f);
        assertEquals("10:30", DateUtil.numericalConversionToTime(9.5f + 1));
        assertEquals("2019-05", DateUtil.dateFormatTransformation("2019-05-06", DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH));
        List<String> minutes = TimeUtil.getListFormATimetoBtime("05:00", "06:30", 60000);
        assertEquals(91, minutes.size());
        assertEquals("06:30", minutes.get(90));
        assertEquals(3, TimeUtil.getListFormATimetoBtime("05:00", "07:00", 3600000L).size());
    }

    /** Luban：大图压成更小的 JPEG，长边不超过 1280 */
    @Test
    public void lubanWritesSmallerJpeg() throws Exception {
        Bitmap big = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 2000; y += 4) {
            for (int x = 0; x < 3000; x += 4) {
                big.setPixel(x, y, random.nextInt());
            }
        }
        File source = new File(BodyApplication.getInstance().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final List<String> result = new ArrayList<>();
        final Throwable[] error = new Throwable[1];
        Luban.with(BodyApplication.getInstance()).load(source.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<String> fileList) {
                        result.addAll(fileList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        error[0] = e;
                    }
                }).launch();
        for (int i = 0; i < 200 && result.isEmpty() && error[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error[0]);
        assertEquals(1, result.size());
        File out = new File(result.get(0));
        assertTrue(out.length() > 0 && out.length() < source.length());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(2, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(out)) {
            BitmapFactory.decodeStream(new java.io.BufferedInputStream(in), null, options);
        }
        assertNotNull(options.outMimeType);
        assertTrue(Math.max(options.outWidth, options.outHeight) <= 1280);
    }
}
