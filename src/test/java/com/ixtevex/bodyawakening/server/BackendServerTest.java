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
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        }
        return JsonParser.parseString(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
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
