/*
 * Robolectric tests of the paid-membership flow and of RoleModel's rules. setUp logs in a new
 * coach and caches a RoleModel built from the server config under "RoleModel", the key the tests
 * read back. The tests set flags on the server's coach record or the server's restriction
 * settings, then relaunch MainActivity. They check the limit dialog, the intents it fires and the
 * renewal reminder. The payment test follows the order through to the result page, where the
 * result code reports the payment as cancelled.
 */
package com.ixtevex.bodyawakening.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.DateUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 付费开通 VIP：限制弹窗 -> 付费页 -> 订单 -> 支付宝（替身从不付款）-> 结果页；以及角色规则
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends JobTestBase {
    /**
     * Gives each login a distinct phone number, starting at 13816001000.
     */
    private static int sCount;
    private Store.Coach mCoach;

    @Before
    public void setUp() {
        UserInfoModel user = loginCoach("1381600" + (1000 + sCount++));
        mCoach = server.store.coaches.get(server.store.tokens.get(user.getToken()));
        mCoach.name = "王教练";
        mCoach.initialized = true;
        // 与登录页一样：取配置存入 RoleModel
        RoleModel role = new RoleModel();
        // blockingFirst fetches the config synchronously, so the cache is filled before any
        // activity is launched.
        role.setConfigModel(ApiManager.getInstance().getApiService().getConfig().blockingFirst().getData());
        ACache.getInstance().put("RoleModel", role);
    }

    /**
     * Formats the current time shifted by plusDays as yyyy-MM-dd HH:mm:ss; at(3) is three days
     * ahead, and at(-1) is a day in the past.
     */
    private static String at(int plusDays) {
        return LocalDateTime.now().plusDays(plusDays).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** 开着的 VIP 将到期提醒（限制弹窗的第三种），没有则 null */
    private static Dialog reminder() {
        // Scans every dialog shown so far and returns the first one still showing with a visible
        // tv_days view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_days) != null && d.findViewById(R.id.tv_days).isShown()) return d;
        }
        return null;
    }

    private MainActivity schedule() {
        MainActivity main = launch(MainActivity.class, null);
        settle();
        return main;
    }

    /** 限制操作的诱导教练在排期上加课遇到限制弹窗，去付费，选三个月，支付宝未付款，结果页给出该码的提示 */
    @Test
    public void limitedCoachPaysAndIsRefused() throws Exception {
        // With the inducement flag and force level 3, adding a course opens the limit dialog
        // instead of starting an activity.
        mCoach.is_inducement = 1;
        mCoach.is_force = 3;
        MainActivity main = schedule();
        click(main, R.id.rl_add);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        limit.findViewById(R.id.tv_lift_a_ban).performClick();
        Intent toPay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());

        PayActivity pay = launch(PayActivity.class, toPay);
        // The three-month price shown on the page and again in the payment dialog is 80.
        assertEquals("80", ((TextView) pay.findViewById(R.id.tv_money_three_month)).getText().toString());
        click(pay, R.id.rtv_purchase_three_month);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("80", ((TextView) dialog.findViewById(R.id.tv_monty)).getText().toString());
        dialog.findViewById(R.id.rl_ali_pay).performClick();
        settle();
        // After Alipay is chosen, the newest order holds the coach id plus payType "2", payMethod
        // "1" and amount "80" as strings.
        Map<String, Object> order = server.store.orders.get(server.store.orders.size() - 1);
        assertEquals(mCoach.id, order.get("coach_id"));
        assertEquals("2", order.get("payType"));
        assertEquals("1", order.get("payMethod"));
        assertEquals("80", order.get("total_amount"));

        // The result intent arrives asynchronously, so the test polls until PayActivity has
        // started something.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toResult = shadowOf(pay).getNextStartedActivity();
        // The result page shows code 6001 as a cancelled payment, and the coach stays non-VIP.
        assertEquals("6001", toResult.getStringExtra("PayResultCode"));
        launch(PayResultActivity.class, toResult);
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mCoach.is_vip);
    }

    /** 服务器设置让新教练受限：登录后缓存的角色照此；等级 1 跳过开屏去付费页，等级 2 不能加会员，等级 3 也不能加课 */
    @Test
    public void restrictionSettingsLimitTheCoachesItServes() {
        // These server-wide settings apply to coaches who log in afterwards; the finally block
        // resets them so later tests are not restricted.
        server.isInducement = 1;
        try {
            for (int level = 1; level <= 3; level++) {
                server.isForce = level;
                loginCoach("1381609" + (1000 + sCount++));
                MainActivity main = schedule();
                RoleModel role = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
                assertTrue(role.isInducement() && !role.isVip() && !role.isFreeAdmission());
                assertEquals(level, role.getMandatoryLevel());
                click(main, R.id.rl_add);
                Intent add = shadowOf(main).getNextStartedActivity();
                // Levels 1 and 2 still reach member selection; level 3 starts nothing and shows
                // the no-course text.
                if (level < 3) {
                    assertEquals(SelectMembersActivity.class.getName(), add.getComponent().getClassName());
                } else {
                    assertNull(add);
                    assertTrue(limitText().contains("禁止添加课程"));
                }
                // Level 1 is checked on the start screen's skip button, which leads to
                // PayActivity, so the member-add check only runs for levels 2 and 3.
                if (level == 1) {
                    StartActivity start = launch(StartActivity.class, null);
                    click(start, R.id.ll_jump);
                    assertEquals(PayActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
                    continue;
                }
                // Opening the member tab and pressing the toolbar's right text tries to add a
                // member, which levels 2 and 3 block.
                click(main, R.id.rl_member);
                click(main, R.id.tool_bar_right_Text);
                assertTrue(limitText().contains("禁止添加会员"));
            }
        } finally {
            server.isInducement = 0;
            server.isForce = 0;
        }
    }

    /**
     * Reads the content text of the most recent dialog, which is the limit dialog after a blocked
     * action.
     */
    private static String limitText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    /** 角色规则：免费入驻、VIP（未过期）、诱导、广告类型、VIP 将到期的提醒每天一次 */
    @Test
    public void roleRules() {
        // is_free 1 means free admission until a future used_at is set. With is_free 2 the coach
        // counts as free even when is_vip is 1, and it is then not reported as VIP.
        RoleModel role = new RoleModel();
        role.setIs_free(1);
        assertTrue(role.isFreeAdmission());
        role.setUsed_at(at(30));
        assertFalse(role.isFreeAdmission());
        role.setIs_free(2);
        role.setIs_vip(1);
        assertTrue(role.isFreeAdmission());
        assertFalse(role.isVip());
        assertEquals(RoleModel.FREE_ADMISSION_USER_ADVERTISEMENT, role.getAdvertisementType());

        // With is_free 0, is_vip 1 and used_at 30 days ahead, the coach is VIP: the inducement
        // flag does not count and no expiry reminder is due yet.
        role.setIs_free(0);
        role.setIs_inducement(1);
        assertTrue(role.isVip());
        assertFalse(role.isInducement());
        assertFalse(role.isShowOnScheduleDialog());
        // Once used_at is past, VIP lapses and inducement applies, which gives the guide
        // advertisement. Level 3 switches this to the free-admission type, and clearing inducement
        // gives the ordinary type.
        role.setUsed_at(at(-1));
        assertFalse(role.isVip());
        assertTrue(role.isInducement());
        assertEquals(RoleModel.GUIDE_USER_ADVERTISEMENT, role.getAdvertisementType());
        role.setMandatoryLevel(3);
        assertEquals(RoleModel.FREE_ADMISSION_USER_ADVERTISEMENT, role.getAdvertisementType());
        role.setIs_inducement(0);
        assertEquals(RoleModel.ORDINARY_USER_ADVERTISEMENT, role.getAdvertisementType());

        // used_at three days ahead gives 4 days left; the reminder is due until today's date is
        // stored as the last day it was shown.
        role.setUsed_at(at(3));
        assertEquals(4, role.getOnScheduleDay());
        assertTrue(role.isShowOnScheduleDialog());
        role.setLastShowOnScheduleDialog(DateUtil.getSystemTime(DateUtil.YEAR_MONTH_DAY));
        assertFalse(role.isShowOnScheduleDialog());
    }

    /** 付过费（只有测试能这样设）的 VIP：即将到期时主页提醒续费一次，诱导标记不再限制加课 */
    @Test
    public void paidVipIsRemindedOnceAndNotLimited() {
        // A paid VIP with inducement and level 3 set, whose used_at three days ahead puts it
        // inside the reminder window.
        mCoach.is_inducement = 1;
        mCoach.is_force = 3;
        mCoach.is_vip = 1;
        mCoach.used_at = at(3);
        schedule();
        // The first launch shows no reminder and the second shows 4 days; after it is dismissed, a
        // third launch shows none.
        assertNull(reminder());
        MainActivity main = schedule();
        Dialog reminder = reminder();
        assertEquals("4", ((TextView) reminder.findViewById(R.id.tv_days)).getText().toString());
        reminder.dismiss();
        // Even at level 3, adding a course reaches member selection because the coach is VIP.
        click(main, R.id.rl_add);
        assertEquals(SelectMembersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        schedule();
        assertNull(reminder());
    }
}
