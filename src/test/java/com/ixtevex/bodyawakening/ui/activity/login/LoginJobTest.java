/*
 * Robolectric tests that drive a coach through launch, the agreement dialog, login, first-time
 * setup, phone change and logout against the test server from JobTestBase, reading captchas, SMS
 * codes and tokens straight from server.store. Screens hand off by intents: one activity asks for
 * the next, and next() takes that intent from the application's queue, checks its class and builds
 * it, so calls must follow the order in which screens were started. The tests share UserManager's
 * login, ACache entries, the store and the ApiManager singleton. The splash countdown is moved
 * forward with idle() rather than by waiting.
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.model.UserManager;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.ui.activity.MeInfoActivity;
import com.ixtevex.bodyawakening.ui.activity.StartActivity;
import com.ixtevex.bodyawakening.ui.activity.WebLoadingActivity;
import com.ixtevex.bodyawakening.utils.ACache;

import java.time.Duration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * 启动、协议、登录、首次设置、换手机号、退出登录，对着后端替身走
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends JobTestBase {

    /** 上一页刚启动的下一页：检查是哪一页，再把它启动起来 */
    private static <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity removes the oldest pending intent from the application queue, so
        // each call moves one screen forward. If the last screen started nothing, the intent is
        // null and the next line throws instead of failing an assertion.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The captured intent is passed in so the new activity sees the extras the previous screen
        // put on it. setup() runs it through create, start and resume.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Advances the main looper's clock by the given seconds and runs each delayed message that
     * falls due, which is how the splash countdown runs out without real waiting.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void clickDialog(int id) {
        // The id must belong to the most recently shown dialog. Otherwise findViewById returns
        // null and performClick throws.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    private static Store.Coach coach(String phone) {
        return server.store.coachByPhone(phone);
    }

    /** 登录页：填手机号、图形码，要短信码，填上，点登录 */
    private static void login(LoginActivity login, String phone) {
        type(login, R.id.et_mobile, phone);
        // The captcha answer is looked up by the tag the screen currently holds, so this only
        // works after the screen has loaded its image code.
        type(login, R.id.et_image_verification_code, server.store.captchas.get(login.mImageVerVerificationCodeModel.getTag()));
        // Asking for the SMS code is what puts the "login:"+phone entry into smsCodes, so the code
        // can only be read after this click.
        click(login, R.id.tv_verification_code);
        type(login, R.id.et_verification_code, server.store.smsCodes.get("login:" + phone));
        click(login, R.id.rtv_login);
    }

    @Test
    public void newCoachFromStartThroughLoginAndSetupToMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        idle(3);
        // With no earlier login, the 3-second countdown ends by closing the splash and opening
        // LoginActivity.
        assertTrue(start.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        // The agreement dialog comes up on this first login screen and has to be accepted before
        // the form is used.
        clickDialog(R.id.agrees_use);
        // This number has no coach yet, so a successful login leads to first-time setup rather
        // than the main page.
        login(login, "13707000001");
        assertTrue(login.isFinishing());
        BasicSetupActivity setup = next(BasicSetupActivity.class);
        setup.mLoginBasicSetupOneView.getEtName().setText("王教练");
        // Picking the first option on page one moves the pager to page two (index 1).
        setup.mLoginBasicSetupOneView.getIrlNeed().performClick();
        assertEquals(1, setup.mViewPager.getCurrentItem());
        setup.mLoginBasicSetupTwoView.getIrlNotPublic().performClick();
        settle();
        // 设置完就关掉，主页按返回不会回到首次设置
        assertTrue(setup.isFinishing());
        // The setup answers are checked on the store's coach record, so they must have been sent
        // to the server and not only kept on screen.
        Store.Coach coach = coach("13707000001");
        assertEquals("王教练", coach.name);
        assertEquals(1, coach.notify_before_course);
        assertEquals(1, coach.course_time_publicly);
        assertTrue(coach.initialized);
        next(MainActivity.class);
        // 再次打开应用：登录还在，启动页直接进主页
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        idle(4);
        assertTrue(start.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void splashOfALaterLaunchCountsDownOpensItsLinkAndSkips() {
        loginCoach("13707000002");
        ACache.getInstance().put("RoleModel", new RoleModel());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        // 普通用户：显示“跳过”，倒计时取配置的 normalDuration（3 秒）
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_jump).getVisibility());
        assertEquals("3", ((TextView) start.findViewById(R.id.tv_time)).getText().toString());
        // Tapping the splash image opens WebLoadingActivity with the configured link, carried in
        // the "WebViewUrl" extra.
        click(start, R.id.iv_content);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebLoadingActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("WebViewUrl").endsWith("assets/page/splash0.html"));
        // 看活动页时倒计时停住，点“跳过”进主页
        idle(5);
        assertFalse(start.isFinishing());
        click(start, R.id.ll_jump);
        next(MainActivity.class);
    }

    /** 倒计时中按返回：之后不再打开下一页；无网络取不到配置：照常倒计时往下走 */
    @Test
    public void splashCountdownStopsOnBackAndRunsOffline() {
        // The controller is kept so the activity can be paused, stopped and destroyed after back
        // is pressed.
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        settle();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(4);
        // Four seconds covers the whole countdown, so an empty queue shows that no delayed start
        // survived the back press.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With no active network the app sees itself as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        String url = System.getProperty("bodyawakening.base_url");
        // The base URL is swapped for a loopback address that is unlikely to accept connections,
        // so the config request fails. The old value is saved and restored in finally.
        System.setProperty("bodyawakening.base_url", "http://127.0.0.1:1/");
        // Clearing the static sInstance here and again in finally keeps the ApiManager singleton
        // built for one URL from carrying into the next step or into later tests.
        ReflectionHelpers.setStaticField(ApiManager.class, "sInstance", null);
        try {
            StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
            settle();
            idle(3);
            assertTrue(offline.isFinishing());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("bodyawakening.base_url", url);
            ReflectionHelpers.setStaticField(ApiManager.class, "sInstance", null);
        }
    }

    @Test
    public void agreementAndLoginErrorsKeepTheCoachOnTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        // Declining closes the login screen and leaves the agreed flag false, so the dialog shows
        // again next time.
        clickDialog(R.id.agrees_no_use);
        assertTrue(login.isFinishing());
        assertFalse(UserManager.getInstance().getIsAgreeDialog());
        // 没同意过，协议再次弹出；协议里的链接打开网页
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.agrees_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[1].onClick(content);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("隐私政策", web.getStringExtra("WebViewTitle"));
        clickDialog(R.id.agrees_use);
        assertTrue(UserManager.getInstance().getIsAgreeDialog());

        // The checks run in order: empty phone, missing image code, wrong image code, then empty
        // and wrong SMS code. Each failure shows its own toast.
        click(login, R.id.rtv_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "13707000003");
        click(login, R.id.tv_verification_code);
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        String tag = login.mImageVerVerificationCodeModel.getTag();
        type(login, R.id.et_image_verification_code, "x");
        click(login, R.id.tv_verification_code);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong image code makes the screen fetch a new captcha, so its tag changes and the old
        // answer no longer applies.
        assertNotEquals(tag, login.mImageVerVerificationCodeModel.getTag());
        type(login, R.id.et_image_verification_code, server.store.captchas.get(login.mImageVerVerificationCodeModel.getTag()));
        click(login, R.id.tv_verification_code);
        click(login, R.id.rtv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot equal the real one: "111111" if the server chose "000000",
        // otherwise "000000".
        type(login, R.id.et_verification_code, "000000".equals(server.store.smsCodes.get("login:13707000003")) ? "111111" : "000000");
        click(login, R.id.rtv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void changedPhoneLogsInToTheSameCoachWithoutSetup() {
        UserInfoModel user = loginCoach("13707000004");
        // tokens maps each token to a coach id, which is how the test finds this coach's record.
        int id = server.store.tokens.get(user.getToken());
        server.store.coaches.get(id).name = "李教练";
        // Marking the coach initialized means the later login skips first-time setup and goes
        // straight to the main page.
        server.store.coaches.get(id).initialized = true;
        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        // Seven digits are rejected on the device with a toast, before any code is requested.
        type(change, R.id.et_mobile, "1370700");
        click(change, R.id.tv_verification_code);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_mobile, "13707000005");
        click(change, R.id.tv_verification_code);
        // Phone-change codes are stored under "bind:" plus the new number, apart from the "login:"
        // keys.
        String code = server.store.smsCodes.get("bind:13707000005");
        type(change, R.id.et_verification_code, "000000".equals(code) ? "111111" : "000000");
        click(change, R.id.ib_submission);
        assertEquals("13707000004", server.store.coaches.get(id).phone);
        // After a wrong code the stored phone is unchanged and the screen stays open for another
        // try.
        assertFalse(change.isFinishing());
        type(change, R.id.et_verification_code, code);
        click(change, R.id.ib_submission);
        assertEquals("13707000005", server.store.coaches.get(id).phone);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        login(login, "13707000005");
        next(MainActivity.class);
        // The new login's token maps to the same coach id, so the phone change moved the account
        // rather than creating a new one.
        assertEquals(id, (int) server.store.tokens.get(UserManager.getInstance().getLoginUser().getToken()));
    }

    @Test
    public void logoutAndARejectedTokenBothEndAtTheLoginScreen() {
        loginCoach("13707000006");
        RoleModel role = new RoleModel();
        // blockingFirst waits for the first response of the config call, so the cached role
        // carries the server's config before MeInfoActivity is built.
        role.setConfigModel(ApiManager.getInstance().getApiService().getConfig().blockingFirst().getData());
        ACache.getInstance().put("RoleModel", role);
        // The change-phone screen opened underneath shows that logout closes the other open screen
        // too, not just the current one.
        ChangeMobileActivity below = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        MeInfoActivity me = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        click(me, R.id.tv_login_out);
        clickDialog(R.id.tv_confirm);
        assertTrue(me.isFinishing() && below.isFinishing());
        assertNull(UserManager.getInstance().getLoginUser());
        next(LoginActivity.class);

        // 服务器不再认这个令牌：下一个请求把人送回登录页
        UserInfoModel user = loginCoach("13707000006");
        // Dropping the token from the store makes the server reject it on the next request.
        server.store.tokens.remove(user.getToken());
        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        type(change, R.id.et_mobile, "13707000007");
        // Requesting a code is that next request. The rejection clears the login, closes the
        // screen and opens LoginActivity.
        click(change, R.id.tv_verification_code);
        assertTrue(change.isFinishing());
        assertNull(UserManager.getInstance().getLoginUser());
        next(LoginActivity.class);
    }
}
