/*
 * Covers scheduling through CurriculumSettingActivity and the pages it opens: picking a member,
 * weekly repeats, form checks, course types, comments and likes, exercise programs with muscle
 * regions, accepting or refusing applied courses, and daily invitations. Each test starts with a
 * new coach and one trainer, and the coach profile and course types are cached as MeFragment
 * caches them. The form reads its date and start time from ACache, so tests put those in first;
 * newForm opens a blank form and openCourse opens an existing course fetched from the
 * weekly-courses API. Child pages are built from the intents the form started, and their results
 * are handed back with receiveResult; outcomes are checked on the courses in the store with this
 * coach's id.
 */
package com.ixtevex.bodyawakening.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.DateUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 选会员排课，课程出现在课表（周课程接口）和后端替身里；再修改、删除
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobTest extends JobTestBase {
    /**
     * Counter that gives each test a different phone number.
     */
    private static int sCount;
    private Store.Coach mCoach;
    private Store.Trainer mTrainer;

    @Before
    public void setUp() throws Exception {
        UserInfoModel user = loginCoach("1390009" + (1000 + sCount++));
        mCoach = server.store.coaches.get(server.store.tokens.get(user.getToken()));
        mTrainer = new Store.Trainer();
        mTrainer.id = server.store.id();
        mTrainer.coach_id = mCoach.id;
        mTrainer.name = "张三";
        server.store.trainers.put(mTrainer.id, mTrainer);
        // 与 MeFragment 一样把教练资料、课程类型放进缓存
        JSONObject data = new JSONObject(ApiManager.getInstance().getApiService().getUserInfo().blockingFirst().string()).getJSONObject("data");
        ACache.getInstance().put("curriculumType", data.optString("course_type"));
        ACache.getInstance().put("CoachId", new com.google.gson.Gson().fromJson(data.toString(), CoachInfoModel.class));
    }

    /** 像人一样点：视图得在屏幕上显示着 */
    private static void tap(Activity activity, int id) {
        // Fails when any ancestor hides the view, so a test cannot tap a control the user could
        // not see.
        assertTrue("not shown", activity.findViewById(id).isShown());
        click(activity, id);
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Width is exactly 1080 and height at most 1920, then the view is laid out at 1080×1920,
        // so rows get bound; findViewHolderForAdapterPosition returns null for a row that was
        // never bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private List<Store.Course> courses() {
        List<Store.Course> out = new ArrayList<>();
        // Only this coach's courses, in the store map's iteration order.
        for (Store.Course c : server.store.courses.values()) if (c.coach_id == mCoach.id) out.add(c);
        return out;
    }

    @Test
    public void createEditDeleteForMember() throws Exception {
        String today = DateUtil.getSystemTime();
        // The form takes its date and start time from these cache entries.
        ACache.getInstance().put("Date", today);
        ACache.getInstance().put("startTime", "09:00");
        SelectMembersActivity select = Robolectric.buildActivity(SelectMembersActivity.class,
                new Intent().putExtra("ActivityName", 1)).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // More than one item is needed because the member row sits in the group at position 1.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // 分组里的会员行
        clickRow(list, 1);
        // The group row holds its own nested list of members.
        RecyclerView members = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        clickRow(members, 0);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(CurriculumSettingActivity.class.getName(), next.getComponent().getClassName());
        CurriculumSettingActivity form = Robolectric.buildActivity(CurriculumSettingActivity.class, next).setup().get();
        settle();
        // 带箭头的一行只显示右边那个输入框
        assertEquals("09:00", form.mIrlStartTime.getRightText());
        assertEquals(View.GONE, form.mIrlStartTime.findViewById(R.id.et_align_Parent_text).getVisibility());
        tap(form, R.id.tv_add_arrange);
        waitFor(() -> courses().size() == 1);
        Store.Course c = courses().get(0);
        assertEquals(mTrainer.id, c.trainer_id);
        // Saved times carry seconds, so "09:00" becomes "09:00:00".
        assertEquals("09:00:00", c.start_time);
        // 课表按周取课
        CurriculumModel week = ApiManager.getInstance().getApiService().getWeeklyCourses(today).blockingFirst();
        assertEquals(1, week.getData().size());
        // 不发通知 -> 关闭
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_notice).performClick();
        settle();
        assertTrue(form.isFinishing());
        // 最近排课的会员存进 Room，再进选会员页时读出来
        SelectMembersActivity again = Robolectric.buildActivity(SelectMembersActivity.class).setup().get();
        // The member just scheduled is read back as the first recent entry.
        assertEquals("张三", ((MemberModel.DataBean) again.mRecentArrangementsAdapter.getData().get(0)).getName());

        // 从课表点开修改
        CurriculumDetailsModel model = week.getData().get(0);
        // Mode 4 opens an existing course from its model, as the timetable does.
        CurriculumSettingActivity edit = Robolectric.buildActivity(CurriculumSettingActivity.class,
                new Intent().putExtra("ActivityName", 4).putExtra("CurriculumModel", model)).setup().get();
        settle();
        ((EditText) edit.findViewById(R.id.et_remark)).setText("练腿");
        tap(edit, R.id.tv_save);
        waitFor(() -> "练腿".equals(courses().get(0).comment));
        // Closes the dialog shown after the save, without choosing.
        ShadowDialog.getLatestDialog().dismiss();
        settle();

        // The course is fetched again so the form gets the edited version.
        CurriculumSettingActivity del = Robolectric.buildActivity(CurriculumSettingActivity.class,
                new Intent().putExtra("ActivityName", 4).putExtra("CurriculumModel",
                        ApiManager.getInstance().getApiService().getWeeklyCourses(today).blockingFirst().getData().get(0))).setup().get();
        settle();
        tap(del, R.id.tv_delete_courses);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> courses().isEmpty());
        assertTrue(del.isFinishing());
    }

    /** 以界面的方式开表单（会员 张三），日期、开始时间像课表点空格那样放进缓存 */
    private CurriculumSettingActivity newForm(String date) {
        ACache.getInstance().put("Date", date);
        ACache.getInstance().put("startTime", "10:00");
        // The member is built with Gson from just an id and a name, then passed as a Parcelable.
        MemberModel.DataBean member = new com.google.gson.Gson().fromJson(
                "{\"id\":" + mTrainer.id + ",\"name\":\"张三\"}", MemberModel.DataBean.class);
        CurriculumSettingActivity form = Robolectric.buildActivity(CurriculumSettingActivity.class, new Intent()
                .putExtra("ActivityName", 3).putExtra("MemberModel", (android.os.Parcelable) member)).setup().get();
        settle();
        return form;
    }

    /** 从课表（周课程接口）取某天的课，按课表点开课程的方式打开 */
    private CurriculumSettingActivity openCourse(String date) {
        return openCourse(date, 4);
    }

    /**
     * Fetches the week containing date and opens the first course on exactly that date, in the
     * given mode; fails if the week has no course that day.
     */
    private CurriculumSettingActivity openCourse(String date, int mode) {
        for (CurriculumDetailsModel m : ApiManager.getInstance().getApiService().getWeeklyCourses(date).blockingFirst().getData()) {
            if (m.getDate().equals(date)) {
                CurriculumSettingActivity a = Robolectric.buildActivity(CurriculumSettingActivity.class,
                        new Intent().putExtra("ActivityName", mode).putExtra("CurriculumModel", m)).setup().get();
                settle();
                return a;
            }
        }
        throw new AssertionError("no course on " + date);
    }

    private static void idle(long ms) {
        // Unlike the base class's idle, this only advances the looper clock and does not settle
        // first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** 微信 SDK 记下了 sendReq（装没装微信都会走到这里） */
    private static boolean sentToWechat() {
        boolean sent = false;
        // True if any log under the SDK's tag starts with "sendReq"; callers clear the log first
        // so older entries do not count.
        for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            sent |= l.msg.startsWith("sendReq");
        }
        return sent;
    }

    private List<String> remarks() {
        List<String> out = new ArrayList<>();
        for (Store.Course c : courses()) out.add(c.comment);
        return out;
    }

    private List<String> dates() {
        List<String> out = new ArrayList<>();
        for (Store.Course c : courses()) out.add(c.date);
        // ISO date strings sort chronologically, so sorting them as text puts them in date order.
        java.util.Collections.sort(out);
        return out;
    }

    /** 每周重复：所选星期不含当天星期时提示矛盾；系列按 0=周一 排日期；删本节与删余下 */
    @Test
    public void weeklySeriesDeleteOneVersusRest() throws Exception {
        CurriculumSettingActivity form = newForm("2027-01-06"); // 周三
        tap(form, R.id.irl_weekly_repetition);
        Intent weekIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        // 没带已选星期打开重复页：照常打开，一行都不勾
        WeeklyRepetitionActivity bare = Robolectric.buildActivity(WeeklyRepetitionActivity.class,
                new Intent().putExtra("Date", "2027-01-06")).setup().get();
        idle(200);
        assertTrue(!bare.isFinishing());
        WeeklyRepetitionActivity week = Robolectric.buildActivity(WeeklyRepetitionActivity.class, weekIntent).setup().get();
        idle(200);
        RecyclerView rows = week.findViewById(R.id.recycler_view);
        // Only Monday is ticked, which leaves out the start date's Wednesday, so saving shows a
        // dialog and the page stays open.
        clickRow(rows, 0); // 每周一
        tap(week, R.id.mToolBar_right_Text);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!week.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        clickRow(rows, 2); // 每周三
        tap(week, R.id.mToolBar_right_Text);
        assertTrue(week.isFinishing());
        // Result code 1 carries the chosen days back to the form.
        assertEquals(1, shadowOf(week).getResultCode());
        shadowOf(form).receiveResult(weekIntent, 1, shadowOf(week).getResultIntent());
        assertEquals("周一周三", form.mIrlWeeklyRepetition.getRightText());
        tap(form, R.id.tv_add_arrange);
        waitFor(() -> courses().size() > 1);
        List<String> d = dates();
        // The series starts Wednesday 2027-01-06, then Monday 01-11, Wednesday 01-13 and Monday
        // 01-18.
        assertEquals(java.util.Arrays.asList("2027-01-06", "2027-01-11", "2027-01-13", "2027-01-18"), d.subList(0, 4));
        // 12 weeks of Monday plus Wednesday is 24, minus Monday 2027-01-04, which is before the
        // start date: 23.
        assertEquals(23, d.size()); // 12 周，第一周的周一在开课日之前

        // 改本节只动这一节；改余下从这节起全改
        CurriculumSettingActivity editOne = openCourse("2027-01-18");
        ((EditText) editOne.findViewById(R.id.et_remark)).setText("单改");
        tap(editOne, R.id.tv_save);
        // Dialog option 0 applies the edit to this course only.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 0);
        waitFor(() -> remarks().contains("单改"));
        CurriculumSettingActivity editRest = openCourse("2027-01-13");
        ((EditText) editRest.findViewById(R.id.et_remark)).setText("余下");
        tap(editRest, R.id.tv_save);
        // Option 1 reschedules from this course on, which replaces the 01-18 course that was
        // edited alone.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1);
        waitFor(() -> !remarks().contains("单改"));
        // 01-06 and 01-11 stay, and 23 new courses start at 01-13 (12 weeks from the week of
        // 01-11, less that Monday): 2 + 23 = 25.
        assertEquals(25, courses().size()); // 从本节起重排 12 周
        // Exactly the courses dated on or after 01-13 carry the new remark.
        for (Store.Course c : courses()) assertEquals(c.date.compareTo("2027-01-13") >= 0, "余下".equals(c.comment));

        CurriculumSettingActivity one = openCourse("2027-01-13");
        tap(one, R.id.tv_delete_courses);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 0); // 仅删除本节课程
        // Deleting one course leaves 24 of the 25.
        waitFor(() -> courses().size() == 24);
        assertTrue(!dates().contains("2027-01-13"));

        CurriculumSettingActivity rest = openCourse("2027-01-11");
        tap(rest, R.id.tv_delete_courses);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1); // 删除同系列余下的课程
        // Deleting from 01-11 onward leaves only the 01-06 course.
        waitFor(() -> courses().size() == 1);
        assertEquals("2027-01-06", dates().get(0));
    }

    /** 表单的检查：没有日期不能排课；结束早于开始被拒；选开始时间结束跟着后移一小时；未来的课不能完成，今天的可以；私事再打开仍是私事 */
    @Test
    public void formChecks() throws Exception {
        CurriculumSettingActivity empty = newForm("");
        tap(empty, R.id.tv_add_arrange);
        // An empty cached date is rejected with a toast before anything is sent.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertTrue(courses().isEmpty());

        CurriculumSettingActivity form = newForm("2027-01-06");
        // The end time defaults to one hour after the start: 10:00 gives 11:00.
        assertEquals("11:00", form.mIrlEndTime.getRightText());
        // The labels in these comments fit half-hour steps from 00:00: 18 × 30 min = 09:00 and 29
        // × 30 min = 14:30.
        form.mEndPickerDataBean.getOptionsPickerView().setSelectOptions(18); // 09:00
        form.mEndPickerDataBean.getOptionsPickerView().returnData();
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        // The rejected end time leaves the old value in place.
        assertEquals("11:00", form.mIrlEndTime.getRightText());
        form.mStartPickerDataBean.getOptionsPickerView().setSelectOptions(29); // 14:30
        form.mStartPickerDataBean.getOptionsPickerView().returnData();
        // A new start time moves the end time to one hour later: 14:30 gives 15:30.
        assertEquals("15:30", form.mIrlEndTime.getRightText());
        tap(form, R.id.tv_add_arrange);
        waitFor(() -> courses().size() == 1);
        assertEquals("15:30:00", courses().get(0).end_time);

        // The 2027-01-06 course is in the future, so completing it is refused with a dialog.
        CurriculumSettingActivity future = openCourse("2027-01-06");
        tap(future, R.id.tv_complete_courses);
        assertEquals("不可设置未来可成为完成课程", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        String today = DateUtil.getSystemTime();
        // A course dated today is created so it can be completed.
        tap(newForm(today), R.id.tv_add_arrange);
        waitFor(() -> courses().size() == 2);
        CurriculumSettingActivity now = openCourse(today);
        tap(now, R.id.tv_complete_courses);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> now.isFinishing());
        // Only today's course gets a complete_at other than the all-zero value.
        for (Store.Course c : courses()) assertEquals(c.date.equals(today), !"0000-00-00 00:00:00".equals(c.complete_at));

        ACache.getInstance().put("Date", "2027-01-07");
        // Mode 2 with no member, dated from the cached "2027-01-07", makes a private course.
        tap(Robolectric.buildActivity(CurriculumSettingActivity.class, new Intent().putExtra("ActivityName", 2)).setup().get(), R.id.tv_add_arrange);
        CurriculumSettingActivity own = openCourse("2027-01-07");
        assertEquals("私事", own.mIrlPotentialMember.getTvLeftText().getText().toString());
        // 私事没有会员可通知，也没取分享数据：不显示通知行
        assertEquals(View.GONE, own.findViewById(R.id.irl_notice).getVisibility());
        tap(own, R.id.tv_save);
        // After saving, the private course keeps type 2.
        assertEquals(2, courses().stream().filter(k -> k.date.equals("2027-01-07")).findFirst().get().type);
    }

    /** 课程类型：从类型弹窗进编辑页新增一个，选它排课；课程上评论、点赞再取消；通知会员走微信 SDK 的 sendReq */
    @Test
    public void courseTypeCommentLikeShare() throws Exception {
        CurriculumSettingActivity form = newForm("2027-02-03");
        tap(form, R.id.irl_curriculum_type);
        // The type dialog's tv_curriculum_type entry starts the course-type editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_curriculum_type).performClick();
        EdidCourseTypeActivity types = Robolectric.buildActivity(EdidCourseTypeActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ((EditText) types.findViewById(R.id.tv_add_willingness_level)).setText("康复课");
        tap(types, R.id.tv_save);
        waitFor(types::isFinishing);
        assertTrue(mCoach.course_type.toString().contains("康复课"));
        tap(form, R.id.irl_curriculum_type);
        // Row 2 of the type dialog is the newly added type; the course then stores course_type
        // "3".
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 2);
        assertEquals("康复课", form.mIrlCurriculumType.getRightText());
        tap(form, R.id.tv_add_arrange);
        waitFor(() -> courses().size() == 1);
        Store.Course c = courses().get(0);
        assertEquals("3", c.course_type);

        CurriculumSettingActivity detail = openCourse("2027-02-03");
        // The comment view is built later, so the test waits for its input field.
        waitFor(() -> detail.mCommentView.findViewById(R.id.et_comment) != null);
        tap(detail, R.id.tv_publish);
        // An empty comment is refused with a toast.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("动作标准");
        tap(detail, R.id.tv_publish);
        waitFor(() -> c.interactives.size() == 1);
        assertEquals("动作标准", c.interactives.get(0).get("comment"));
        assertEquals(1, ((RecyclerView) detail.mCommentView.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // 选了一张照片，还在上传时又从预览回来：这张只传一次
        File img = new File(detail.getCacheDir(), "comment.jpg");
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(img.getPath());
        // The same photo path arrives through request codes 1 and 2, one after the other; only one
        // file named "comment_…" may reach the store.
        detail.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        detail.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        settle();
        long uploads = server.store.files.keySet().stream().filter(n -> n.startsWith("comment_")).count();
        assertEquals(1, uploads);
        // The store's count is set to 1 first, so the coach's like takes it to 2 and the unlike
        // brings it back to 1.
        c.like_number = 1; // 会员先点了一个赞（member/course_like）
        tap(detail, R.id.rl_like);
        waitFor(() -> c.is_like == 1);
        assertEquals(2, c.like_number);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_like).getVisibility());
        tap(detail, R.id.rl_like);
        waitFor(() -> c.is_like == 0);
        assertEquals(1, c.like_number);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_like).getVisibility());
        // 消息页：教练的点赞、评论各有其说明（列表头是头像条）
        RecyclerView messages = Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.recycler_view);
        settle();
        // Measuring with 0 means unspecified width and height; the layout that follows makes the
        // rows exist for getChildAt.
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        // Child 0 is the header, so the like and the comment are children 1 and 2.
        assertEquals("您为张三在课程中的表现点赞", ((TextView) messages.getChildAt(1).findViewById(R.id.tv_comment_curriculum)).getText().toString());
        assertEquals("您点评了张三在课程中的表现", ((TextView) messages.getChildAt(2).findViewById(R.id.tv_comment_curriculum)).getText().toString());

        // 没有装微信：SDK 的 sendReq 仍被调用并失败，页面照旧
        assertEquals(View.VISIBLE, detail.findViewById(R.id.irl_notice).getVisibility());
        // Clears the log so sentToWechat sees only this tap's entries.
        org.robolectric.shadows.ShadowLog.clear();
        tap(detail, R.id.irl_notice);
        assertTrue(sentToWechat());
        assertTrue(!detail.isFinishing());
        // 修改课程不丢评论
        tap(detail, R.id.tv_save);
        // The save counts as done once the notify dialog appears; the comment must still be on the
        // course.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_notice) != null);
        assertEquals(1, server.store.courses.get(c.id).interactives.size());

        // 已有十个类型：删掉最后一个后（页面上的列表变短）可以再加一个
        StringBuilder ten = new StringBuilder("[");
        // Ten cached types with ids 1 to 10.
        for (int i = 1; i <= 10; i++) ten.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"content\":\"类型").append(i).append("\"}");
        ACache.getInstance().put("curriculumType", ten + "]");
        EdidCourseTypeActivity full = Robolectric.buildActivity(EdidCourseTypeActivity.class).setup().get();
        RecyclerView typeRows = full.findViewById(R.id.recycler_view);
        // A 5000-pixel height lets all ten rows be bound, so position 9, the tenth type, exists.
        typeRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        typeRows.layout(0, 0, 1080, 5000);
        typeRows.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.iv_delete).performClick();
        ((EditText) full.findViewById(R.id.tv_add_willingness_level)).setText("团课");
        tap(full, R.id.tv_save);
        assertTrue(full.isFinishing());
        String saved = mCoach.course_type.toString();
        // The saved list must hold the new type with id 11 and no longer hold "类型10".
        assertTrue(saved, saved.contains("{\"id\":11,\"content\":\"团课\"}") && !saved.contains("类型10"));
    }

    /** 锻炼内容与肌肉部位：在内容页勾选项目，在部位页勾选部位，带回表单，随课程保存 */
    @Test
    public void programsAndMuscleRegions() throws Exception {
        CurriculumSettingActivity form = newForm("2027-03-03");
        tap(form, R.id.irl_exercise_content);
        Intent contentIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        ExerciseContentActivity content = Robolectric.buildActivity(ExerciseContentActivity.class, contentIntent).setup().get();
        idle(200);
        RecyclerView rows = content.findViewById(R.id.recycler_view);
        // The content page lists six programs.
        assertEquals(6, rows.getAdapter().getItemCount());
        clickRow(rows, 0); // 胸部：有部位可选
        Intent regionIntent = shadowOf(content).getNextStartedActivityForResult().intent;
        MyocutaneousRegionActivity region = Robolectric.buildActivity(MyocutaneousRegionActivity.class, regionIntent).setup().get();
        RecyclerView options = region.findViewById(R.id.recycler_view);
        clickRow(options, 0);
        clickRow(options, 2);
        tap(region, R.id.mToolBar_right_Text);
        // The region page's result goes to the content page, then the content page's result goes
        // to the form.
        shadowOf(content).receiveResult(regionIntent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        assertEquals("卧推 俯卧撑", form.mTvMuscleIncreasingPart.getRightText());
        tap(content, R.id.mToolBar_right_Text);
        shadowOf(form).receiveResult(contentIntent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        assertEquals("胸部", form.mIrlExerciseContent.getRightText());
        tap(form, R.id.tv_add_arrange);
        waitFor(() -> courses().size() == 1);
        assertEquals(java.util.Arrays.asList(1), courses().get(0).programs);
        // The first program is saved with the options of rows 0 and 2 as ids 1 and 3.
        assertEquals("{\"1\":[1,3]}", courses().get(0).program_options.toString());
        // 两个项目各有部位：再打开、不改就保存，两个都还在
        courses().get(0).programs = java.util.Arrays.asList(1, 2);
        // Two programs with options are set in the store to check that an unchanged save keeps
        // both.
        courses().get(0).program_options = com.google.gson.JsonParser.parseString("{\"1\":[1,3],\"2\":[5]}");
        tap(openCourse("2027-03-03"), R.id.tv_save);
        assertEquals("{\"1\":[1,3],\"2\":[5]}", courses().get(0).program_options.toString());
        // 部位多于一屏：已选的第 40 项不在屏上，打开、再勾第 1 项、保存都不丢
        StringBuilder json = new StringBuilder("{\"id\":9,\"options\":[");
        // Forty options with ids 1 to 40, with 2 and 40 preselected.
        for (int i = 1; i <= 40; i++) json.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"部位").append(i).append("\"}");
        Intent many = new Intent().putExtra("MyocutaneousRegion", new com.google.gson.Gson().fromJson(json + "]}", com.ixtevex.bodyawakening.model.ProgramsModel.class))
                .putIntegerArrayListExtra("MyocutaneousRegionList", new ArrayList<>(java.util.Arrays.asList(2, 40)));
        MyocutaneousRegionActivity longList = Robolectric.buildActivity(MyocutaneousRegionActivity.class, many).setup().get();
        idle(200);
        clickRow(longList.findViewById(R.id.recycler_view), 0);
        tap(longList, R.id.mToolBar_right_Text);
        // Ticking row 0 adds id 1, and the returned list is [1, 2, 40], so the preselected id 40
        // off screen is kept.
        assertEquals(java.util.Arrays.asList(1, 2, 40), shadowOf(longList).getResultIntent().getIntegerArrayListExtra("MyocutaneousRegionList"));

        // 先前选的项目在最后一行：行还没排版（或在屏幕外）时，勾选照样留着并随“设置”带回
        List<Integer> chosen = java.util.Arrays.asList(6);
        ExerciseContentActivity early = Robolectric.buildActivity(ExerciseContentActivity.class,
                new Intent().putIntegerArrayListExtra("ProgramsList", new ArrayList<>(chosen))).setup().get();
        tap(early, R.id.mToolBar_right_Text);
        assertEquals(chosen, shadowOf(early).getResultIntent().getIntegerArrayListExtra("ProgramsList"));
        ExerciseContentActivity late = Robolectric.buildActivity(ExerciseContentActivity.class,
                new Intent().putIntegerArrayListExtra("ProgramsList", new ArrayList<>(chosen))).create().start().resume().get(); // 还没排版
        idle(200);
        late.findViewById(R.id.mToolBar_right_Text).performClick();
        assertEquals(chosen, shadowOf(late).getResultIntent().getIntegerArrayListExtra("ProgramsList"));
    }

    /** 会员申请的课（草稿）：接受后成为正式课，拒绝则删掉 */
    @Test
    public void acceptOrRefuseApplication() throws Exception {
        // Two draft courses on different days, as a member application would create them.
        for (String date : new String[]{"2027-04-07", "2027-04-08"}) {
            Store.Course c = new Store.Course();
            c.id = server.store.id();
            c.coach_id = mCoach.id;
            c.trainer_id = mTrainer.id;
            c.date = date;
            c.start_time = "10:00:00";
            c.end_time = "11:00:00";
            c.draft = 1;
            server.store.courses.put(c.id, c);
        }
        // Mode 5 is the application view, which shows the accept and refuse bar.
        CurriculumSettingActivity accept = openCourse("2027-04-07", 5);
        assertEquals(View.VISIBLE, accept.findViewById(R.id.ll_apply).getVisibility());
        tap(accept, R.id.tv_accept);
        waitFor(accept::isFinishing);
        assertEquals("接受课程成功", ShadowToast.getTextOfLatestToast());
        CurriculumSettingActivity refuse = openCourse("2027-04-08", 5);
        tap(refuse, R.id.tv_refuse);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(refuse::isFinishing);
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        // The refused draft is deleted and the accepted one stays as a course with draft 0.
        assertEquals(1, courses().size());
        assertEquals(0, courses().get(0).draft);
    }

    /** 邀请约课：模式 1 列出今天起 7 天，选一天进模式 2，点朋友圈把当天的邀请交给微信 SDK */
    @Test
    public void inviteForADay() throws Exception {
        WeeklyRepetitionActivity days = Robolectric.buildActivity(WeeklyRepetitionActivity.class,
                new Intent().putExtra("ActivityType", 1)).setup().get();
        RecyclerView rows = days.findViewById(R.id.recycler_view);
        // Mode 1 lists seven days starting today.
        assertEquals(7, rows.getAdapter().getItemCount());
        clickRow(rows, 1);
        Intent next = shadowOf(days).getNextStartedActivityForResult().intent;
        assertEquals(2, next.getIntExtra("ActivityType", 0));
        // Row 1 is tomorrow: the Date extra equals today moved forward one day.
        assertEquals(DateUtil.getFrontAndRearDate(DateUtil.getSystemTime(), 1), next.getStringExtra("Date"));
        WeeklyRepetitionActivity ways = Robolectric.buildActivity(WeeklyRepetitionActivity.class, next).setup().get();
        settle();
        org.robolectric.shadows.ShadowLog.clear();
        // Row 0 of the share options must reach the SDK's sendReq.
        clickRow(ways.findViewById(R.id.recycler_view), 0);
        assertTrue(sentToWechat());
    }
}
