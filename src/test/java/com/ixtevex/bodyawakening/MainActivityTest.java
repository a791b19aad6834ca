/*
 * Seeds the test server's store with courses and an apply, then drives MainActivity in one long
 * scenario. It checks pixel positions in the grid, dragging a course, the conflict and
 * undetermined lists, tapping an empty cell and switching tabs. A second test recreates the
 * activity and counts the tab fragments. The pixel checks depend on the screen metrics in the
 * class comment.
 */
package com.ixtevex.bodyawakening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.ixtevex.bodyawakening.event.MessageCornerMarkerEvent;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.ui.activity.CurriculumConflictActivity;
import com.ixtevex.bodyawakening.ui.activity.CurriculumSettingActivity;
import com.ixtevex.bodyawakening.ui.activity.SelectMembersActivity;
import com.ixtevex.bodyawakening.ui.activity.UndeterminedCourseActivity;
import com.ixtevex.bodyawakening.ui.fragment.CalendarFragment;
import com.ixtevex.bodyawakening.ui.fragment.MeFragment;
import com.ixtevex.bodyawakening.ui.fragment.MemberFragment;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.view.DragView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 主界面与日程：本周替身里的课落在各自的格子里，拖动一节课（替身上也改了），点开冲突和待定的课，切换标签页。
 * 屏幕取 360dp 宽（与 Phone 相同）：一列一天 90px，一小时 90px，表格从 05:00 起。
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScheduleTestBase {

    /**
     * Gives this class its own phone prefix for the base class to use.
     */
    @Override
    protected String phonePrefix() {
        return "1390808";
    }

    /** 打开 from 刚启动的页面，点它列表的第一行，返回再启动的那一页 */
    static Intent openFirstRow(Activity from, Class<?> expected, int listId) {
        // Takes the intent that from last started and checks its target. It then builds that
        // activity by hand, because Robolectric only records started intents. The list is measured
        // and laid out at 720x1280 so that child 0 exists before it is clicked.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
        RecyclerView rv = list.findViewById(listId);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        rv.getChildAt(0).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void weekCoursesMoveConflictUndeterminedAndTabs() {
        // The two Wednesday courses overlap from 14:30, which produces the conflict block checked
        // below. The Friday course has no times, so it goes to the undetermined row.
        Store.Course moved = course(1, "09:00:00", "10:00:00", 0);
        Store.Course booked = course(2, "14:00:00", "15:30:00", 0);
        course(2, "14:30:00", "15:30:00", 1);
        Store.Course open = course(4, "", "", 1);
        // An apply belonging to this coach. It produces the member badge count of 1.
        Store.Apply apply = new Store.Apply();
        apply.id = server.store.id();
        apply.coach_id = mCoach.id;
        server.store.applies.put(apply.id, apply);
        MainActivity a = launch();

        // 周二 09:00 的课在第 2 列、05:00 下 4 小时处；两个课程申请记在日程角标上，一个会员申请记在会员角标上
        DragView tuesday = null, conflict = null;
        for (DragView v : blocks(a)) {
            // The Tuesday block is the one with no conflict text at x = 90, one 90px column right
            // of Monday.
            if (text(v, R.id.tv_conflict).isEmpty() && v.getLeft() == 90) tuesday = v;
            if (text(v, R.id.tv_conflict).equals("课程\n冲突")) conflict = v;
        }
        // 09:00 is 4 hours after 05:00, and at 90px per hour that gives 360.
        assertEquals(360, tuesday.getTop());
        assertEquals("李四", text(tuesday, R.id.tv_name));
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_apply_number)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_member_number)).getText().toString());
        // 消息数经总线送到日程页右上角
        EventBus.getDefault().post(new MessageCornerMarkerEvent(3));
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_message_number)).getText().toString());

        // 拖到周一 11:00：替身上的课跟着改
        touch(tuesday, -90, 180);
        assertEquals(mMonday.toString(), moved.date);
        assertEquals("11:00:00", moved.start_time);
        assertEquals("12:00:00", moved.end_time);

        // 冲突块盖住周三 14:00–15:30，点开列出两节课，第一行（已安排的）打开那节课
        assertEquals(180, conflict.getLeft());
        assertEquals(810, conflict.getTop());
        // A touch without movement opens the conflict page instead of moving the block.
        touch(conflict, 0, 0);
        Intent setting = openFirstRow(a, CurriculumConflictActivity.class, R.id.rv_processed);
        assertEquals(CurriculumSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(booked.id, ((CurriculumDetailsModel) setting.getSerializableExtra("CurriculumModel")).getId());

        // 周五时间待定的课在上方一行，点开后打开那节课
        RecyclerView undetermined = a.findViewById(R.id.grid_layout).findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_undetermined).getVisibility());
        // Child 4 is the Friday cell, counting Monday as 0.
        assertEquals("李四", text(undetermined.getChildAt(4), R.id.tv_name));
        undetermined.getChildAt(4).performClick();
        setting = openFirstRow(a, UndeterminedCourseActivity.class, R.id.recycler_view);
        assertEquals(open.id, ((CurriculumDetailsModel) setting.getSerializableExtra("CurriculumModel")).getId());

        // 点周四 11:00 那格空白（11:00 的半格从 y=540 起）：开始新建课程，记下日期和开始时间
        tap((View) blocks(a).get(0).getParent(), 300, 560);
        assertEquals(SelectMembersActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mMonday.plusDays(3).toString(), ACache.getInstance().getAsString("Date"));
        assertEquals("11:00", ACache.getInstance().getAsString("startTime"));

        // 标签页：会员、我的、回到日程
        click(a, R.id.rl_member);
        assertTrue(a.mCalendarFragment.isHidden() && a.mMemberFragment.isVisible());
        assertEquals("会员列表", ((TextView) a.findViewById(R.id.toolBar_title)).getText().toString());
        click(a, R.id.rl_me);
        assertTrue(a.mMemberFragment.isHidden() && a.mMeFragment.isVisible());
        // 日期条的格子也叫 rl_calendar，所以直接点底栏的那个
        a.mRlCalendar.performClick();
        settle();
        assertTrue(a.mMeFragment.isHidden() && a.mCalendarFragment.isVisible());
        // Only the calendar tab hides the toolbar. The member tab shows it with its own title, as
        // checked above.
        assertEquals(View.GONE, a.findViewById(R.id.tool_bar).getVisibility());
    }

    /** 主界面被重建（进程恢复等）：沿用恢复的三个标签页，不再叠一份新的；切换标签照常 */
    @Test
    public void recreatedMainKeepsOneFragmentPerTab() {
        // recreate destroys the activity and rebuilds it with saved state, so the FragmentManager
        // restores the tab fragments. The activity has to reuse those fragments rather than add
        // new ones.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle(600);
        c.recreate();
        idle(600);
        MainActivity a = c.get();
        int tabs = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CalendarFragment || f instanceof MemberFragment || f instanceof MeFragment) tabs++;
        // Exactly one Calendar, one Member and one Me fragment. Any duplicate would raise this
        // count.
        assertEquals(3, tabs);
        // 会员页的列表与搜索子页面也沿用恢复的，不叠第二份
        assertEquals(2, a.mMemberFragment.getChildFragmentManager().getFragments().size());
        assertTrue(a.mCalendarFragment.isVisible() && a.mMemberFragment.isHidden() && a.mMeFragment.isHidden());
        click(a, R.id.rl_member);
        assertTrue(a.mCalendarFragment.isHidden() && a.mMemberFragment.isVisible());
        // Destroyed here by hand, because this controller was built without launch and tearDownJob
        // does not track it.
        c.pause().stop().destroy();
    }
}
