/*
 * Robolectric tests that drive the potential-member screens against the test server's store and
 * then check the resulting trainer, course and purchase records or the text on screen. Before each
 * test, setUp logs in a new coach and copies the willingness levels and course types from the
 * user-info response into ACache, where the screens read them. Some helpers put prospects and
 * sales arrangements straight into the store. Others tap RecyclerView rows after forcing a layout,
 * or read group headers from the list fragments. The tests hand Intents from one activity to the
 * next with shadowOf(...).getNextStartedActivity().
 */
package com.ixtevex.bodyawakening.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.PotentialMemberListGroupingAdapter;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.ui.fragment.PotentialMemberListFragment;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 潜在会员：新增、设意愿等级、安排体验课（带照片）、转为正式会员
 */
@RunWith(RobolectricTestRunner.class)
public class PotentialMemberTest extends JobTestBase {
    /**
     * Static so the count survives the new instance JUnit makes for each test, giving each setUp a
     * different login number.
     */
    private static int sCount;
    private Store.Coach mCoach;
    /**
     * Counts events delivered to on(); it only grows while the test object is registered with
     * EventBus, which happens only in convertingWithoutRecordLeavesNoPurchase.
     */
    private int mMemberListEvents;

    /**
     * EventBus calls this for every MemberListEvent posted while this object is registered.
     */
    @Subscribe
    public void on(MemberListEvent event) {
        mMemberListEvents++;
    }

    /** 每个测试一个新教练；像主页“我的”那样把意愿等级、课程类型放进缓存 */
    @Before
    public void setUp() throws Exception {
        // The first test logs in as 13912001200, the next as 13912001201, and so on, so stored
        // trainers never mix between tests.
        String token = loginCoach("1391200" + (1200 + sCount++)).getToken();
        // tokens maps the login token to a coach id, and coaches maps that id to the coach record
        // the tests compare against.
        mCoach = server.store.coaches.get(server.store.tokens.get(token));
        // Blocking call to the test server; the strings taken from its data object go into the
        // cache keys that the level and course-type dialogs read, and optString yields an empty
        // string when a field is absent.
        JSONObject data = new JSONObject(new String(ApiManager.getInstance().getApiService().getUserInfo()
                .blockingFirst().bytes())).getJSONObject("data");
        ACache.getInstance().put("WillingnessLevel", data.optString("purchase_willingness_level"));
        ACache.getInstance().put("curriculumType", data.optString("course_type"));
    }

    /**
     * Linear scan over all trainers, matching both the current coach and the name; it returns null
     * when nothing matches, so a later field access fails the test.
     */
    private Store.Trainer trainer(String name) {
        for (Store.Trainer t : server.store.trainers.values()) if (t.coach_id == mCoach.id && t.name.equals(name)) return t;
        return null;
    }

