package com.ixtevex.bodyawakening.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * 通过 HTTP 走一遍后端替身：图形码 → 短信码 → 登录 → 带令牌的调用 → 无令牌 → 新建并列出会员。
 */
public class BackendServerTest {

    private BackendServer mServer;
    private String mToken;

    @Before
    public void setUp() throws Exception {
        mServer = new BackendServer(0).start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private JsonObject call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + mServer.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (mToken != null) c.setRequestProperty(BackendServer.TOKEN_HEADER, mToken);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() == 401 ? c.getErrorStream() : c.getInputStream()) {
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** 直接在内存里登录（跳过验证码），返回令牌 */
    private String login() {
        Store.Coach c = new Store.Coach();
        c.id = mServer.store.id();
        c.phone = "13700000000";
        mServer.store.coaches.put(c.id, c);
        mServer.store.tokens.put("t" + c.id, c.id);
        return "t" + c.id;
    }

    @Test
    public void weeklySeriesAndUpload() throws Exception {
        mToken = login();
        int member = call("POST", "trainer", "name=Li&is_potential=0").getAsJsonObject("data").get("id").getAsInt();
        JsonObject made = call("POST", "course", "type=0&date=2026-12-14&start_time=09:00&end_time=10:00&weekdays%5B%5D=0&weekdays%5B%5D=2"
                + "&trainer_id=" + member + "&comment_publicly=0");
        assertEquals(24, made.getAsJsonArray("data").size());
        int first = made.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(2, call("GET", "course/2026-12-17/weekly", null).getAsJsonArray("data").size());
        call("PUT", "course/" + first + "/complete", null);
        assertEquals(1, call("GET", "trainer/" + member, null).getAsJsonObject("data").get("complete").getAsInt());
        int second = made.getAsJsonArray("data").get(1).getAsJsonObject().get("id").getAsInt();
        call("DELETE", "course/" + second + "/remaining", null);
        assertEquals(1, call("GET", "course/2026-12-14/weekly", null).getAsJsonArray("data").size());

        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + mServer.port() + "/image/avatar").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty(BackendServer.TOKEN_HEADER, mToken);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\nPNGDATA\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        String url;
        try (InputStream in = c.getInputStream()) {
            url = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").get("url").getAsString();
        }
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("PNGDATA", new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        return bo.toByteArray();
    }

    @Test
    public void loginThenMembers() throws Exception {
        JsonObject captcha = call("GET", "sms_code/captcha", null).getAsJsonObject("data");
        String tag = captcha.get("tag").getAsString();
        byte[] png = Base64.getDecoder().decode(captcha.get("captcha").getAsString());
        assertEquals((byte) 0x89, png[0]);
        String code = mServer.store.captchas.get(tag);

        assertEquals(1002, call("POST", "sms_code/login", "phone=13800000000&captcha=xxxx&captcha_tag=" + tag).get("status").getAsInt());
        captcha = call("GET", "sms_code/captcha", null).getAsJsonObject("data");
        tag = captcha.get("tag").getAsString();
        code = mServer.store.captchas.get(tag);
        assertEquals(200, call("POST", "sms_code/login", "phone=13800000000&captcha=" + code + "&captcha_tag=" + tag).get("status").getAsInt());
        String sms = mServer.store.smsCodes.get("login:13800000000");

        assertEquals(1002, call("POST", "coach/login", "phone=13800000000&sms_code=000000x").get("status").getAsInt());
        JsonObject login = call("POST", "coach/login", "phone=13800000000&sms_code=" + sms);
        assertEquals(200, login.get("status").getAsInt());
        assertEquals(false, login.getAsJsonObject("data").get("initialized").getAsBoolean());
        mToken = login.getAsJsonObject("data").get("token").getAsString();

        JsonObject coach = call("GET", "coach", null);
        assertEquals(200, coach.get("status").getAsInt());
        assertEquals(0, coach.getAsJsonObject("data").get("is_vip").getAsInt());
        assertEquals(0, coach.getAsJsonObject("data").get("is_free").getAsInt());

        String name = URLEncoder.encode("张三", "UTF-8");
        JsonObject created = call("POST", "trainer", "name=" + name + "&phone=13900000000&is_potential=0");
        assertEquals(200, created.get("status").getAsInt());
        JsonObject list = call("GET", "trainers/letter", null).getAsJsonObject("data");
        assertEquals("张三", list.getAsJsonArray("Z").get(0).getAsJsonObject().get("name").getAsString());

        mToken = null;
        assertEquals(1001, call("GET", "trainers/letter", null).get("status").getAsInt());
        mToken = "unknown";
        assertEquals(1001, call("GET", "coach", null).get("status").getAsInt());
        assertTrue(mServer.store.coachByPhone("13800000000").is_vip == 0);
    }
}
