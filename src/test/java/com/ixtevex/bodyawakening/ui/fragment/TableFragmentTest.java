/*
 * Runs the weekly timetable screen under Robolectric and checks where course blocks land, in
 * pixels, and how they behave. Each test seeds entries with course(day index from mMonday, start,
 * end, flag) and launches MainActivity. It then reads the DragView blocks: the left edge gives the
 * day column, and the top and height give the time. The asserted numbers fit 90 px per day column
 * and 90 px per hour from 05:00, so 10:00 sits at top 450 and a half-hour cell is 45 px. conflicts
 * and block pick blocks out by their conflict label or by their left edge.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.ScheduleTestBase;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.ui.activity.CurriculumSettingActivity;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.view.DragView;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 一周课程表的规则：什么算课程冲突，日程角标数的申请，拖动的课落在哪一格
 */
@RunWith(RobolectricTestRunner.class)
public class TableFragmentTest extends ScheduleTestBase {

    @Override
    protected String phonePrefix() {
        return "1390809";
    }

    /**
     * Keeps only the blocks whose tv_conflict label reads the two-line conflict text; ordinary
     * courses and plain requests are left out.
     */
    static List<DragView> conflicts(MainActivity a) {
        List<DragView> out = new ArrayList<>();
        for (DragView v : blocks(a)) if (text(v, R.id.tv_conflict).equals("课程\n冲突")) out.add(v);
        return out;
    }

    @Test
    public void onlyRequestsOverlappingACourseConflict() {
        // 周一：申请紧接在课后面，只碰到边界；周二：两节已安排的课重叠；周三：两个申请互相重叠又压着一节课
        course(0, "09:00:00", "10:00:00", 0);
        // Monday's flag-1 entry starts exactly where the 09:00–10:00 course ends, so edges that
        // only touch must not count as an overlap.
        course(0, "10:00:00", "11:00:00", 1);
        // Tuesday's two overlapping entries both have flag 0, and the test expects no conflict
        // block for them.
        course(1, "09:00:00", "11:00:00", 0);
        course(1, "10:00:00", "12:00:00", 0);
        // On Wednesday the flag-1 entries overlap each other, and the 10:30 one also overlaps the
        // 11:00–12:00 course, so all three chain into one group.
        course(2, "10:00:00", "11:00:00", 1);
        course(2, "10:30:00", "11:30:00", 1);
        course(2, "11:00:00", "12:00:00", 0);
        MainActivity a = launch();

        // 只有周三一块，合成一组，从 10:00 到 12:00
        List<DragView> conflicts = conflicts(a);
        assertEquals(1, conflicts.size());
        // Left 180 is column 2 at 90 px per day; top 450 is (10 − 5) × 90, and height 180 is the
        // two hours of the merged group, 10:00 to 12:00.
        assertEquals(180, conflicts.get(0).getLeft());
        assertEquals(450, conflicts.get(0).getTop());
        assertEquals(180, conflicts.get(0).getHeight());
    }

    @Test
    public void badgeKeepsTheWeekRequestsAfterPagingAwayAndBack() {
        course(3, "09:00:00", "10:00:00", 1);
        // An entry with empty start and end times still counts toward the badge, which reads 2
        // together with the Thursday entry.
        course(5, "", "", 1);
        MainActivity a = launch();
        TextView badge = a.findViewById(R.id.tv_apply_number);
        assertEquals("2", badge.getText().toString());

        // 一页一页翻到四周后，本周那一页离开（减掉它的申请），再翻回来重新加上
        ViewPager pager = a.findViewById(R.id.mTableViewPager);
        int now = pager.getCurrentItem();
        // Steps i = 1..4 move forward one week at a time and i = 5..8 walk back through now+3,
        // now+2, now+1 and now, settling after each step.
        for (int i = 1; i <= 8; i++) {
            pager.setCurrentItem(i <= 4 ? now + i : now + 8 - i);
            settle();
            // At four weeks away, the expected 0 means this week's two requests have been taken
            // off the badge.
            if (i == 4) assertEquals("0", badge.getText().toString());
        }
        assertEquals("2", badge.getText().toString());
    }

    /** 一周一周快速往后翻：翻到的页课还没送到也不出错，送到后是那一周的课和冲突 */
    @Test
    public void fastPagingShowsEachWeekWithItsConflict() {
        // Day 30 is 4 × 7 + 2, the Wednesday four weeks on, which is why the one conflict is found
        // at left 180 after four pages.
        course(30, "10:00:00", "11:00:00", 1);
        course(30, "10:30:00", "11:30:00", 0);
        MainActivity a = launch();
        ViewPager pager = a.findViewById(R.id.mTableViewPager);
        int now = pager.getCurrentItem();
        // With smoothScroll false the pages are switched back to back with no settling in between,
        // so loads for earlier pages can still be arriving; idle(600) lets them finish.
        for (int i = 1; i <= 4; i++) pager.setCurrentItem(now + i, false);
        idle(600);
        assertEquals(1, conflicts(a).size());
        assertEquals(180, conflicts(a).get(0).getLeft());
    }

