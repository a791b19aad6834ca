package com.ixtevex.bodyawakening.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 潜在会员：新增、设意愿等级、安排体验课（带照片）、转为正式会员
 */
@RunWith(RobolectricTestRunner.class)
public class PotentialMemberTest extends JobTestBase {
    private static int sCount;
    private Store.Coach mCoach;

    /** 每个测试一个新教练；像主页“我的”那样把意愿等级、课程类型放进缓存 */
    @Before
    public void setUp() throws Exception {
        String token = loginCoach("1391200" + (1200 + sCount++)).getToken();
        mCoach = server.store.coaches.get(server.store.tokens.get(token));
        JSONObject data = new JSONObject(new String(ApiManager.getInstance().getApiService().getUserInfo()
                .blockingFirst().bytes())).getJSONObject("data");
        ACache.getInstance().put("WillingnessLevel", data.optString("purchase_willingness_level"));
        ACache.getInstance().put("curriculumType", data.optString("course_type"));
    }

    private Store.Trainer trainer(String name) {
        for (Store.Trainer t : server.store.trainers.values()) if (t.coach_id == mCoach.id && t.name.equals(name)) return t;
        return null;
    }

    /** 点列表的第 position 行 */
    private static void tapRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** 点最后弹出的对话框里列表的第 position 行 */
    private static void tapDialogRow(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tapRow(shadowOf(dialog).getView().findViewById(R.id.recycler_view), position);
    }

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
        click(add, R.id.tv_submission_arrangements);
        Store.Trainer t = trainer("张三");
        assertEquals(1, t.is_potential);

        // 卖课支持：安排一节体验课，带一张照片
        SalesSupportActivity sales = start(SalesSupportActivity.class, shadowOf(add).getNextStartedActivity());
        click(sales, R.id.irl_arrange_type);
        tapDialogRow(1);
        RecyclerView photos = sales.findViewById(R.id.snpl_moment_add_photos);
        tapRow(photos, 0);
        Intent pick = shadowOf(sales).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        File img = new File(sales.getCacheDir(), "body.jpg");
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(img.getPath());
        shadowOf(sales).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        settle();
        click(sales, R.id.tv_add_arrange);
        Store.Course c = null;
        for (Store.Course k : server.store.courses.values()) if (k.trainer_id == t.id) c = k;
        assertEquals(4, c.type);
        assertEquals(day, c.date);
        assertEquals("体验课", c.course_type);
        assertTrue(c.buy_class_photo, c.buy_class_photo.contains("/files/feedback_"));

        // 潜在会员详情：设为 2 级，离开时保存；转为正式会员并记下买课
        ActivityController<PotentialMemberDetailsActivity> dc = Robolectric.buildActivity(PotentialMemberDetailsActivity.class,
                new Intent().putExtra("MemberId", t.id + "")).setup();
        PotentialMemberDetailsActivity details = dc.get();
        click(details, R.id.rl_willingness_level);
        tapDialogRow(1);
        click(details, R.id.tv_set_potential);
        Intent purchase = shadowOf(details).getNextStartedActivity();
        assertTrue(details.isFinishing());
        dc.pause().stop().destroy();
        settle();
        assertEquals(2, t.willingness_to_buy);
        DetailsOfPurchaseRecordActivity record = start(DetailsOfPurchaseRecordActivity.class, purchase);
        ((ItemRelativeLayout) record.findViewById(R.id.irl_unit_price)).setRightText("200");
        ((ItemRelativeLayout) record.findViewById(R.id.irl_count)).setRightText("10");
        click(record, R.id.tv_record_set);
        assertEquals(0, t.is_potential);
        Store.BuyClass b = null;
        for (Store.BuyClass x : server.store.buyClasses.values()) if (x.trainer_id == t.id) b = x;
        assertEquals(10, b.class_hours);
        // 正式会员列表里有他
        String members = new String(ApiManager.getInstance().getApiService().getMemberList("letter").blockingFirst().bytes());
        assertTrue(members, members.contains("张三"));
    }
}
