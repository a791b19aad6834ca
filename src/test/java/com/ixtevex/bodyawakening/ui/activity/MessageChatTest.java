/*
 * Robolectric tests that drive the coach app against the in-process test server. Member-side
 * actions are posted straight to the server over HTTP, and then the coach activities are launched
 * and their lists are checked. Each test starts from setUp, which logs in a coach under a new
 * phone number and gives it one member, so every case works on its own coach's records in
 * server.store. The helpers member, list and text do three jobs: they post a form, force a
 * RecyclerView to lay out so its rows exist, and read a TextView from a row.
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
import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.server.Store;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 消息、会员重要日、周边与聊天：会员从会员一方发来消息和点赞，教练在应用里看到并回复
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest extends JobTestBase {
    /**
     * Counts setUp calls across the class so each test logs in with a distinct phone number: the
     * first is 13813001000, the next 13813001001.
     */
    private static int sCount;
    private Store.Coach mCoach;
    private Store.Trainer mLi;

    @Before
    public void setUp() {
        UserInfoModel user = loginCoach("1381300" + (1000 + sCount++));
        // Looks up the server-side coach by the login token; the tests change this record directly
        // instead of going through an API.
        mCoach = server.store.coaches.get(server.store.tokens.get(user.getToken()));
        mCoach.name = "王教练";
        mCoach.initialized = true;
        mLi = trainer("李四");
    }

    /** 教练名下的一个会员 */
    private Store.Trainer trainer(String name) {
        Store.Trainer t = new Store.Trainer();
        // Takes a new id from the store and links the member to the current coach, so setUp must
        // already have set mCoach.
        t.id = server.store.id();
        t.coach_id = mCoach.id;
        t.name = name;
        server.store.trainers.put(t.id, t);
        return t;
    }

    /** 会员一方的调用（无令牌的表单 POST） */
    private static void member(String path, String... kv) throws Exception {
        // Builds a form body from alternating key/value arguments, so kv must hold an even number
        // of strings: ("a","1","b","x y") gives a=1&b=x+y, with only the values encoded.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // No token header is set on this request; it goes to the local test server's port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The test fails unless the server answers 200; the response body is closed without being
        // read.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measuring and laying out at a fixed 1080x5000 makes the adapter bind its rows, so
        // getChildAt returns real views.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void memberWritesCoachSeesUnreadOpensChatAndAnswers() throws Exception {
        // The member sends this coach one chat message.
        member("member/chat", "trainer_id", mLi.id + "", "content", "教练好，明天几点上课？");
        // 王五两次看了教练的资料，李四找了另一位教练
        Store.Trainer wang = trainer("王五");
        // The same member views the profile twice, which the periphery list later shows as a count
        // of 2.
        member("member/view_profile", "trainer_id", wang.id + "");
        member("member/view_profile", "trainer_id", wang.id + "");
        // A second coach is stored so the first member can be recorded as contacting someone else.
        Store.Coach other = new Store.Coach();
        other.id = server.store.id();
        server.store.coaches.put(other.id, other);
        member("member/contact_other", "trainer_id", mLi.id + "", "coach_id", other.id + "");

        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rl_member);
        // The member tab badge shows 1, matching the single chat message.
        TextView badge = main.findViewById(R.id.rl_member).findViewById(R.id.tv_member_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        click(main, R.id.rl_periphery);

        // The click only records an intent; the test launches PeripheryActivity itself with it.
        Intent toPeriphery = shadowOf(main).getNextStartedActivity();
        PeripheryActivity periphery = launch(PeripheryActivity.class, toPeriphery);
        settle();
        // Rows follow adapter order: 0 is the chat sender, 1 the profile viewer, 2 the member who
        // contacted another coach, and the group names are checked on the adapter data at the same
        // indexes.
        View row = list(periphery, R.id.rv_processed).getChildAt(0);
        assertEquals("李四", text(row, R.id.tv_name));
        assertEquals("1", text(row, R.id.rtv_count));
        assertTrue(row.findViewById(R.id.rtv_count).isShown());
        assertEquals("访问过我资料的人", periphery.mAdapter.getData().get(1).getGroupName());
        assertEquals("王五", text(list(periphery, R.id.rv_processed).getChildAt(1), R.id.tv_name));
        assertEquals("2", text(list(periphery, R.id.rv_processed).getChildAt(1), R.id.rtv_count));
        assertEquals("和其他教练沟通的人", periphery.mAdapter.getData().get(2).getGroupName());
        assertEquals("李四", text(list(periphery, R.id.rv_processed).getChildAt(2), R.id.tv_name));
        assertEquals("1", text(list(periphery, R.id.rv_processed).getChildAt(2), R.id.tv_communicate_number));
        row.performClick();

        Intent toChat = shadowOf(periphery).getNextStartedActivity();
        ChatActivity chat = launch(ChatActivity.class, toChat);
        settle();
        assertEquals("教练好，明天几点上课？", text(list(chat, R.id.recycler_view).getChildAt(0), R.id.tv_content));
        ((EditText) chat.findViewById(R.id.et_content)).setText("上午十点");
        click(chat, R.id.rtv_send);

        // The newest stored chat is the coach's reply, which is unread, while the member's
        // message, now second to last, is read.
        Store.Chat answer = server.store.chats.get(server.store.chats.size() - 1);
        assertEquals("上午十点", answer.content);
        assertEquals("coach", answer.from_type);
        // Two items: the member's message and the reply.
        assertEquals(2, list(chat, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals(0, answer.is_read);
        assertEquals(1, server.store.chats.get(server.store.chats.size() - 2).is_read);
    }
    /** 周边：名字为空的会员照样列出；刷新后复用的一行按自己的类型显示，访问过资料的不留沟通次数 */
    @Test
    public void peripheryListsANamelessMemberAndRefreshedRowsShowTheirOwnCounter() throws Exception {
        Store.Coach other = new Store.Coach();
        other.id = server.store.id();
        server.store.coaches.put(other.id, other);
        // With only a contact to another coach, row 0 shows the communicate counter.
        member("member/contact_other", "trainer_id", mLi.id + "", "coach_id", other.id + "");
        PeripheryActivity periphery = launch(PeripheryActivity.class, null);
        settle();
        assertTrue(list(periphery, R.id.rv_processed).getChildAt(0).findViewById(R.id.ll_communicate_number).isShown());

        // A member with an empty name must still be listed, with empty name text.
        Store.Trainer nameless = trainer("");
        member("member/view_profile", "trainer_id", nameless.id + "");
        // Reloads the list in place; the profile-view row now at position 0 must hide the
        // communicate counter that the earlier row in that position showed.
        periphery.getCoachChats();
        settle();
        View row = list(periphery, R.id.rv_processed).getChildAt(0);
        assertEquals("访问过我资料的人", periphery.mAdapter.getData().get(0).getGroupName());
        assertEquals("", text(row, R.id.tv_name));
        assertTrue(!row.findViewById(R.id.ll_communicate_number).isShown());
        // The contact row moves to position 1 and keeps its count of 1.
        assertEquals("1", text(list(periphery, R.id.rv_processed).getChildAt(1), R.id.tv_communicate_number));
    }

    /** 会员的点赞与换头像要求进消息列表（头像条在列表头），今天生日的会员带链接到本月生日列表，发薪日列表另算 */
    @Test
    public void likesAndReactionsArriveAndImportantDaysAreThisMonths() throws Exception {
        // Birthdays are set relative to today: the first member's is today and the second's is a
        // month later, so only the first is in the birthday list. Payday 15 puts the second member
        // in the payday list.
        LocalDate today = LocalDate.now();
        mLi.birthday = today.minusYears(30).toString();
        Store.Trainer wang = trainer("王五");
        wang.birthday = today.minusYears(30).plusMonths(1).toString();
        wang.payday = 15;
        Store.Avatar avatar = new Store.Avatar();
        avatar.id = server.store.id();
        avatar.coach_id = mCoach.id;
        avatar.avatar = "";
        server.store.avatars.put(avatar.id, avatar);
        member("member/avatar_like", "trainer_id", mLi.id + "");
        member("member/avatar_change", "trainer_id", wang.id + "");

        MessageActivity messages = launch(MessageActivity.class, null);
        settle();
        RecyclerView rv = list(messages, R.id.recycler_view);
        // Row 0 is the header strip with the like and change-request totals. Rows 1 to 3 are the
        // birthday notice, then the change request, then the earlier like.
        assertEquals("给你个赞：1", text(rv.getChildAt(0), R.id.tv_like));
        assertEquals("求换头像：1", text(rv.getChildAt(0), R.id.tv_dislike));
        assertEquals("今天生日", text(rv.getChildAt(1), R.id.tv_comment_curriculum));
        assertEquals("要求你更换头像", text(rv.getChildAt(2), R.id.tv_comment_curriculum));
        assertEquals("点赞你的头像", text(rv.getChildAt(3), R.id.tv_comment_curriculum));
        // The tip on the birthday row starts the important-day page with type birthday.
        rv.getChildAt(1).findViewById(R.id.tv_tip).performClick();

        Intent toDays = shadowOf(messages).getNextStartedActivity();
        assertEquals("birthday", toDays.getStringExtra("MemberImportantDayType"));
        assertEquals("[李四]", names(toDays));
        // The payday list is checked with a hand-made intent, since no row in this test links to
        // it.
        assertEquals("[王五]", names(new Intent().putExtra("MemberImportantDayType", "payday")));
    }

    /** 重要日页面列出的会员名（各组依次） */
    private String names(Intent intent) {
        // Points the intent at MemberImportantDayActivity and launches it, then flattens each
        // group's members into one list string such as "[name]".
        MemberImportantDayActivity days = launch(MemberImportantDayActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), MemberImportantDayActivity.class));
        settle();
        List<String> out = new ArrayList<>();
        for (MemberModel group : days.mList) for (MemberModel.DataBean b : group.getDataBeans()) out.add(b.getName());
        return out.toString();
    }
}
