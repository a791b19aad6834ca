/*
 * Builds the shared fixture for schedule tests and the gestures they use on the weekly grid.
 * Before each test it logs in a new coach, gives it a name, marks it initialized and adds one
 * trainer under it. A test then calls course to put entries for the current week straight into the
 * server's store, calls launch to start MainActivity, and uses blocks to find the DragViews in the
 * grid page the ViewPager is showing. tap and touch send synthetic touch events to those views and
 * settle afterwards.
 */
package com.ixtevex.bodyawakening;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevex.bodyawakening.adapter.CommonTabPagerAdapter;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.view.DragView;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * 日程各项测试的共同部分：每个测试一个新教练（名字已设）和会员李四，课直接放进替身，启动主界面，
 * 找当前这一周表格里的课、像手指那样按它。屏幕取 360dp 宽（与 Phone 相同）：一列一天 90px，一小时 90px，表格从 05:00 起。
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ScheduleTestBase extends JobTestBase {
    /**
     * Static, so every subclass shares it; each setUp takes the next value, giving login numbers
     * such as prefix + "1000", then prefix + "1001".
     */
    private static int sCount;
    /** 各测试类电话号码不同的一段 */
    protected abstract String phonePrefix();

    protected Store.Coach mCoach;
    protected Store.Trainer mLi;
    /**
     * with(DayOfWeek.MONDAY) stays inside the ISO Monday–Sunday week, so a Thursday or a Sunday
     * both map back to that week's Monday.
     */
    protected LocalDate mMonday = LocalDate.now().with(DayOfWeek.MONDAY);

    @Before
    public void setUp() {
        UserInfoModel user = loginCoach(phonePrefix() + (1000 + sCount++));
        // The store maps the session token to the coach id, and that id is the key into the
        // coaches map.
        mCoach = server.store.coaches.get(server.store.tokens.get(user.getToken()));
        mCoach.name = "王教练";
        mCoach.initialized = true;
        mLi = new Store.Trainer();
        mLi.id = server.store.id();
        mLi.coach_id = mCoach.id;
        mLi.name = "李四";
        // The trainer is linked by coach_id and stored under its own id, so any course made by
        // course(...) can point at it.
        server.store.trainers.put(mLi.id, mLi);
    }

    /** 替身里的一节课：本周第 day 天（0 周一），start 为空即时间待定 */
    protected Store.Course course(int day, String start, String end, int draft) {
        Store.Course c = new Store.Course();
        c.id = server.store.id();
        c.coach_id = mCoach.id;
        c.trainer_id = mLi.id;
        // Stored as an ISO date string, e.g. day 2 is mMonday plus two days, the Wednesday of this
        // week.
        c.date = mMonday.plusDays(day).toString();
        c.start_time = start;
        c.end_time = end;
        c.draft = draft;
        server.store.courses.put(c.id, c);
        return c;
    }

    public static MainActivity launch() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending work and then advances the main looper clock 600 ms, so delayed work queued
        // while the activity started can run before the test looks at views.
        idle(600);
        return a;
    }

    public static void idle(long ms) {
        // Pending work is settled before the looper clock moves ahead.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 日程页当前这一周表格里的课（含冲突块） */
    public static List<DragView> blocks(Activity a) {
        ViewPager pager = a.findViewById(R.id.mTableViewPager);
        // Takes the fragment at the pager's current index from the adapter's own list; its view
        // must already exist, or getView() returns null.
        ViewGroup grid = ((CommonTabPagerAdapter) pager.getAdapter()).getFragmentList().get(pager.getCurrentItem()).getView().findViewById(R.id.MyGrid);
        List<DragView> out = new ArrayList<>();
        // Only DragView children are kept, in child order; any other view in the grid is skipped.
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i) instanceof DragView) out.add((DragView) grid.getChildAt(i));
        return out;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 手指点在 v 里的 (x, y)；点之前 v 已画在屏幕上（表格的格宽在绘制时算出） */
    public static void tap(View v, float x, float y) {
        // Bitmap.createBitmap throws on a zero width or height, so v must already be laid out;
        // drawing it is what makes the grid compute its cell width before the touch.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // DOWN and UP land on the same point 100 ms apart, which the view treats as a short press
        // and not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** 手指在课上按下，长按后移动 (dx, dy) 再抬起；dx、dy 都为 0 时是一次点按 */
    public static void touch(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // The press always starts at (10, 10) inside the view, and any offsets are added to that
        // point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        if (dx != 0 || dy != 0) {
            // Waiting 700 ms before the move is longer than the platform's default long-press
            // timeout, so the move happens after a long press; a plain press skips both the wait
            // and the move.
            idle(700);
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        }
        // The finger lifts where the move ended, so with dx = dy = 0 this is DOWN then UP at (10,
        // 10).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
        settle();
    }
}