    /** 这一周的课取不到（连不上服务器）：加载框关掉，不一直转下去 */
    @Test
    public void failedWeekLoadClosesTheLoadingDialog() throws Exception {
        // ApiManager's static sInstance is cleared before launch and again in finally, so an
        // instance built under the changed base_url is not shared with other tests.
        Field instance = ApiManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        String url = System.getProperty("bodyawakening.base_url");
        int closed;
        // Binding port 0 makes the OS choose a free port; closing the socket at once leaves
        // nothing listening there, so requests to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("bodyawakening.base_url", "http://127.0.0.1:" + closed + "/");
        instance.set(null, null);
        try {
            launch();
            // Every dialog recorded as shown must already be dismissed once launch has returned.
            for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        } finally {
            System.setProperty("bodyawakening.base_url", url);
            instance.set(null, null);
        }
    }

    /** 拖动一节课：对齐到最近的一列和半小时，替身上跟着改；课程申请拖不动，点一下打开它 */
    @Test
    public void draggedCourseSnapsToTheNearestCellAndARequestStaysPut() {
        // The returned Store.Course is read again after the drag, so the assertions see the record
        // as the drag left it.
        Store.Course moved = course(2, "08:30:00", "09:30:00", 0);
        Store.Course request = course(4, "08:30:00", "09:30:00", 1);
        MainActivity a = launch();
        DragView wednesday = block(a, 180), friday = block(a, 360);
        // 315 = (8.5 − 5) × 90, the top for 08:30.
        assertEquals(315, wednesday.getTop());

        // 右移 1.3 列、下移 1.25 个半小时：左边多半在周四那列，上沿最近的是 09:00
        touch(wednesday, 117, 56);
        // Left becomes 180 + 117 = 297, which is 3.3 columns and snaps to column 3 (Thursday, left
        // 270). Top becomes 315 + 56 = 371, nearer 360 (09:00) than 405 (09:30), and the one-hour
        // length carries the end to 10:00.
        assertEquals(mMonday.plusDays(3).toString(), moved.date);
        assertEquals("09:00:00", moved.start_time);
        assertEquals("10:00:00", moved.end_time);
        assertEquals(360, block(a, 270).getTop());

        // The Friday request gets the mirrored drag; it is refused with a toast, and its date and
        // its top of 315 stay as they were.
        touch(friday, -117, 56);
        assertEquals("不可移动", ShadowToast.getTextOfLatestToast());
        assertEquals(mMonday.plusDays(4).toString(), request.date);
        assertEquals(315, block(a, 360).getTop());
        // A touch with no movement acts as a tap and starts CurriculumSettingActivity with the
        // request in the CurriculumModel extra.
        touch(block(a, 360), 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CurriculumSettingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(request.id, ((CurriculumDetailsModel) open.getSerializableExtra("CurriculumModel")).getId());
    }

    /** 点空格子：报的是画在那儿的半小时和那一天（05:00 起）；点一下课就松手，过后不震动 */
    @Test
    public void aTappedCellReportsTheTimeDrawnThereAndATapOnACourseDoesNotVibrate() {
        course(2, "08:30:00", "09:30:00", 0);
        MainActivity a = launch();
        // The grid is the parent view that holds the blocks, so tap coordinates are measured in
        // the same pixels as the block positions.
        View grid = (View) block(a, 180).getParent();
        // x 135 falls in column 1 (90–180), Tuesday; y 20 falls in the first 45 px slot, which is
        // 05:00.
        tap(grid, 135, 20);
        assertEquals("05:00", ACache.getInstance().getAsString("startTime"));
        assertEquals(mMonday.plusDays(1).toString(), ACache.getInstance().getAsString("Date"));
        // y 60 falls in the second slot (45–90), which is 05:30.
        tap(grid, 135, 60);
        assertEquals("05:30", ACache.getInstance().getAsString("startTime"));

        // A touch released without moving, followed by a second of idling, must leave the vibrator
        // at zero milliseconds, so no delayed long-press vibration fires.
        touch(block(a, 180), 0, 0);
        idle(1000);
        assertEquals(0, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /**
     * Returns the first block whose left edge equals the given pixel column, or null if there is
     * none; 180 is Wednesday, 270 Thursday and 360 Friday.
     */
    static DragView block(MainActivity a, int left) {
        for (DragView v : blocks(a)) if (v.getLeft() == left) return v;
        return null;
    }
}
