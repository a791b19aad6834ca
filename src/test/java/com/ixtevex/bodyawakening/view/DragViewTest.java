package com.ixtevex.bodyawakening.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ixtevex.bodyawakening.BodyApplication;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.CurriculumViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 一节课在周表格上的位置：按日期和时间落格，拖动后对齐到最近的列与半小时，申请不能拖动。
 * 表格 700×720：一列 100px，半小时 20px，从 05:00 起。
 */
@RunWith(RobolectricTestRunner.class)
public class DragViewTest {
    final List<CurriculumViewModel> mChanged = new ArrayList<>();
    final List<CurriculumDetailsModel> mOpened = new ArrayList<>();

    /** 2026-12-16 是周三；一小时高 40px 的课 */
    DragView place(String json) {
        BodyApplication.GRIDVIEW_WIDTH = 700;
        BodyApplication.GRIDVIEW_HEIGHT = 720;
        FrameLayout grid = new FrameLayout(Robolectric.setupActivity(android.app.Activity.class));
        DragView v = new DragView(grid.getContext());
        grid.addView(v);
        v.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        v.setOnDataChangListener(new DragView.OnDataChangeListener() {
            @Override
            public void dataChange(CurriculumViewModel model) {
                mChanged.add(model);
            }

            @Override
            public void dataAdd(CurriculumViewModel model) {
            }
        });
        v.setOnItemClickListener(new DragView.OnItemClickListener() {
            @Override
            public void onItemClick(List<CurriculumDetailsModel> models) {
            }

            @Override
            public void onItemClick(CurriculumDetailsModel model) {
                mOpened.add(model);
            }
        });
        v.setCurriculumModel(new Gson().fromJson(json, CurriculumDetailsModel.class));
        return v;
    }

    /** 按下，长按 0.7 秒后移动 (dx, dy)，抬起 */
    static void drag(DragView v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    @Test
    public void courseLandsOnItsDayAndHalfHourAndSnapsToTheNearestCellWhenDragged() {
        DragView v = place("{id:7,date:'2026-12-16',start_time:'08:30:00',end_time:'09:30:00',draft:0,complete_at:'0000-00-00 00:00:00'}");
        assertEquals(200, v.getLeft());
        assertEquals(140, v.getTop());

        // 右移 1.3 列、下移 1.25 个半小时：左边多半还在周四那列，上沿落在 09:00 那格的开头附近
        drag(v, 130, 25);
        assertEquals(300, v.getLeft());
        assertEquals(160, v.getTop());
        CurriculumViewModel moved = mChanged.get(0);
        assertEquals("2026-12-17", moved.getDate());
        assertEquals("09:00", moved.getStartTime());
        assertEquals("10:00", moved.getEndTime());
    }

    @Test
    public void requestStaysPutAndATapOpensIt() {
        DragView v = place("{id:8,date:'2026-12-16',start_time:'08:30:00',end_time:'09:30:00',draft:1,complete_at:'0000-00-00 00:00:00'}");
        drag(v, 130, 25);
        assertEquals(200, v.getLeft());
        assertTrue(mChanged.isEmpty());
        assertEquals("不可移动", ShadowToast.getTextOfLatestToast());

        drag(v, 0, 0);
        assertEquals(8, mOpened.get(0).getId());
    }
}
