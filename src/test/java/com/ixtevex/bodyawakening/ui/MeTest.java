/*
 * Drives the coach's "Me" tab and the pages it opens, through the real activities and the app's
 * API client, and checks the results in the server's store. Each test starts with a new coach who
 * has one trainer and one completed course this month, and the role and config are cached as they
 * are after login. Pages are usually opened by reading the intent the previous page started and
 * building it with next(), which also keeps its controller in sLast so the test can later pause,
 * stop and destroy it. Pickers and croppers are never shown; their results are fed back through
 * receiveResult or onActivityResult with temporary PNG files.
 */
package com.ixtevex.bodyawakening.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.ui.activity.AddressEditActivity;
import com.ixtevex.bodyawakening.ui.activity.HistoryHeadImageActivity;
import com.ixtevex.bodyawakening.ui.activity.MeInfoActivity;
import com.ixtevex.bodyawakening.ui.activity.MemberCasesActivity;
import com.ixtevex.bodyawakening.ui.activity.WebLoadingActivity;
import com.ixtevex.bodyawakening.ui.fragment.MeFragment;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.ui.activity.ResumeActivity;
import com.google.gson.Gson;
import org.json.JSONObject;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * “我”页、资料、简历（证书、案例、介绍）、地址、头像及历史、反馈、协议
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends JobTestBase {
    /**
     * Gives each test a different phone number, e.g. "13914001000", then "13914001001".
     */
    private static int sCount;
    Store.Coach mCoach;
    Store.Trainer mTrainer;

    /** 每个测试一个新教练（名下会员 Li，本月一节已完成的课），角色与配置如登录后那样已缓存 */
    @Before
    public void setUp() {
        UserInfoModel user = loginCoach("1391400" + (1000 + sCount++));
        mCoach = server.store.coaches.get(server.store.tokens.get(user.getToken()));
        mCoach.name = "王教练";
        mCoach.address = "西湖路1号";
        mTrainer = new Store.Trainer();
        mTrainer.id = server.store.id();
        mTrainer.coach_id = mCoach.id;
        mTrainer.name = "Li";
        server.store.trainers.put(mTrainer.id, mTrainer);
        Store.Course c = new Store.Course();
        c.id = server.store.id();
        c.coach_id = mCoach.id;
        c.trainer_id = mTrainer.id;
        // The course is dated on the first day of the current month and has complete_at set, so
        // the "Me" page should count exactly one completed course this month.
        c.date = LocalDate.now().withDayOfMonth(1).toString();
        c.start_time = "09:00:00";
        c.end_time = "10:00:00";
        c.complete_at = c.date + " 10:00:00";
        server.store.courses.put(c.id, c);
        RoleModel role = new RoleModel();
        // blockingFirst waits on the test thread for the config response, so the RoleModel is
        // cached before any activity reads it.
        role.setConfigModel(ApiManager.getInstance().getApiService().getConfig().blockingFirst().getData());
        ACache.getInstance().put("RoleModel", role);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first in child order: returns the first TextView whose text equals s exactly, or null
     * when none does.
     */
    static View findText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), s);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Shared across tests; each next() call overwrites it, so a test copies it aside when it needs
     * an older controller.
     */
    static ActivityController<?> sLast;

    /** 打开上一页刚启动的页面（其控制器留在 sLast） */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Takes, and removes, the intent most recently recorded as started; if nothing was started
        // this is null and the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // visible() attaches the window, so the new page's views count as shown and can be
            // clicked and measured.
            sLast = Robolectric.buildActivity(cls, intent).setup().visible();
            return (T) sLast.get();
        } catch (ClassNotFoundException e) {
            // Turns a class name that cannot be loaded into a test failure, not a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** 确认最近弹出的对话框 */
    static void confirm() {
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // Only works when the latest dialog's layout has a tv_confirm view.
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    static File photo() throws Exception {
        // Each call makes a new 64×48 PNG in the temp directory, so several picks give different
        // paths.
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** 像选图页那样交回 n 张图 */
    static void pickPhoto(Activity a, int n) throws Exception {
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < n; i++) selected.add(photo().getPath());
        // The result goes to the page's last startActivityForResult intent, with paths under the
        // "EXTRA_SELECTED_PHOTOS" extra the same way the picker returns them.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", selected));
        settle();
    }

    @Test
    public void meTabProfileResumeAndFeedback() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main, R.id.tv_me);
        View me = null;
        // Scans the fragments the activity currently holds; if there is more than one MeFragment,
        // the last one wins.
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = ((MeFragment) f).getView();
        // Effectively final copy of me, so the waitFor lambdas below can capture it.
        View v = me;
        // Waits until the name loads and the month summary ends with one completed course,
        // matching the course made in setUp.
        waitFor(() -> text(v, R.id.tv_name).equals("王教练") && text(v, R.id.tv_complete_courses_month).endsWith("已完成 1 节"));
        assertEquals("会员 1 人", text(me, R.id.tv_member_count));
        // 资料：改名与身高，离开时保存
        me.findViewById(R.id.ll_user_info).performClick();
        MeInfoActivity info = next(main);
        // Kept because the next() calls for the feedback page and the resume page overwrite sLast.
        ActivityController<?> infoController = sLast;
        ((ItemRelativeLayout) info.findViewById(R.id.irl_name)).getRightEdittext().setText("张教练");
        ((ItemRelativeLayout) info.findViewById(R.id.irl_height)).getRightEdittext().setText("180");
        // 开始时间晚于结束时间（22:00）不被接受
        click(info, R.id.irl_start_time);
        // Picks entry 46 of the start-time wheel; the field keeping "08:00" shows the choice was
        // not applied.
        pickInPicker(46);
        assertEquals("08:00", ((ItemRelativeLayout) info.findViewById(R.id.irl_start_time)).getRightText());
        // 反馈带一张图
        click(info, R.id.irl_problem);
        Activity feedback = next(info);
        ((ViewGroup) feedback.findViewById(R.id.snpl_moment_add_photos)).getChildAt(0).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ArrayList<String> one = new ArrayList<>();
        one.add(photo().getPath());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", one));
        // 图还在上传时又回来一个结果（再选一次又取消）：同一张不再传第二遍
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_CANCELED, null);
        settle();
        ((EditText) feedback.findViewById(R.id.et_proposal)).setText("课程表希望可以按周打印出来");
        click(feedback, R.id.ib_submission);
        waitFor(feedback::isFinishing);
        // Takes the feedback record added last in the store.
        Object shots = server.store.feedbacks.get(server.store.feedbacks.size() - 1).get("screenshots");
        assertTrue(((List<?>) shots).get(0).toString().contains("/files/feedback_"));
        assertEquals(shots.toString(), 1, ((List<?>) shots).size());
        // Only after the info page is destroyed does the test wait for the edits to reach the
        // store.
        infoController.pause().stop().destroy();
        waitFor(() -> "张教练".equals(mCoach.name));
        assertEquals(180, mCoach.height);
        // The stored time has seconds, so "08:00" on screen is saved as "08:00:00".
        assertEquals("08:00:00", mCoach.course_start_time);
        waitFor(() -> text(v, R.id.tv_name).equals("张教练"));
        // 简历：自我介绍保存后离开，从“我”页再打开即见
        me.findViewById(R.id.ll_info).performClick();
        Activity first = next(main);
        ((EditText) first.findViewById(R.id.ed_personal_introduction)).setText("十年私教");
        click(first, R.id.tv_introduce_edit);
        waitFor(() -> "十年私教".equals(mCoach.introduction));
        // Closes the first resume page so the next open starts fresh and has to load the saved
        // introduction.
        sLast.pause().stop().destroy();
        Activity[] opened = new Activity[1];
        // Each retry clicks again and opens a new resume page until one shows the saved text; the
        // array holds the page for use after the lambda.
        waitFor(() -> {
            v.findViewById(R.id.ll_info).performClick();
            opened[0] = next(main);
            return "十年私教".equals(text(opened[0].getWindow().getDecorView(), R.id.ed_personal_introduction));
        });
        Activity resume = opened[0];
        // 加证书、加案例、删证书、删案例
        click(resume, R.id.rtv_add_certificate);
        Activity cert = next(resume);
        ((EditText) cert.findViewById(R.id.et_certificate)).setText("健身教练证");
        cert.findViewById(R.id.iv_certificate).performClick();
        pickPhoto(cert, 1);
        ((com.ixtevex.bodyawakening.base.BaseTopActivity) cert).getToolBarRightText().performClick();
        waitFor(() -> findText(resume.getWindow().getDecorView(), "健身教练证") != null);
        click(resume, R.id.tv_add_member_case);
        Activity members = next(resume);
        waitFor(() -> findText(members.getWindow().getDecorView(), "Li") != null);
        View row = findText(members.getWindow().getDecorView(), "Li");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity cases = next(members);
        // 案例带两张图：两张都压缩、上传，保存的是上传后的地址
        click(cases, R.id.member_cases_add_img_tv);
        pickPhoto(cases, 2);
        ((EditText) cases.findViewById(R.id.member_cases_content_tv)).setText("三个月减脂十公斤");
        click(cases, R.id.member_cases_save_btn);
        waitFor(() -> findText(resume.getWindow().getDecorView(), "三个月减脂十公斤") != null);
        // Only this coach's cases are checked; case_photo holds comma-separated URLs, e.g. two
        // photos give two parts, each expected to contain "/files/".
        for (Object m : server.store.cases.values()) {
            if (mCoach.id != (int) ((java.util.Map<?, ?>) m).get("coach_id")) continue;
            String[] urls = ((java.util.Map<?, ?>) m).get("case_photo").toString().split(",");
            assertEquals(2, urls.length);
            for (String url : urls) assertTrue(url, url.contains("/files/"));
        }
                // Each delete opens a dialog that confirm() accepts; both lists must then be empty
                // and the store must hold nothing of this coach's.
                RecyclerView certList = resume.findViewById(R.id.rv_certificate);
        certList.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        RecyclerView caseList = resume.findViewById(R.id.recycler_view);
        caseList.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> certList.getAdapter().getItemCount() == 0 && caseList.getAdapter().getItemCount() == 0);
        for (Object m : server.store.certificates.values()) assertFalse(mCoach.id == (int) ((java.util.Map<?, ?>) m).get("coach_id"));
        for (Object m : server.store.cases.values()) assertFalse(mCoach.id == (int) ((java.util.Map<?, ?>) m).get("coach_id"));
    }

    /** 取教练资料，如“我”页交给各页的那样 */
    static CoachInfoModel coach() throws Exception {
        // The raw body is parsed by hand and only its "data" object is mapped to CoachInfoModel
        // with Gson.
        String body = ApiManager.getInstance().getApiService().getUserInfo().blockingFirst().string();
        return new Gson().fromJson(new JSONObject(body).getJSONObject("data").toString(), CoachInfoModel.class);
    }

    /** 点最近弹出的底部选择框的第 n 项 */
    static void chooseInDialog(int n) {
        View root = ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
        // Measuring 1080 wide and at most 1920 tall and then laying out makes the dialog's
        // RecyclerView create its rows; without this getChildAt(n) returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(n).performClick();
        settle();
    }

    /**
     * Depth-first in child order: the first ListView found, or null.
     */
    static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** 在最近弹出的滚轮选择框里选第 n 项并确定 */
    static void pickInPicker(int n) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Selects position n directly, with no row view and id n, and then the button labelled
        // "确定" confirms the wheel.
        firstList(root).performItemClick(null, n, n);
        findText(root, "确定").performClick();
        settle();
    }

    /** 没带教练资料打开的资料页：点本月计划、离开都不出错，也不保存 */
    @Test
    public void meInfoWithoutCoachModel() throws Exception {
        // Opened with no intent extras, so the page has no coach data.
        ActivityController<MeInfoActivity> controller = Robolectric.buildActivity(MeInfoActivity.class).setup().visible();
        click(controller.get(), R.id.irl_month_plan);
        // The month-plan click must start nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.pause().stop().destroy();
        settle();
    }

    /** 案例：同意存储权限后选图页随即打开；存的评语为空的案例也能保存 */
    @Test
    public void memberCaseAfterPermissionAndNullComment() throws Exception {
        // Denying first makes the page ask for storage permission when the add-image button is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CoachInfoModel.CasesBean bean = new CoachInfoModel.CasesBean();
        // The case starts with id -1 and an empty photo string.
        bean.setId(-1);
        bean.setTrainer_id(mTrainer.id);
        bean.setCase_photo("");
        Activity cases = Robolectric.buildActivity(MemberCasesActivity.class,
                new Intent().putExtra("CaseModel", bean)).setup().visible().get();
        click(cases, R.id.member_cases_add_img_tv);
        ShadowActivity.PermissionsRequest request = shadowOf(cases).getLastRequestedPermission();
        // Drains the started-for-result entry recorded before the permission callback, so the peek
        // below sees only what the page starts after the grant.
        shadowOf(cases).getNextStartedActivityForResult(); // 系统的权限申请页
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the permission callback directly with a granted result, the same callback the
        // system would invoke.
        cases.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // peek leaves the picker intent in place, so pickPhoto can still answer it.
        assertNotNull(shadowOf(cases).peekNextStartedActivityForResult());
        pickPhoto(cases, 1);
        ((EditText) cases.findViewById(R.id.member_cases_content_tv)).setText("增肌五公斤");
        click(cases, R.id.member_cases_save_btn);
        waitFor(cases::isFinishing);
        // Every case in the store must carry the entered comment.
        for (Object m : server.store.cases.values()) assertEquals("增肌五公斤", ((java.util.Map<?, ?>) m).get("comment"));
    }

    /** 换头像：相册选图、裁剪（像系统那样交回结果）、上传；历史头像里按日期列出，点开看谁点了赞 */
    @Test
    public void avatarChangeShowsInHistory() throws Exception {
        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class,
                new Intent().putExtra("CoachInfoModel", coach())).setup().visible().get();
        // The toolbar's right text opens a choice dialog; item 0 is the one that starts an
        // ACTION_PICK gallery request, as asserted below.
        info.getToolBarRightText().performClick();
        chooseInDialog(0);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery answers with a file Uri in the data field, the way a gallery app returns a
        // picked image.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // Writes bytes into the file named by the crop request's EXTRA_OUTPUT, then reports
        // success with null data, just as a cropper writes its output.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> mCoach.avatar.contains("/files/avatar_"));
        // The uploaded avatar URL is cached under "headImage" too.
        assertEquals(mCoach.avatar, ACache.getInstance().getAsString("headImage"));
        Store.Avatar avatar = null;
        for (Store.Avatar a : server.store.avatars.values()) if (a.coach_id == mCoach.id) avatar = a;
        // Adds a like to the coach's newest avatar record in the store, so the details page has
        // one name to list.
        avatar.likes.add("Li");
        HistoryHeadImageActivity history = Robolectric.buildActivity(HistoryHeadImageActivity.class).setup().visible().get();
        waitFor(() -> ((RecyclerView) history.findViewById(R.id.recycler_view)).getChildCount() == 1);
        View day = ((RecyclerView) history.findViewById(R.id.recycler_view)).getChildAt(0);
        // Entries are grouped by day; the single group must be labelled with today's ISO date.
        assertEquals(LocalDate.now().toString(), text(day, R.id.tv_date));
        ((RecyclerView) day.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity details = next(history);
        // The like count shows as "1" once the details have loaded.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_go_up).equals("1"));
        assertEquals("Li", text(details.getWindow().getDecorView(), R.id.tv_go_up_names));
    }

    /** 地址、价格、擅长：地址页交回输入的地址，保存后简历随之刷新；转发简历 */
    @Test
    public void addressSpecialtyAndShare() throws Exception {
        Activity resume = Robolectric.buildActivity(ResumeActivity.class,
                new Intent().putExtra("CoachModel", coach())).setup().visible().get();
        click(resume, R.id.tv_edit_address);
        Activity edit = next(resume);
        click(edit, R.id.iv_add_address);
        AddressEditActivity address = next(edit);
        ((EditText) address.findViewById(R.id.et_search)).setText("体育馆路8号");
        address.getToolBarRightText().performClick();
        settle();
        // Tapping the toolbar action finishes the address page right away; the address is then
        // saved with the edit page's save.
        assertTrue(address.isFinishing());
        ((EditText) edit.findViewById(R.id.ed_price)).setText("300.456");
        ((EditText) edit.findViewById(R.id.ed_message)).setText("减脂 增肌");
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("体育馆路8号", mCoach.address);
        assertEquals("300.45", mCoach.price);
        assertEquals("减脂 增肌", mCoach.good_at);
        assertEquals("地址：体育馆路8号", text(resume.getWindow().getDecorView(), R.id.tv_address));
        // 只改价格：存着的坐标不变
        mCoach.latitude = "30.25";
        click(resume, R.id.tv_edit_address);
        Activity again = next(resume);
        ((EditText) again.findViewById(R.id.ed_price)).setText("280");
        click(again, R.id.btn_save);
        waitFor(again::isFinishing);
        assertEquals("280", mCoach.price);
        assertEquals("30.25", mCoach.latitude);
        click(resume, R.id.tv_forward_resume);
        // Picks the first share option; the resume page must stay open.
        chooseInDialog(0);
        assertFalse(resume.isFinishing());
    }

    /** 协议页打开所给网址 */
    @Test
    public void agreementOpensItsPage() throws Exception {
        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class,
                new Intent().putExtra("CoachInfoModel", coach())).setup().visible().get();
        click(info, R.id.irl_user_agreement);
        WebLoadingActivity web = next(info);
        assertEquals("用户协议", web.getToolBarTitle().getText().toString());
        // Only the scheme of the loaded URL is checked.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://"));
    }
}
