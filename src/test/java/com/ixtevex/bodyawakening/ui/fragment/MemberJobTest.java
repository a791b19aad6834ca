/*
 * Robolectric tests of the member screens against the test server from JobTestBase: adding from
 * the member tab or the phone contacts, letter grouping and the side index bar, search, the member
 * details page, purchase records and deleting a member. Tests put trainers, courses and applies
 * straight into server.store, drive the UI, then check the same store objects. The list and search
 * fragments are reached by fixed positions in the fragment managers. Pages opened for a member are
 * built by start() from the intent the opener last sent. tap, find and text work on the visible
 * view tree by the text each view shows. setUp installs a contacts provider fed from the
 * bodyawakening.contacts property, which the last test replaces with a longer list.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.start.Phone;
import com.ixtevex.bodyawakening.ui.activity.DetailsOfSalesRecordActivity;
import com.ixtevex.bodyawakening.ui.activity.SelectPhoneActivity;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 会员：从主页的会员标签新增、按字母和搜索找到、打开、编辑、记一笔买课、看某月课程、删除
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobTest extends JobTestBase {

    @Before
    public void setUp() {
        // 手机通讯录里一个联系人，由启动器的通讯录提供
        System.setProperty("bodyawakening.contacts", "陈静:138 0000-1111");
        // Registering Phone.Contacts under the system contacts authority makes the app's contact
        // queries in these tests resolve to it.
        Robolectric.setupContentProvider(Phone.Contacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void membersFromTheMembersTab() throws Exception {
        UserInfoModel user = loginCoach("13810100010");
        int coachId = server.store.tokens.get(user.getToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_member);

        // 两个中文名会员逐个新增，一个从通讯录
        for (String name : new String[]{"张伟", "王芳"}) {
            // The toolbar's right text opens a choice dialog. Each option starts a page that
            // start(main) then builds.
            click(main, R.id.tool_bar_right_Text);
            tap(ShadowDialog.getLatestDialog(), "新增单个会员");
            Activity add = start(main);
            ((EditText) add.findViewById(R.id.et_member_name)).setText(name);
            click(add, R.id.tv_submission);
            assertTrue(add.isFinishing());
        }
        click(main, R.id.tool_bar_right_Text);
        tap(ShadowDialog.getLatestDialog(), "从手机通讯录新增");
        Activity phone = start(main);
        tap(phone.getWindow().getDecorView(), "陈静");
        click(phone, R.id.mToolBar_right_Text);
        assertTrue(phone.isFinishing());
        Store.Trainer chen = trainer(coachId, "陈静");
        assertEquals("13800001111", chen.phone);

        // 按字母分组：C、W、Z
        MemberListFragment list = (MemberListFragment) main.getSupportFragmentManager().getFragments().get(1)
                .getChildFragmentManager().getFragments().get(0);
        // The list fills after its server call, so the test waits until it holds three groups
        // before reading them.
        waitFor(() -> list.mMemberListAdapter.getData().size() == 3);
        List<String> groups = new ArrayList<>();
        for (MemberModel m : list.mMemberListAdapter.getData()) groups.add(m.getGroupName());
        // One group per first pinyin letter, sorted, so the three members fall under C, W and Z.
        assertEquals("[C, W, Z]", groups.toString());
        assertTrue(text(main.getWindow().getDecorView()).contains("王芳"));

        // 搜索拼音 zhang 找到张伟，点开详情
        click(main, R.id.tv_search);
        ((EditText) main.findViewById(R.id.et_search)).setText("zhang");
        settle();
        MemberListSearchFragment search = (MemberListSearchFragment) main.getSupportFragmentManager().getFragments().get(1)
                .getChildFragmentManager().getFragments().get(1);
        assertEquals(1, search.mMemberListAdapter.getData().size());
        Store.Trainer zhang = trainer(coachId, "张伟");
        // A course finished on the first of this month gives the member one attended lesson. Later
        // it is subtracted from remaining hours and shown in the monthly course statistics.
        Store.Course c = new Store.Course();
        c.id = server.store.id();
        c.coach_id = coachId;
        c.trainer_id = zhang.id;
        c.type = 1;
        c.course_type = "1";
        c.date = LocalDate.now().withDayOfMonth(1).toString();
        c.start_time = "09:00:00";
        c.end_time = "10:00:00";
        c.complete_at = c.date + " 10:00:00";
        server.store.courses.put(c.id, c);
        zhang.payday = 15;
        // Null birthday and family fields, with payday 15, check that saving sends empty strings
        // for blank fields and keeps payday.
        zhang.birthday = null;
        zhang.family_and_relatives = null;
        tap(search.getView(), "张伟");
        Activity details = start(main);
        assertEquals("张伟", ((ItemRelativeLayout) details.findViewById(R.id.irl_remark_name)).getRightText());

        // 编辑资料并保存
        ((ItemRelativeLayout) details.findViewById(R.id.irl_mobile)).setRightText("13900002222");
        ((EditText) details.findViewById(R.id.et_hobby)).setText("游泳");
        click(details, R.id.tv_save_info);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("13900002222", zhang.phone);
        assertEquals("游泳", zhang.hobby);
        assertEquals(15, zhang.payday);
        // 没填的生日、家庭情况仍是空的，不是 "null"
        assertEquals("", zhang.birthday);
        assertEquals("", zhang.family_and_relatives);

        // 记一笔买课：单价 200、10 节、送 2 节
        click(details, R.id.tv_add_lesson_record);
        // The record page is opened from details, so its intent is taken from the details
        // activity's own queue.
        Intent recordIntent = shadowOf(details).getNextStartedActivity();
        Activity record = Robolectric.buildActivity(DetailsOfSalesRecordActivity.class, recordIntent).setup().get();
        ((ItemRelativeLayout) record.findViewById(R.id.irl_unit_price)).setRightText("200");
        ((ItemRelativeLayout) record.findViewById(R.id.irl_count)).setRightText("10");
        ((ItemRelativeLayout) record.findViewById(R.id.irl_give_count)).setRightText("2");
        click(record, R.id.ib_save);
        assertTrue(record.isFinishing());
        Store.BuyClass bought = null;
        for (Store.BuyClass b : server.store.buyClasses.values()) {
            if (b.trainer_id == zhang.id) bought = b;
        }
        assertEquals(10, bought.class_hours);
        assertEquals(2, bought.free_class_hours);
        // Robolectric does not return results on its own. receiveResult hands RESULT_OK to details
        // as if the record page had returned, which makes details reload its records.
        shadowOf(details).receiveResult(recordIntent, Activity.RESULT_OK, null);
        settle();
        assertTrue(text(details.getWindow().getDecorView()).contains("10节，赠2节"));
        // 剩余课时随之更新（12 - 已上 1 节），再保存资料不改回旧值
        assertEquals("11", ((ItemRelativeLayout) details.findViewById(R.id.irl_residual_curriculum)).getRightText());
        click(details, R.id.tv_save_info);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Saving the profile again must not write a remaining count back to the store, where the
        // field stays 0.
        assertEquals(0, zhang.remaining_course_count);

        // 打开这笔买课记录并删除
        tap(details.findViewById(R.id.rv_lesson_record), "10节，赠2节");
        record = start(details);
        click(record, R.id.ib_delete);
        assertTrue(record.isFinishing());
        assertFalse(server.store.buyClasses.containsKey(bought.id));

        // 本月上过的一节课出现在课程统计里，点开是该月的课程列表
        String month = LocalDate.now().toString().substring(0, 7);
        tap(details.findViewById(R.id.recycler_view), month.replace("-", "年") + "月完成课程");
        Activity courses = start(details);
        String shown = text(courses.getWindow().getDecorView());
        // The page text is the failure message, so a failed check shows what the list displayed.
        assertTrue(shown, shown.contains("已上课") && shown.contains(month + "-01"));

        // 删除会员：确认后替身上没有了，列表剩两组
        click(details, R.id.tv_delete_member);
        tap(ShadowDialog.getLatestDialog(), "确认");
        assertFalse(server.store.trainers.containsKey(zhang.id));
        // The list reloads after the delete, so the test waits for two groups instead of three.
        waitFor(() -> list.mMemberListAdapter.getData().size() == 2);
    }

    /** 字母分组（倒序后 A→Z，无字母的在 # 组）、索引栏（按住字母滚到该组）、搜索（名字或小写拼音，区分大小写），意向会员不在列表 */
    @Test
    public void groupingSideBarAndSearch() throws Exception {
        UserInfoModel user = loginCoach("13810100011");
        int coachId = server.store.tokens.get(user.getToken());
        for (String name : new String[]{"张伟", "Bob", "9号", "阿明", "李雷", "赵敏", "周杰", "郑爽", "朱军", "邹凯", "左岸"}) {
            Store.Trainer t = new Store.Trainer();
            t.id = server.store.id();
            t.coach_id = coachId;
            t.name = name;
            // Only 李雷 is a potential member. Potential members stay out of the list and out of
            // search.
            t.is_potential = name.equals("李雷") ? 1 : 0;
            server.store.trainers.put(t.id, t);
        }
        // One application should show as a count of "1" and a latest-message line on the list.
        Store.Apply apply = new Store.Apply();
        apply.id = server.store.id();
        apply.coach_id = coachId;
        apply.message = "想上私教";
        server.store.applies.put(apply.id, apply);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_member);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MemberListFragment list = (MemberListFragment) main.getSupportFragmentManager().getFragments().get(1)
                .getChildFragmentManager().getFragments().get(0);
        List<String> groups = new ArrayList<>();
        for (MemberModel m : list.mMemberListAdapter.getData()) groups.add(m.getGroupName());
        // Names with Latin or pinyin initials fall under A, B and Z, and 9号 has no letter, so it
        // lands in #.
        assertEquals("[A, B, Z, #]", groups.toString());
        // 手指按在列表右边索引栏的 B 上（27 格里的第 2 格）：提示 B，B 组滚到列表顶上（位置 0 是头部）；抬起后提示消失
        View bar = main.findViewById(R.id.side_bar);
        int[] xy = new int[2];
        bar.getLocationInWindow(xy);
        // The bar is split into 27 equal cells. The middle of the second cell is 1.5/27 of the
        // height from the top, which is B.
        float x = xy[0] + bar.getWidth() / 2f, y = xy[1] + bar.getHeight() * 1.5f / 27;
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        settle();
        assertEquals("B", ((TextView) main.findViewById(R.id.rv_index)).getText().toString());
        assertTrue(main.findViewById(R.id.rv_index).isShown());
        RecyclerView rv = list.getView().findViewById(R.id.recycler_view);
        // Position 0 is the header and 1 is the A group, so B at position 2 as the first child,
        // with top 0, means its group was scrolled to the top.
        assertEquals(2, rv.getChildAdapterPosition(rv.getChildAt(0)));
        assertEquals(0, rv.getChildAt(0).getTop());
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(main.findViewById(R.id.rv_index).isShown());
        rv.scrollToPosition(0);
        settle();
        // 按完成度重新分组，分组行重新绑定过，里面的会员列表仍只有一条分隔线
        click(main, R.id.tv_complete_courses);
        // A fixed width and a height of up to 5000 pixels are measured and laid out so every group
        // row is bound at once before the nested lists are checked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView members = rv.getChildAt(i).findViewById(R.id.recycler_view);
            // Each nested member list must have exactly one decoration. A second one would mean
            // rebinding added another divider.
            if (members != null) assertEquals(1, members.getItemDecorationCount());
        }

        click(main, R.id.tv_search);
        MemberListSearchFragment search = (MemberListSearchFragment) main.getSupportFragmentManager().getFragments().get(1)
                .getChildFragmentManager().getFragments().get(1);
        EditText key = main.findViewById(R.id.et_search);
        // Each pair is a key and the names it should find, joined together. "wei" matches the
        // second syllable. "bob" finds nothing because matching is case-sensitive. "li" finds
        // nothing because that member is potential.
        String[][] cases = {{"zhang", "张伟"}, {"wei", "张伟"}, {"阿", "阿明"}, {"Bob", "Bob"}, {"bob", ""}, {"li", ""}, {"号", "9号"}};
        for (String[] k : cases) {
            key.setText(k[0]);
            settle();
            StringBuilder found = new StringBuilder();
            for (MemberModel.DataBean b : search.mMemberListAdapter.getData()) found.append(b.getName());
            assertEquals(k[0], k[1], found.toString());
        }

        // 按完成度排两次（第二次只把列表倒过来）后再搜索，仍找得到
        search.getView().findViewById(R.id.tv_cancel).performClick();
        settle();
        list.mTvCompleteCourses.performClick();
        settle();
        // The second press only reverses the list, and search must still find members after it.
        list.mTvCompleteCourses.performClick();
        settle();
        click(main, R.id.tv_search);
        key.setText("zhao");
        settle();
        assertEquals(1, search.mMemberListAdapter.getData().size());
        search.getView().findViewById(R.id.tv_cancel).performClick();
        settle();

        // 去“我的”再回来，列表回到字母序；再点完成度是按完成度重新取，只有它高亮
        click(main, R.id.rl_me);
        click(main, R.id.rl_member);
        // Coming back from "我的" resets the list to letter order, so the completion tab is back to
        // its grey unselected colour.
        assertEquals(Color.parseColor("#9C9C9C"), list.mTvCompleteCourses.getCurrentTextColor());
        list.mTvCompleteCourses.performClick();
        settle();
        groups.clear();
        for (MemberModel m : list.mMemberListAdapter.getData()) groups.add(m.getGroupName());
        // Pressing completion again fetches by completion, and all members here land in the single
        // group "0".
        assertEquals("[0]", groups.toString());

        // 列表的视图重建（如从返回栈回来）：申请人数和最新申请不在上次的上面累加
        list.getFragmentManager().beginTransaction().detach(list).commitNow();
        list.getFragmentManager().beginTransaction().attach(list).commitNow();
        settle();
        assertEquals("1", list.mTvMemberNumber.getText().toString());
        assertEquals("最新申请：想上私教，", list.mTvNewMember.getText().toString());
    }

    /** 买课记录：缺单价、缺课时数不提交；总价与折合单价；编辑已有记录改课时 */
    @Test
    public void purchaseRecordRules() throws Exception {
        UserInfoModel user = loginCoach("13810100012");
        int coachId = server.store.tokens.get(user.getToken());
        Store.Trainer t = new Store.Trainer();
        t.id = server.store.id();
        t.coach_id = coachId;
        t.name = "刘洋";
        server.store.trainers.put(t.id, t);
        Activity add = Robolectric.buildActivity(DetailsOfSalesRecordActivity.class,
                new Intent().putExtra("MemberId", t.id + "")).setup().get();
        // Unit price is checked before class count, so each missing field gets its own toast and
        // the page stays open.
        click(add, R.id.ib_save);
        assertEquals("请填写单价", ShadowToast.getTextOfLatestToast());
        ((ItemRelativeLayout) add.findViewById(R.id.irl_unit_price)).setRightText("100");
        click(add, R.id.ib_save);
        assertEquals("请填写课时数", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((ItemRelativeLayout) add.findViewById(R.id.irl_count)).setRightText("10");
        ((ItemRelativeLayout) add.findViewById(R.id.irl_give_count)).setRightText("2");
        // 改成小数：先输的那个点
        ((ItemRelativeLayout) add.findViewById(R.id.irl_unit_price)).setRightText(".");
        // A lone "." as the price is read as zero, so the total shows 0.0 instead of failing.
        assertEquals("0.0", ((TextView) add.findViewById(R.id.tv_total_price)).getText().toString());
        ((ItemRelativeLayout) add.findViewById(R.id.irl_unit_price)).setRightText("100");
        // The course types for the type dialog come from this ACache entry. Choosing 私教课 records
        // id 1 as the course_type.
        com.ixtevex.bodyawakening.utils.ACache.getInstance().put("curriculumType", "[{\"id\":1,\"content\":\"私教课\"}]");
        click(add, R.id.irl_type);
        tap(ShadowDialog.getLatestDialog(), "私教课");
        // 100 × 10 lessons = 1000.0.
        assertEquals("1000.0", ((TextView) add.findViewById(R.id.tv_total_price)).getText().toString());
        // The per-lesson price counts the free lessons: 1000 / 12 is shown as the float 83.333336.
        assertEquals("83.333336", ((TextView) add.findViewById(R.id.tv_unit_price)).getText().toString());
        click(add, R.id.ib_save);
        Store.BuyClass b = null;
        for (Store.BuyClass x : server.store.buyClasses.values()) if (x.trainer_id == t.id) b = x;
        assertEquals(10, b.class_hours);

        Activity edit = Robolectric.buildActivity(DetailsOfSalesRecordActivity.class, new Intent()
                .putExtra("MemberId", t.id + "").putExtra("SalesRecordId", b.id + "").putExtra("Date", b.class_time)).setup().get();
        settle();
        assertEquals("83.33", ((TextView) edit.findViewById(R.id.tv_unit_price)).getText().toString());
        ((ItemRelativeLayout) edit.findViewById(R.id.irl_count)).setRightText("20");
        click(edit, R.id.ib_save);
        assertTrue(edit.isFinishing());
        // b is the store's own object, so the edit shows up on it directly.
        assertEquals(20, b.class_hours);
        assertEquals("1", b.course_type);
        // A single record for this member shows the edit replaced the old record and did not add a
        // new one.
        assertEquals(1, server.store.buyClasses.values().stream().filter(x -> x.trainer_id == t.id).count());
    }

    /** 通讯录多过一屏：勾上第一个，滚到底勾最后一个，滚回来第一个还勾着；完成后两人都建上，加载框关掉 */
    @Test
    public void contactsLongerThanTheScreen() throws Exception {
        UserInfoModel user = loginCoach("13810100013");
        int coachId = server.store.tokens.get(user.getToken());
        StringBuilder contacts = new StringBuilder();
        // Builds 30 contacts, i = 0 to 29, with numbers 1380000 followed by 1000 + i. For example,
        // i = 29 gives 13800001029. substring(1) drops the leading ";".
        for (int i = 0; i < 30; i++) contacts.append(";联系人").append(i).append(":1380000").append(1000 + i);
        System.setProperty("bodyawakening.contacts", contacts.substring(1));
        // visible() attaches the window so the RecyclerView really lays out and recycles rows.
        Activity phone = Robolectric.buildActivity(SelectPhoneActivity.class).setup().visible().get();
        settle();
        RecyclerView rv = phone.findViewById(R.id.recycler_view);
        tap(rv, "联系人0");
        rv.scrollToPosition(29);
        settle();
        // Row 0 is no longer shown after scrolling to the end, so its checked state has to survive
        // the row being recycled.
        assertNull(find(rv, "联系人0"));
        tap(rv, "联系人29");
        rv.scrollToPosition(0);
        settle();
        View row = find(rv, "联系人0");
        while (row.getParent() != rv) row = (View) row.getParent();
        assertTrue(((CheckBox) row.findViewById(R.id.cb_weekly)).isChecked());
        click(phone, R.id.mToolBar_right_Text);
        assertTrue(phone.isFinishing());
        assertEquals("13800001029", trainer(coachId, "联系人29").phone);
        assertEquals("13800001000", trainer(coachId, "联系人0").phone);
        assertEquals(2, server.store.trainers.values().stream().filter(t -> t.coach_id == coachId).count());
        // Every dialog shown during the import, including the loading one, must be closed by the
        // end.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    private Store.Trainer trainer(int coachId, String name) {
        // Finds a member by coach and name in the store and fails the test if none exists.
        for (Store.Trainer t : server.store.trainers.values()) if (t.coach_id == coachId && t.name.equals(name)) return t;
        throw new AssertionError("no member " + name);
    }

    /** 启动 activity 上一次请求启动的页面 */
    private static Activity start(Activity from) throws Exception {
        // Reads the queue of intents started from this one activity. It holds nothing if that
        // activity started no page.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The target class is loaded by name. asSubclass throws if it is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    private static void tap(Dialog dialog, String text) {
        // Pending work is run first so the dialog's views are filled before they are searched.
        settle();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** 点显示着某段文字的控件（或其可点的上层） */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // isShown is false for views that are hidden, have a hidden ancestor or are not attached.
        // Whole hidden subtrees are skipped, and off-screen recycled rows are not found.
        if (!v.isShown()) return null;
        // The search is depth-first in child order, and the first exact text match wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        // Collects the text of every shown TextView in depth-first order, each followed by "|".
        // Tests check the result with contains.
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