    /** 点列表的第 position 行 */
    private static void tapRow(RecyclerView rv, int position) {
        // Exact 1080 width and at most 5000 height, then a layout pass, so the RecyclerView binds
        // its rows; without it findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** 点最后弹出的对话框里列表的第 position 行 */
    private static void tapDialogRow(int position) {
        // Takes the most recently shown dialog; its custom view holds the list that the row tap
        // goes to.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tapRow(shadowOf(dialog).getView().findViewById(R.id.recycler_view), position);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so views and listeners
     * are ready for clicks.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void prospectIsAddedLevelledArrangedAndConverted() throws Exception {
        // 从排课进来：日期、开始时间已在缓存里
        String day = LocalDate.now().plusDays(1).toString();
        ACache.getInstance().put("Date", day);
        ACache.getInstance().put("startTime", "10:00");
        NewAddPotentialMemberActivity add = start(NewAddPotentialMemberActivity.class, null);
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        // Submitting should create the trainer as a prospect (is_potential 1) for this coach.
        click(add, R.id.tv_submission_arrangements);
        Store.Trainer t = trainer("张三");
        assertEquals(1, t.is_potential);

        // 卖课支持：安排一节体验课，带一张照片
        SalesSupportActivity sales = start(SalesSupportActivity.class, shadowOf(add).getNextStartedActivity());
        click(sales, R.id.irl_arrange_type);
        // Row 1 of the arrange-type dialog; the course checks below expect it to produce
        // course_type "体验课".
        tapDialogRow(1);
        RecyclerView photos = sales.findViewById(R.id.snpl_moment_add_photos);
        // Tapping the first cell of the photo grid is expected to launch the photo picker for a
        // result.
        tapRow(photos, 0);
        Intent pick = shadowOf(sales).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        File img = new File(sales.getCacheDir(), "body.jpg");
        // A small real file is written so that the path returned to the activity exists and can be
        // uploaded.
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(img.getPath());
        // The picker result carries the chosen paths under EXTRA_SELECTED_PHOTOS.
        shadowOf(sales).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        // 照片还在上传时又回来一个结果（再选一次又取消）：同一张不再传第二遍
        shadowOf(sales).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Lets the upload finish before the arrangement is submitted, so the course carries the
        // photo URL.
        settle();
        click(sales, R.id.tv_add_arrange);
        Store.Course c = null;
        // Keeps the last course of this trainer; only one is expected.
        for (Store.Course k : server.store.courses.values()) if (k.trainer_id == t.id) c = k;
        assertEquals(4, c.type);
        assertEquals(day, c.date);
        assertEquals("体验课", c.course_type);
        // The message argument is the actual value, so a failure shows the stored photo string.
        assertTrue(c.buy_class_photo, c.buy_class_photo.contains("/files/feedback_"));
        // Splitting on commas must give one entry, which proves the photo was uploaded once
        // despite the second result.
        assertEquals(c.buy_class_photo, 1, c.buy_class_photo.split(",").length);

        // 潜在会员详情：设为 2 级，离开时保存（发薪日、描述照旧）；转为正式会员并记下买课
        t.payday = 17;
        t.comment = "想减脂";
        // A controller is kept so the activity can be taken through pause, stop and destroy, where
        // it saves.
        ActivityController<PotentialMemberDetailsActivity> dc = Robolectric.buildActivity(PotentialMemberDetailsActivity.class,
                new Intent().putExtra("MemberId", t.id + "")).setup();
        PotentialMemberDetailsActivity details = dc.get();
        click(details, R.id.rl_willingness_level);
        tapDialogRow(1);
        click(details, R.id.irl_curriculum_type);
        tapDialogRow(1);
        // Converting starts the purchase-record screen and finishes the details screen; the Intent
        // is taken before the lifecycle ends.
        click(details, R.id.tv_set_potential);
        Intent purchase = shadowOf(details).getNextStartedActivity();
        assertTrue(details.isFinishing());
        // Ending the lifecycle triggers the save; dialog row 1 should have stored willingness
        // level 2.
        dc.pause().stop().destroy();
        settle();
        assertEquals(2, t.willingness_to_buy);
        assertEquals(17, t.payday);
        assertEquals("想减脂", t.comment);
        DetailsOfPurchaseRecordActivity record = start(DetailsOfPurchaseRecordActivity.class, purchase);
        ((ItemRelativeLayout) record.findViewById(R.id.irl_count)).setRightText("10");
        // 输小数先输的那个点
        ((ItemRelativeLayout) record.findViewById(R.id.irl_unit_price)).setRightText(".");
        // A lone dot as unit price must not break the total; it shows 0.0.
        assertEquals("0.0", ((TextView) record.findViewById(R.id.tv_total_price)).getText().toString());
        ((ItemRelativeLayout) record.findViewById(R.id.irl_unit_price)).setRightText("200");
        click(record, R.id.tv_record_set);
        // Setting the record turns the prospect into a member (is_potential 0).
        assertEquals(0, t.is_potential);
        Store.BuyClass b = null;
        for (Store.BuyClass x : server.store.buyClasses.values()) if (x.trainer_id == t.id) b = x;
        assertEquals(10, b.class_hours);
        assertEquals("2", b.course_type); // 意向会员的课程类型：体验课
        // 正式会员列表里有他
        String members = new String(ApiManager.getInstance().getApiService().getMemberList("letter").blockingFirst().bytes());
        assertTrue(members, members.contains("张三"));
    }

    /** 直接在替身里放一个意向会员 */
    private Store.Trainer prospect(String name, int level) {
        Store.Trainer t = new Store.Trainer();
        t.id = server.store.id();
        t.coach_id = mCoach.id;
        t.name = name;
        t.is_potential = 1;
        t.willingness_to_buy = level;
        server.store.trainers.put(t.id, t);
        return t;
    }

    /** 替身里一条卖课安排（沟通记录） */
    private Store.Course arrangement(Store.Trainer t, String date) {
        Store.Course c = new Store.Course();
        c.id = server.store.id();
        c.coach_id = mCoach.id;
        c.trainer_id = t.id;
        c.type = 4;
        c.date = date;
        c.start_time = "10:00:00";
        c.end_time = "11:00:00";
        c.course_type = "体测";
        server.store.courses.put(c.id, c);
        return c;
    }

    /**
     * Gathers group names from each PotentialMemberListFragment under memberFragment, skipping
     * other child fragments, in fragment and then adapter order.
     */
    private static List<String> groups(PotentialMemberActivity activity) {
        List<String> out = new ArrayList<>();
        for (Fragment f : activity.memberFragment.getChildFragmentManager().getFragments()) {
            if (!(f instanceof PotentialMemberListFragment)) continue;
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            for (MemberModel m : ((PotentialMemberListGroupingAdapter) rv.getAdapter()).getData()) out.add(m.getGroupName());
        }
        return out;
    }

    @Test
    public void listGroupsByLetterLevelAndLastCommunication() throws Exception {
        // A level-2 prospect, a level-1 prospect with a phone, and a level-0 prospect with a Latin
        // name.
        Store.Trainer wang = prospect("王五", 2), li = prospect("李四", 1);
        li.phone = "13900001111";
        prospect("Zoe", 0);
        // The level-2 prospect gets two arrangements; only the later date should name its group,
        // while the prospect with none falls under "未沟通".
        arrangement(wang, "2026-03-01");
        arrangement(li, "2026-02-01");
        arrangement(wang, "2026-01-05");
        // SalesSupportType 1 is passed to the list screen on start.
        PotentialMemberActivity activity = start(PotentialMemberActivity.class, new Intent().putExtra("SalesSupportType", 1));
        assertEquals(Arrays.asList("L", "W", "Z"), groups(activity));
        click(activity, R.id.tv_complete_courses);
        // Grouping by level puts level 0 under "未设置", after the numbered levels.
        assertEquals(Arrays.asList("1级", "2级", "未设置"), groups(activity));
        click(activity, R.id.tv_residual_curriculum);
        // Newest communication first: the level-2 prospect's later date, then the level-1
        // prospect's date, then "未沟通".
        assertEquals(Arrays.asList("2026-03-01", "2026-02-01", "未沟通"), groups(activity));
        // 再点一次倒过来
        click(activity, R.id.tv_residual_curriculum);
        assertEquals(Arrays.asList("未沟通", "2026-02-01", "2026-03-01"), groups(activity));
        // 转屏重建：沿用恢复的列表，不叠第二个
        ActivityController<PotentialMemberActivity> pc = Robolectric.buildActivity(PotentialMemberActivity.class, new Intent().putExtra("SalesSupportType", 1)).setup();
        pc.recreate();
        // After recreation the support fragment manager must hold only the restored
        // memberFragment.
        assertEquals(Arrays.asList((Fragment) pc.get().memberFragment), pc.get().getSupportFragmentManager().getFragments());

        // 打开搜索、取消、再打开（第二次点搜索只把列表倒过来）：搜索仍找得到
        Fragment search = activity.memberFragment.getChildFragmentManager().getFragments().get(1);
        for (int i = 0; i < 2; i++) {
            click(activity, R.id.tv_search);
            search.getView().findViewById(R.id.tv_cancel).performClick();
            settle();
        }
        click(activity, R.id.tv_search);
        ((EditText) search.getView().findViewById(R.id.et_search)).setText("王");
        settle();
        // The search text "王" must match exactly one prospect.
        assertEquals(1, ((RecyclerView) search.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // 分组行重新绑定过几次，里面的列表仍只有一条分隔线；点李四的拨号按钮先问一声
        RecyclerView outer = null;
        for (Fragment f : activity.memberFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof PotentialMemberListFragment) outer = f.getView().findViewById(R.id.recycler_view);
        }
        // Laying out the outer list binds the group rows and their inner lists, so their children
        // can be inspected.
        outer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        outer.layout(0, 0, 1080, outer.getMeasuredHeight());
        View call = null;
        for (int i = 0; i < outer.getChildCount(); i++) {
            RecyclerView inner = outer.getChildAt(i).findViewById(R.id.recycler_view);
            if (inner == null) continue;
            // Each inner list must hold one item decoration, which shows that rebinding does not
            // add another.
            assertEquals(1, inner.getItemDecorationCount());
            for (int j = 0; j < inner.getChildCount(); j++) {
                // Finds the row whose name matches and takes its call button.
                if (text(inner.getChildAt(j), R.id.tv_name).equals("李四")) call = inner.getChildAt(j).findViewById(R.id.rtv_call_phone);
            }
        }
        call.performClick();
        // The confirmation must quote the phone number that was set on that prospect.
        assertEquals("是否拨打电话给13900001111", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Reads the text of a TextView found by id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 编辑意愿等级、课程类型时删掉最后一项，其余各行重新绑定后，输入满 8 个字仍退回原文 */
    @Test
    public void rowsStillRefuseEightCharactersAfterARowIsDeleted() throws Exception {
        // Row 2 is the last of the levels seeded from the server; for course types the cache is
        // replaced with five entries, so row 4 is last.
        EditWillingnessLevelActivity levels = start(EditWillingnessLevelActivity.class, null);
        assertEightCharactersAreRefusedAfterDeletingRow(levels.findViewById(R.id.recycler_view), 2);
        ACache.getInstance().put("curriculumType", "[{\"id\":1,\"content\":\"私教课\"},{\"id\":2,\"content\":\"体验课\"},"
                + "{\"id\":3,\"content\":\"康复课\"},{\"id\":4,\"content\":\"团课\"},{\"id\":5,\"content\":\"拉伸课\"}]");
        EdidCourseTypeActivity types = start(EdidCourseTypeActivity.class, null);
        assertEightCharactersAreRefusedAfterDeletingRow(types.findViewById(R.id.recycler_view), 4);
    }

    /**
     * Deletes one row and lays the list out again, because deletion rebinds the remaining rows. It
     * then types exactly eight characters into row 0. The text must revert and exactly one new
     * toast must appear.
     */
    private static void assertEightCharactersAreRefusedAfterDeletingRow(RecyclerView rows, int deleted) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        rows.findViewHolderForAdapterPosition(deleted).itemView.findViewById(R.id.iv_delete).performClick();
        settle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        EditText first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content);
        String before = first.getText().toString();
        int toasts = ShadowToast.shownToastCount();
        first.setText("一二三四五六七八");
        assertEquals(before, first.getText().toString());
        assertEquals("最多可以输入8个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /**
     * An empty name must stop the submit with a toast and create no trainer for this coach.
     */
    @Test
    public void formChecksStopTheRequest() {
        NewAddPotentialMemberActivity add = start(NewAddPotentialMemberActivity.class, null);
        click(add, R.id.tv_submission_arrangements);
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.trainers.values().stream().filter(t -> t.coach_id == mCoach.id).count());

        // 从潜在会员详情去安排：卖课支持认得这个会员；没选日期不建课
        ACache.getInstance().put("Date", "");
        Store.Trainer li = prospect("李四", 1);
        PotentialMemberDetailsActivity details = start(PotentialMemberDetailsActivity.class, new Intent().putExtra("MemberId", li.id + ""));
        click(details, R.id.tv_add_arrange);
        SalesSupportActivity sales = start(SalesSupportActivity.class, shadowOf(details).getNextStartedActivity());
        // The label proves the member id passed from the details screen reached sales support.
        assertEquals("潜在会员：李四", ((ItemRelativeLayout) sales.findViewById(R.id.irl_potential_member)).getTvLeftText().getText().toString());
        click(sales, R.id.tv_add_arrange);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.courses.values().stream().noneMatch(c -> c.trainer_id == li.id));
    }

    /** 卖课支持离开时存回会员资料：没载入完不存；意愿等级没缓存也照样填全；0 课时算总价不崩 */
    @Test
    public void salesSupportSavesOnlyLoadedDetails() {
        Store.Trainer li = prospect("李四", 1);
        li.phone = "13800001234";
        li.hobby = "游泳";
        li.birthday = "1990-05-01";
        // 资料还没回来就离开
        ActivityController<SalesSupportActivity> early = Robolectric.buildActivity(SalesSupportActivity.class,
                new Intent().putExtra("MemberId", li.id + "")).create();
        early.destroy();
        settle();
        assertEquals("13800001234", li.phone);

        // With no cached levels the screen must still load and save the whole profile.
        ACache.getInstance().put("WillingnessLevel", "");
        ActivityController<SalesSupportActivity> sc = Robolectric.buildActivity(SalesSupportActivity.class,
                new Intent().putExtra("MemberId", li.id + "")).setup();
        SalesSupportActivity sales = sc.get();
        assertEquals("13800001234", ((ItemRelativeLayout) sales.findViewById(R.id.irl_mobile)).getRightText());
        ((ItemRelativeLayout) sales.findViewById(R.id.irl_unit_price)).setRightText("100");
        ((ItemRelativeLayout) sales.findViewById(R.id.irl_class_hour_count)).setRightText("0");
        // Unit price 100 with 0 hours must give zero for both the total and the per-class price,
        // without failing.
        assertEquals("总价0.0元,折合实际每节课0.0元", ((TextView) sales.findViewById(R.id.tv_total)).getText().toString());
        sc.pause().stop().destroy();
        settle();
        assertEquals("13800001234", li.phone);
        assertEquals("游泳", li.hobby);
        assertEquals("1990-05-01", li.birthday);
        // 没填过的电话、爱好留空，不显示也不存成 "null"
        li.phone = null;
        li.hobby = null;
        Robolectric.buildActivity(SalesSupportActivity.class, new Intent().putExtra("MemberId", li.id + "")).setup().pause().stop().destroy();
        settle();
        assertEquals("", li.phone);
        assertEquals("", li.hobby);
    }

    @Test
    public void convertingWithoutRecordLeavesNoPurchase() {
        Store.Trainer li = prospect("李四", 1);
        DetailsOfPurchaseRecordActivity record = start(DetailsOfPurchaseRecordActivity.class, new Intent().putExtra("MemberId", li.id + ""));
        ((ItemRelativeLayout) record.findViewById(R.id.irl_unit_price)).setRightText("200");
        ((ItemRelativeLayout) record.findViewById(R.id.irl_count)).setRightText("10");
        // Registered only around the click, so the counter sees only the events that this click
        // posts.
        EventBus.getDefault().register(this);
        click(record, R.id.tv_not_record_set);
        EventBus.getDefault().unregister(this);
        assertEquals(0, li.is_potential);
        // 会员列表随之刷新
        assertEquals(1, mMemberListEvents);
        // Converting without a record must create no purchase for this trainer.
        assertTrue(server.store.buyClasses.values().stream().noneMatch(b -> b.trainer_id == li.id));
    }

    @Test
    public void arrangementIsEditedAndDeleted() {
        Store.Trainer li = prospect("李四", 1);
        // Today's arrangement, with the cached date set to match, so the details screen lists it.
        Store.Course c = arrangement(li, LocalDate.now().toString());
        ACache.getInstance().put("Date", c.date);
        PotentialMemberDetailsActivity details = start(PotentialMemberDetailsActivity.class, new Intent().putExtra("MemberId", li.id + ""));
        assertEquals("1次沟通记录", ((TextView) details.findViewById(R.id.tv_processed)).getText().toString());
        tapRow(details.findViewById(R.id.rv_communication), 0);
        // 课表点开这条安排时（TableFragment）：编辑模式，日期、开始时间在缓存里
        Intent edit = shadowOf(details).getNextStartedActivity().putExtra("SaleSupportActivityType", 1);
        ACache.getInstance().put("startTime", "10:00");
        SalesSupportActivity sales = start(SalesSupportActivity.class, edit);
        ((EditText) sales.findViewById(R.id.et_remark)).setText("带朋友来");
        click(sales, R.id.tv_save);
        assertEquals("带朋友来", server.store.courses.get(c.id).comment);
        // Saving an edit keeps the course type 4 and stores the new remark.
        assertEquals(4, server.store.courses.get(c.id).type);

        // The same Intent opens a fresh screen, and deleting asks for confirmation before removing
        // the course.
        sales = start(SalesSupportActivity.class, edit);
        click(sales, R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(!server.store.courses.containsKey(c.id));
    }

    /** 详情：空字段不显示成 null，存回去也是空；课时全为 0 不崩 */
    @Test
    public void detailsKeepBlankFieldsAndZeroClasses() {
        // Null phone, birthday and hobby must show as blank and be saved back as empty strings.
        Store.Trainer zhao = prospect("赵六", 1);
        zhao.phone = null;
        zhao.birthday = null;
        zhao.hobby = null;
        ActivityController<PotentialMemberDetailsActivity> dc = Robolectric.buildActivity(PotentialMemberDetailsActivity.class,
                new Intent().putExtra("MemberId", zhao.id + "")).setup();
        PotentialMemberDetailsActivity details = dc.get();
        assertEquals("", ((EditText) details.findViewById(R.id.et_hobby)).getText().toString());
        ((ItemRelativeLayout) details.findViewById(R.id.irl_unit_price)).setRightText("100");
        ((ItemRelativeLayout) details.findViewById(R.id.irl_class_hour_count)).setRightText("0");
        // Unit price 100 with 0 hours gives 0.0 for both totals instead of failing.
        assertEquals("总价0.0元,折合实际每节课0.0元", ((TextView) details.findViewById(R.id.tv_total_price)).getText().toString());
        dc.pause().stop().destroy();
        settle();
        assertEquals("", zhao.phone);
        assertEquals("", zhao.birthday);
        assertEquals("", zhao.hobby);
    }

    @Test
    public void willingnessLevelIsAddedFromTheDialog() throws Exception {
        Store.Trainer li = prospect("李四", 1);
        PotentialMemberDetailsActivity details = start(PotentialMemberDetailsActivity.class, new Intent().putExtra("MemberId", li.id + ""));
        click(details, R.id.rl_willingness_level);
        // The edit button inside the level dialog opens the editor screen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView().findViewById(R.id.tv_edit_willingness_level).performClick();
        EditWillingnessLevelActivity edit = start(EditWillingnessLevelActivity.class, shadowOf(details).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.tv_add_willingness_level)).setText("再考虑考虑");
        click(edit, R.id.tv_save);
        String levels = mCoach.purchase_willingness_level.toString();
        // The new level gets id "4" and label "4级" and is placed just before the entry whose id is
        // "9".
        assertTrue(levels, levels.contains("{\"id\":\"4\",\"level\":\"4级\",\"content\":\"再考虑考虑\"},{\"id\":\"9\""));
        assertTrue(ACache.getInstance().getAsString("WillingnessLevel").contains("再考虑考虑"));

        // 已有九级：不新增、只改内容也能保存
        StringBuilder nine = new StringBuilder("[");
        // Nine numbered levels plus a trailing id-9 "待定" entry make ten rows in total.
        for (int i = 1; i <= 9; i++) nine.append("{\"id\":\"").append(i).append("\",\"level\":\"").append(i).append("级\",\"content\":\"内容").append(i).append("\"},");
        ACache.getInstance().put("WillingnessLevel", nine + "{\"id\":\"9\",\"level\":\"待定\",\"content\":\"待定\"}]");
        EditWillingnessLevelActivity full = start(EditWillingnessLevelActivity.class, null);
        RecyclerView rows = full.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        // A fixed height of 5000 binds every row. The test only edits row 0's content and does not
        // add a level; saving must still succeed and finish the screen.
        rows.layout(0, 0, 1080, 5000);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content)).setText("很想买");
        click(full, R.id.tv_save);
        assertTrue(full.isFinishing());
        assertTrue(mCoach.purchase_willingness_level.toString().contains("{\"id\":\"1\",\"level\":\"1级\",\"content\":\"很想买\"}"));
    }
}
