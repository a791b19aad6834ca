/*
 * Shared setup for Robolectric tests that run the app against an in-process BackendServer. A
 * static block starts the server once per test JVM and stores its base URL in a system property.
 * Before each test, the setup reopens ButterKnife click debouncing, gives the package a signature,
 * runs RxJava io work on the calling thread and grants permissions. After each test, activities
 * started through launch are destroyed, newest first. loginCoach, settle, waitFor and click drive
 * the app and the main Looper.
 */
package com.ixtevex.bodyawakening;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ImageVerVerificationCodeModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.model.UserManager;
import com.ixtevex.bodyawakening.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 各项工作测试的共同基础：进程内启动后端替身，让应用（ApiManager）指向它；
 * 网络请求在调用线程上同步执行（Schedulers.io() 换成 trampoline），结果照常经主线程 Looper 送达。
 */
public abstract class JobTestBase {

    protected static BackendServer server;

    static {
        try {
            // The port actually in use is read back with port() to build the base URL.
            server = new BackendServer(0).start();
        } catch (IOException e) {
            // A failed start aborts class initialisation, so every test in the class fails instead
            // of running without a server.
            throw new RuntimeException(e);
        }
        System.setProperty("bodyawakening.base_url", "http://127.0.0.1:" + server.port() + "/");
    }

    @Before
    public void setUpJob() throws Exception {
        // ButterKnife 的防连点开关是静态的；前一个测试点完就结束时，重新打开它的消息随主线程队列清掉，之后的点击会被吞掉
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // 真机上的安装包都带签名，MainActivity 启动时要读
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature("00")};
        // Every later Schedulers.io() lookup gets trampoline, until RxJavaPlugins.reset runs in
        // tearDownJob.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDownJob() {
        // 关掉测试里启动的页面（从 EventBus 注销），免得留给后面的测试
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            try {
                mStarted.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // 已经自己关掉的页面
            }
        }
        RxJavaPlugins.reset();
    }

    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    /** 启动一个页面，测试结束时关掉 */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Robolectric's setup drives the activity through create, start, post-create, resume and
        // visible before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        mStarted.add(c);
        return c.get();
    }

    /** 经应用自己的接口登录一个教练（图形码、短信码从替身读取），返回登录信息 */
    protected static UserInfoModel loginCoach(String phone) {
        // Three blocking calls that must run in this order. First it fetches an image captcha.
        // Then it requests the SMS code, passing the captcha answer read from the server's store
        // under the captcha tag. Finally it logs in with the code the store recorded under
        // "login:" plus the phone number.
        ImageVerVerificationCodeModel captcha = ApiManager.getInstance().getApiService()
                .getImageVerificationCode().blockingFirst().getData();
        ApiManager.getInstance().getApiService().getLoginVerificationCode(phone,
                server.store.captchas.get(captcha.getTag()), captcha.getTag()).blockingFirst();
        BaseResult<UserInfoModel> login = ApiManager.getInstance().getApiService()
                .login(phone, server.store.smsCodes.get("login:" + phone)).blockingFirst();
        UserManager.getInstance().setLoginUser(login.getData());
        return login.getData();
    }

    /** 让主线程把积压的消息处理完 */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等到条件成立（期间处理主线程消息），最多 10 秒 */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms and idles the main Looper before each check. Once 10 seconds have
        // passed, the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            settle();
            if (condition.call()) return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** 点击一个视图并处理随后的消息 */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        settle();
    }
}
