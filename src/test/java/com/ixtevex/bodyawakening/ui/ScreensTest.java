package com.ixtevex.bodyawakening.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.event.EventAddressEdit;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;
import com.ixtevex.bodyawakening.ui.activity.AddCaseMemberListActivity;
import com.ixtevex.bodyawakening.ui.activity.AddCertificateActivity;
import com.ixtevex.bodyawakening.ui.activity.AddressEditActivity;
import com.ixtevex.bodyawakening.ui.activity.MemberCasesActivity;
import com.ixtevex.bodyawakening.ui.activity.ResumeActivity;
import com.ixtevex.bodyawakening.ui.activity.WebLoadingActivity;
import com.ixtevex.bodyawakening.ui.fragment.MeFragment;
import com.ixtevex.bodyawakening.utils.ACache;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 补写的页面对着后端替身跑一遍：我的、地址编辑、添加证书、选会员加案例、网页
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends JobTestBase {
    private static int sCount;
    private final List<Object> mEvents = new ArrayList<>();

    /** 每个测试一个新教练，名下一个会员 Li */
    @Before
    public void setUp() {
        UserInfoModel user = loginCoach("1390000" + (1000 + sCount++));
        Store.Coach coach = server.store.coaches.get(server.store.tokens.get(user.getToken()));
        coach.name = "王教练";
        coach.address = "西湖路1号";
        Store.Trainer t = new Store.Trainer();
        t.id = server.store.id();
        t.coach_id = coach.id;
        t.name = "Li";
        server.store.trainers.put(t.id, t);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(EventAddressEdit event) {
        mEvents.add(event);
    }

    @Subscribe
    public void on(CoachInfoModel model) {
        mEvents.add(model);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View findText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), s);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void meShowsCoachAndCachesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeFragment me = MeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        View v = me.getView();
        waitFor(() -> ACache.getInstance().getAsObject("CoachId") != null && !text(v, R.id.tv_member_count).isEmpty()
                && !text(v, R.id.tv_tip).isEmpty() && !text(v, R.id.tv_date).isEmpty());
        assertEquals("王教练", text(v, R.id.tv_name));
        assertEquals("西湖路1号", text(v, R.id.tv_local));
        assertEquals("会员 1 人", text(v, R.id.tv_member_count));
        assertTrue(ACache.getInstance().getAsString("WillingnessLevel").startsWith("["));
        assertTrue(ACache.getInstance().getAsString("curriculumType").startsWith("["));
        v.findViewById(R.id.ll_info).performClick();
        Intent resume = shadowOf(host).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertTrue(resume.getSerializableExtra("CoachModel") instanceof CoachInfoModel);
    }

    @Test
    public void addressEditPostsTypedAddress() {
        AddressEditActivity a = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("体育馆路8号");
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        a.getToolBarRighText().performClick();
        assertEquals("体育馆路8号", ((EventAddressEdit) mEvents.get(0)).getAddress());
        assertTrue(a.isFinishing());
    }

    @Test
    public void addCertificateUploadsAndSaves() throws Exception {
        File photo = File.createTempFile("cert", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        AddCertificateActivity a = Robolectric.buildActivity(AddCertificateActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_certificate)).setText("健身教练证");
        a.findViewById(R.id.iv_certificate).performClick();
        ArrayList<String> selected = new ArrayList<>();
        selected.add(photo.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", selected));
        a.getToolBarRighText().performClick();
        waitFor(() -> !mEvents.isEmpty());
        CoachInfoModel.CertificatesBean saved = ((CoachInfoModel) mEvents.get(0)).getCertificates().get(0);
        assertEquals("健身教练证", saved.getCertificate());
        assertTrue(saved.getCertificate_photo().startsWith("http://127.0.0.1:" + server.port()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void addCaseOpensMemberCases() throws Exception {
        AddCaseMemberListActivity a = Robolectric.buildActivity(AddCaseMemberListActivity.class).setup().visible().get();
        waitFor(() -> findText(a.getWindow().getDecorView(), "Li") != null);
        View row = findText(a.getWindow().getDecorView(), "Li");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberCasesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("CaseModel") instanceof CoachInfoModel.CasesBean);
    }

    @Test
    public void webLoadingShowsTitleAndLoadsUrl() {
        Intent intent = new Intent().putExtra("WebViewUrl", "https://example.org/").putExtra("WebViewTitle", "用户协议");
        WebLoadingActivity a = Robolectric.buildActivity(WebLoadingActivity.class, intent).setup().get();
        assertEquals("用户协议", a.getToolBarTitle().getText().toString());
        assertEquals("https://example.org/", shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
