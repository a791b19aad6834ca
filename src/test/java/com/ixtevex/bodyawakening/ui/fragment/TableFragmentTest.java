package com.ixtevex.bodyawakening.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.ScheduleTestBase;
import com.ixtevex.bodyawakening.view.DragView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 一周课程表的规则：什么算课程冲突，日程角标数的申请
 */
@RunWith(RobolectricTestRunner.class)
public class TableFragmentTest extends ScheduleTestBase {

    @Override
    protected String phonePrefix() {
        return "1390809";
    }

    static List<DragView> conflicts(MainActivity a) {
        List<DragView> out = new ArrayList<>();
        for (DragView v : blocks(a)) if (text(v, R.id.tv_conflict).equals("课程\n冲突")) out.add(v);
        return out;
    }

    @Test
    public void onlyRequestsOverlappingACourseConflict() {
        // 周一：申请紧接在课后面，只碰到边界；周二：两节已安排的课重叠；周三：两个申请互相重叠又压着一节课
        course(0, "09:00:00", "10:00:00", 0);
        course(0, "10:00:00", "11:00:00", 1);
        course(1, "09:00:00", "11:00:00", 0);
        course(1, "10:00:00", "12:00:00", 0);
        course(2, "10:00:00", "11:00:00", 1);
        course(2, "10:30:00", "11:30:00", 1);
        course(2, "11:00:00", "12:00:00", 0);
        MainActivity a = launch();

        // 只有周三一块，合成一组，从 10:00 到 12:00
        List<DragView> conflicts = conflicts(a);
        assertEquals(1, conflicts.size());
        assertEquals(180, conflicts.get(0).getLeft());
        assertEquals(450, conflicts.get(0).getTop());
        assertEquals(180, conflicts.get(0).getHeight());
    }

    @Test
    public void badgeKeepsTheWeekRequestsAfterPagingAwayAndBack() {
        course(3, "09:00:00", "10:00:00", 1);
        course(5, "", "", 1);
        MainActivity a = launch();
        TextView badge = a.findViewById(R.id.tv_apply_number);
        assertEquals("2", badge.getText().toString());

        // 一页一页翻到四周后，本周那一页离开（减掉它的申请），再翻回来重新加上
        ViewPager pager = a.findViewById(R.id.mTableViewPager);
        int now = pager.getCurrentItem();
        for (int i = 1; i <= 8; i++) {
            pager.setCurrentItem(i <= 4 ? now + i : now + 8 - i);
            settle();
            if (i == 4) assertEquals("0", badge.getText().toString());
        }
        assertEquals("2", badge.getText().toString());
    }
}
