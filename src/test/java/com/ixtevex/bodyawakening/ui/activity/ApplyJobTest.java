/*
 * Checks how membership applications appear to a coach and how they are handled. apply() plays the
 * member side, posting forms over plain HTTP to the local server, and the coach then sees a badge
 * on the member tab, opens the application list, approves one from its row and rejects another
 * from the details page. Results are read from the applies and trainers in the server's store, and
 * from the visible text found by text(). start() builds whatever activity the previous one
 * started.
 */
package com.ixtevex.bodyawakening.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 会员申请：会员经替身的会员一方申请，教练在会员页看到角标，快速通过一个、在详情里拒绝另一个
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobTest extends JobTestBase {
    /**
     * Counter that gives each test a different phone number.
     */
    private static int sCount;
    private int mCoachId;

    @Before
    public void setUp() {
        UserInfoModel user = loginCoach("1381110" + (1100 + sCount++));
        // The id is kept so apply() can post to this coach and the tests can filter store records
        // by it.
        mCoachId = server.store.tokens.get(user.getToken());
    }

    @Test
    public void approveOneRejectAnother() throws Exception {
        apply("小明", "想上私教课");
        apply("小红", "想减脂");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_member);
        // The badge counts the two pending applications.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_member_number)).getText().toString());

        click(main, R.id.rl_new_add_member);
        Activity list = start(main);
        RecyclerView rv = list.findViewById(R.id.rv_processed);
        // 最新的申请在前：小红、小明，都还未处理
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_pass).performClick();
        settle();
        Store.Trainer ming = null;
        // The coach is new, so the one trainer with this coach_id must be the one approving
        // created.
        for (Store.Trainer t : server.store.trainers.values()) if (t.coach_id == mCoachId) ming = t;
        assertEquals("小明", ming.name);
        assertEquals("approved", status("小明"));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking 小红's row starts the details page; the intent is kept so its result can be
        // routed back.
        Intent detail = shadowOf(list).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(ApplyInfoActivity.class, detail).setup().get();
        assertEquals("想减脂", ((TextView) info.findViewById(R.id.tv_remarks)).getText().toString());
        click(info, R.id.ib_refuse_apply);
        assertTrue(info.isFinishing());
        assertEquals("rejected", status("小红"));
        // Hands the details page's result back to the list, which redraws: both applications stay
        // listed, but the top row no longer shows a pass button.
        shadowOf(list).receiveResult(detail, shadowOf(info).getResultCode(), null);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pass).isShown());

        // 回到会员页（换个标签再回来）看到新会员
        View nav = main.findViewById(R.id.ll_bottom_nav);
        // Switching to the calendar tab and back makes the member page reload.
        nav.findViewById(R.id.rl_calendar).performClick();
        settle();
        nav.findViewById(R.id.rl_member).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(text(main.findViewById(R.id.fragment)).contains("小明"));
    }

    /** 角标与“最新申请”只算未处理的；列表未处理在前、已处理在后，点已处理的不打开详情 */
    @Test
    public void processedAfterPending() throws Exception {
        apply("甲", "a");
        apply("乙", "b");
        apply("丙", "c");
        // 丙 is marked rejected straight in the store, so only 甲 and 乙 are pending.
        for (Store.Apply a : server.store.applies.values()) if (a.wechat_nickname.equals("丙")) a.status = "rejected";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_member);
        assertEquals("2", ((TextView) main.findViewById(R.id.ll_bottom_nav).findViewById(R.id.tv_member_number)).getText().toString());
        // Only pending messages appear, newest first and each followed by a full-width comma:
        // "b，a，".
        assertEquals("最新申请：b，a，", ((TextView) main.findViewById(R.id.tv_new_member)).getText().toString());

        click(main, R.id.rl_new_add_member);
        Activity list = start(main);
        RecyclerView rv = list.findViewById(R.id.rv_processed);
        String shown = text(rv);
        // Pending 乙 and 甲 come first, newest first, followed by the processed 丙 with its rejected
        // label.
        assertTrue(shown, shown.indexOf("乙") < shown.indexOf("甲") && shown.indexOf("甲") < shown.indexOf("丙") && shown.contains("已拒绝"));
        // Row 2 is the processed one, and clicking it starts nothing.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    private String status(String nickname) {
        // Returns the first application matching the nickname, or null if none does.
        for (Store.Apply a : server.store.applies.values()) if (a.wechat_nickname.equals(nickname)) return a.status;
        return null;
    }

    /** 会员一方：POST /member/apply */
    private void apply(String nickname, String message) throws Exception {
        // A form POST to the local server's port, with each value URL-encoded as UTF-8 so Chinese
        // nicknames go through.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/member/apply").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        String form = "coach_id=" + mCoachId + "&nickname=" + URLEncoder.encode(nickname, "UTF-8")
                + "&message=" + URLEncoder.encode(message, "UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request, and anything other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    private static Activity start(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // asSubclass fails fast if the started class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /**
     * Depth-first concatenation of the shown TextViews' text, each followed by '|'; isShown also
     * needs every ancestor to be visible.
     */
    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(text(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
