package com.ixtevex.bodyawakening.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixtevex.bodyawakening.model.MemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** 字母索引栏：触点落在哪个字母，回调该字母和列表中这一组的位置（没有这一组为 -1），抬起时结束 */
@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private final List<String> mCalls = new ArrayList<>();

    @Test
    public void touchedLetterGivesItsGroupPosition() {
        SideBar sideBar = new SideBar(RuntimeEnvironment.getApplication(), null);
        // 27 个字母（A–Z、#），每个 10 像素高
        sideBar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        sideBar.layout(0, 0, 30, 270);
        List<MemberModel> groups = new ArrayList<>();
        for (String name : new String[]{"A", "C", "#"}) {
            MemberModel model = new MemberModel();
            model.setGroupName(name);
            groups.add(model);
        }
        sideBar.setTags(groups);
        sideBar.setOnSideBarTouchListener(new SideBar.OnSideBarTouchListener() {
            @Override
            public void onTouch(String tag, int position) {
                mCalls.add(tag + position);
            }

            @Override
            public void onTouchEnd() {
                mCalls.add("end");
            }
        });

        touch(sideBar, MotionEvent.ACTION_DOWN, 25);  // C
        touch(sideBar, MotionEvent.ACTION_MOVE, 28);  // 仍是 C，不重复回调
        touch(sideBar, MotionEvent.ACTION_MOVE, 15);  // B，没有这一组
        touch(sideBar, MotionEvent.ACTION_MOVE, -40); // 超出上边按 A
        touch(sideBar, MotionEvent.ACTION_MOVE, 500); // 超出下边按 #
        touch(sideBar, MotionEvent.ACTION_UP, 500);

        assertEquals(Arrays.asList("C1", "B-1", "A0", "#2", "end"), mCalls);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
