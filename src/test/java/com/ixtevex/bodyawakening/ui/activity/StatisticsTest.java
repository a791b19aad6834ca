/*
 * Robolectric tests of the monthly course and sales statistics. Each test logs in a new coach and
 * adds one trainer, mLi, straight into the store. Courses and purchases are created through the
 * app's API service with blocking calls, then checked on the course-month, "me", sales-list,
 * month-orders and resume screens. mFirst and mLastOfPrev place data on both sides of the month
 * boundary, so this month's figures can be told apart from last month's.
 */
package com.ixtevex.bodyawakening.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.http.BodyInterface;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.ui.fragment.MeFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 按月的课程统计、卖课统计及某月的订单与卖课安排
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends JobTestBase {
    /**
     * Static counter: the first test logs in as 13915001000 and the next as 13915001001, so each
     * test gets its own coach.
     */
    private static int sCount;
    BodyInterface mApi;
    Store.Trainer mLi;
    /** 本月一日、上月最后一天 */
    final LocalDate mFirst = LocalDate.now().withDayOfMonth(1);
    /**
     * The day before the first of this month is always the last day of the previous month.
     */
    final LocalDate mLastOfPrev = mFirst.minusDays(1);

    @Before
    public void setUp() {
        UserInfoModel user = loginCoach("1391500" + (1000 + sCount++));
        mApi = ApiManager.getInstance().getApiService();
        // The token resolves to the coach id that owns the trainer created below.
        int coachId = server.store.tokens.get(user.getToken());
        mLi = new Store.Trainer();
        mLi.id = server.store.id();
        mLi.coach_id = coachId;
        mLi.name = "Li";
        server.store.trainers.put(mLi.id, mLi);
    }

    /** 经应用的接口排一节课（type 1 私教课，4 卖课沟通，安排类型“体测”、备注“体测一次”），done 时再销课 */
    void course(LocalDate day, String type, boolean done) {
        // Creates the course for mLi on the given day with remark "体测一次" and arrangement type
        // "体测". With done set, it completes every course of mLi dated that day, not only the new
        // one.
        mApi.createCurriculum(type, day.toString(), "09:00", "10:00", new ArrayList<>(), mLi.id + "", new ArrayList<>(),
                "", "", "体测一次", 0, "体测", "", "沟通续课", "").blockingFirst();
        if (!done) return;
        for (Store.Course c : server.store.courses.values()) {
            if (c.trainer_id == mLi.id && c.date.equals(day.toString())) mApi.completeCourse(c.id + "").blockingFirst();
        }
    }

    void buy(LocalDate day, float price, int hours, int initial) {
        // Records a purchase for mLi on the given day: price per class, class hours and the
        // initial flag.
        mApi.addLessonRecordDetails(mLi.id + "", day.toString(), price, hours, 1, initial, 1, "").blockingFirst();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void monthFiguresAndOrders() throws Exception {
        // This month gets one completed and one open private course plus one type-4 sales course;
        // the previous month gets one completed private course.
        course(mFirst, "1", true);
        course(mFirst.plusDays(1), "1", false);
        course(mFirst.plusDays(2), "4", false);
        course(mLastOfPrev, "1", true);
        // This month: 200×10 = 2000 plus 150.5×2 = 301, so 2301 from two purchases, one initial;
        // last month: 100×5 = 500.
        buy(mFirst, 200, 10, 1);
        buy(mFirst.plusDays(3), 150.5f, 2, 0);
        buy(mLastOfPrev, 100, 5, 1);
        String month = mFirst.toString().substring(0, 7), prev = mLastOfPrev.toString().substring(0, 7);

        CourseDetailsMonthActivity courses = Robolectric.buildActivity(CourseDetailsMonthActivity.class,
                new Intent().putExtra("month", month)).setup().visible().get();
        settle();
        assertEquals("1", text(courses.findViewById(R.id.tv_setting_complete_courses)));
        // Two arranged courses means the type-4 sales course is not counted with the private ones.
        assertEquals("2", text(courses.findViewById(R.id.tv_arranged_courses)));
        assertEquals("18", text(courses.findViewById(R.id.tv_setting_residual_curriculum)));
        // 换到上月
        courses.getToolBarTitle().performClick();
        settle();
        RecyclerView months = courses.popupWindow.getContentView().findViewById(R.id.recycler_view);
        months.getChildAt(1).performClick();
        settle();
        assertEquals(prev, text(courses.getToolBarTitle()));
        assertEquals("1", text(courses.findViewById(R.id.tv_setting_complete_courses)));
        assertEquals("1", text(courses.findViewById(R.id.tv_arranged_courses)));

        // “我”页：本月卖课与近六个月合计（点主界面的“我的”标签）
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rl_me);
        settle();
        View me = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = ((MeFragment) f).getView();
        assertEquals("本月卖课 2 次", text(me.findViewById(R.id.tv_extension_number)));
        // 2301 this month; the six-month total adds last month's 500 to give 2801.
        assertEquals("金额 2301 元", text(me.findViewById(R.id.tv_total_money)));
        assertEquals("近六个月卖课共2801元", text(me.findViewById(R.id.tv_tip)));
        assertEquals(mFirst.getMonthValue() + "月已完成 1 节", text(me.findViewById(R.id.tv_complete_courses_month)));

        LessonDetailsActivity sales = Robolectric.buildActivity(LessonDetailsActivity.class).setup().visible().get();
        settle();
        RecyclerView list = sales.findViewById(R.id.recycler_view);
        // Row 0 is this month and row 1 is last month.
        View thisMonth = list.getChildAt(0), lastMonth = list.getChildAt(1);
        assertEquals(month.replace("-", "."), text(thisMonth.findViewById(R.id.tv_date)));
        assertEquals("2301", text(thisMonth.findViewById(R.id.tv_total_sum)));
        assertEquals("2", text(thisMonth.findViewById(R.id.tv_extension_number)));
        // Of this month's two purchases only one was made with initial 1, and one new member is
        // shown.
        assertEquals("1", text(thisMonth.findViewById(R.id.tv_new_member)));
        assertEquals("500", text(lastMonth.findViewById(R.id.tv_total_sum)));
        thisMonth.performClick();
        Intent open = shadowOf(sales).getNextStartedActivity();
        LessonDetailsMonthActivity orders = Robolectric.buildActivity(LessonDetailsMonthActivity.class, open).setup().visible().get();
        settle();
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first order row is the 200×10 purchase.
        assertEquals("2000.0", text(rows.getChildAt(0).findViewById(R.id.tv_total_price)));
        rows.getChildAt(0).performClick();
        Intent record = shadowOf(orders).getNextStartedActivity();
        assertEquals(DetailsOfSalesRecordActivity.class.getName(), record.getComponent().getClassName());
        // The SalesRecordId extra is the purchase's id in the store, and the member id travels
        // with it.
        Store.BuyClass first = server.store.buyClasses.get(Integer.parseInt(record.getStringExtra("SalesRecordId")));
        assertEquals(mLi.id, first.trainer_id);
        assertEquals(mLi.id + "", record.getStringExtra("MemberId"));
        // 卖课安排：本月的沟通课
        ((CommonTabLayout) orders.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("体测", text(rows.getChildAt(0).findViewById(R.id.tv_curriculum_count)));
        assertEquals("体测一次", text(rows.getChildAt(0).findViewById(R.id.tv_remarks)));
    }

    /** 简历页“优于全国X%的教练”：与替身里的其他教练比本月的排课、服务会员、课程点赞 */
    @Test
    public void resumeComparesThisMonthWithOtherCoaches() {
        // This coach has two courses this month for one member, each with one like.
        course(mFirst, "1", false);
        course(mFirst.plusDays(1), "1", false);
        for (Store.Course c : server.store.courses.values()) if (c.trainer_id == mLi.id) c.like_number = 1;
        // 只留另两位教练：一位本月没有课，一位本月给一个会员排了一节
        Map<Integer, Store.Coach> all = new LinkedHashMap<>(server.store.coaches);
        server.store.coaches.keySet().retainAll(Collections.singleton(mLi.coach_id));
        Store.Coach idle = new Store.Coach(), busy = new Store.Coach();
        idle.id = server.store.id();
        busy.id = server.store.id();
        server.store.coaches.put(idle.id, idle);
        server.store.coaches.put(busy.id, busy);
        Store.Course c = new Store.Course();
        c.id = server.store.id();
        c.coach_id = busy.id;
        // A fresh store id, so the busy coach serves one member other than mLi.
        c.trainer_id = server.store.id();
        c.date = mFirst.toString();
        server.store.courses.put(c.id, c);
        try {
            ResumeActivity resume = launch(ResumeActivity.class, null);
            settle();
            // Two courses beat both zero and one, and two likes beat both others, so 100% is
            // shown.
            assertEquals("优于全国100%的教练", text(resume.findViewById(R.id.tv_be_better_than_class)));
            assertEquals("优于全国100%的教练", text(resume.findViewById(R.id.tv_be_better_than_like)));
            // 服务会员一样多的教练不算：50% 不显示
            assertEquals(View.GONE, resume.findViewById(R.id.tv_be_better_than_service).getVisibility());
        } finally {
            server.store.coaches.putAll(all);
        }
    }

    /** 课程统计页：没有会员时各表为空（不画进度条），有会员时列出全部会员、计划课多的在前 */
    @Test
    public void courseListsShowEveryMemberMostFirst() {
        // Removing mLi leaves the coach with no trainers, so the course list must be empty.
        server.store.trainers.remove(mLi.id);
        String month = mFirst.toString().substring(0, 7);
        CourseDetailsMonthActivity empty = launch(CourseDetailsMonthActivity.class, new Intent().putExtra("month", month));
        settle();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        server.store.trainers.put(mLi.id, mLi);
        Store.Trainer wang = new Store.Trainer();
        wang.id = server.store.id();
        wang.coach_id = mLi.coach_id;
        wang.name = "Wang";
        server.store.trainers.put(wang.id, wang);
        // Only mLi gets a course, so mLi must come first with 1 and the second trainer follows
        // with 0.
        course(mFirst, "1", false);
        CourseDetailsMonthActivity courses = Robolectric.buildActivity(CourseDetailsMonthActivity.class,
                new Intent().putExtra("month", month)).setup().visible().get();
        settle();
        click(courses, R.id.tv_complete_courses);
        RecyclerView rows = courses.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Li", text(rows.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("1", text(rows.getChildAt(0).findViewById(R.id.tv_pb_two_value)));
        assertEquals("0", text(rows.getChildAt(1).findViewById(R.id.tv_pb_two_value)));
    }
}
