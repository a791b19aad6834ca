// 替身：代替应用的后端服务器（UrlConstants.BASE_URL 上 http/BodyInterface 的 73 个调用），数据只在内存里。
package com.ixtevex.bodyawakening.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * 后端替身：JDK 自带的 HTTP 服务器，回答 BodyInterface 的每个调用，外加会员一方的 member/... 调用。
 * 应答信封 {"status":200,"error":"","data":...}；令牌缺失或无效时 HTTP 401，信封 status 为 1001（ApiErrorCode.ERROR_TOKEN_INVALID）。
 * 启动：main（端口取参数或系统属性 bodyawakening.server.port，默认 8899），测试里 new BackendServer(0).start()。
 */
public class BackendServer {

    /** 令牌所在的请求头 */
    public static final String TOKEN_HEADER = "token";
    public static final int STATUS_OK = 200;
    public static final int ERROR_TOKEN_INVALID = 1001;
    public static final int ERROR_CODE_INVALID = 1002;
    public static final int ERROR_PARAM_CHECK = 1004;

    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String NONE = "0000-00-00 00:00:00";

    public final Store store = new Store();
    /**
     * 服务器设置（-Dbodyawakening.server.is_inducement、-Dbodyawakening.server.is_force）：它服务的教练是受限的未付费教练
     * （诱导标记与强制等级，RoleModel.isInducement / getMandatoryLevel）；默认 0，不受限。免费入驻、VIP 没有设置，始终为 0
     */
    public int isInducement = Integer.getInteger("bodyawakening.server.is_inducement", 0);
    public int isForce = Integer.getInteger("bodyawakening.server.is_force", 0);
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    public BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        routes();
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("bodyawakening.server.port", 8899);
        BackendServer s = new BackendServer(port).start();
        System.out.println("backend stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    // ---------------------------------------------------------------- 路由

    interface Handler {
        Object run(Req r) throws Exception;
    }

    static class Route {
        String method;
        String[] pattern;
        boolean open;
        Handler handler;
    }

    static class Err extends RuntimeException {
        final int status;

        Err(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** 不走信封的应答（图片、订单串） */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Req {
        String base;
        Map<String, String> path = new LinkedHashMap<>();
        Map<String, List<String>> form = new LinkedHashMap<>();
        byte[] file;
        String fileName;
        Store.Coach coach;

        boolean has(String k) {
            return form.containsKey(k);
        }

        String s(String k) {
            List<String> v = form.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Err(ERROR_PARAM_CHECK, k + " 格式不对");
            }
        }

        float f(String k, float def) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Float.parseFloat(v.trim());
            } catch (NumberFormatException e) {
                throw new Err(ERROR_PARAM_CHECK, k + " 格式不对");
            }
        }

        List<Integer> ints(String k) {
            List<Integer> out = new ArrayList<>();
            List<String> v = form.get(k);
            if (v != null) for (String x : v) if (!x.trim().isEmpty()) out.add(Integer.parseInt(x.trim()));
            return out;
        }

        int id() {
            try {
                return Integer.parseInt(path.get("id"));
            } catch (NumberFormatException e) {
                throw new Err(404, "没有这条记录");
            }
        }
    }

    private void on(String method, String pattern, boolean open, Handler h) {
        Route r = new Route();
        r.method = method;
        r.pattern = pattern.split("/");
        r.open = open;
        r.handler = h;
        routes.add(r);
    }

    private void on(String method, String pattern, Handler h) {
        on(method, pattern, false, h);
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        int status = STATUS_OK;
        String error = "";
        try {
            out = dispatch(ex);
        } catch (Err e) {
            out = null;
            status = e.status;
            error = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            out = null;
            status = 500;
            error = String.valueOf(e);
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).bytes;
            type = ((Raw) out).type;
        } else {
            JsonObject env = new JsonObject();
            env.addProperty("status", status);
            env.addProperty("error", error);
            env.add("data", out == null ? JsonNull.INSTANCE : gson.toJsonTree(out));
            body = env.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // 令牌失效：HTTP 401（ApiManager 的拦截器据此抛 ApiException(ERROR_TOKEN_INVALID)），信封里 status 1001
        ex.sendResponseHeaders(status == ERROR_TOKEN_INVALID ? 401 : 200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String raw = ex.getRequestURI().getRawPath();
        String[] seg = raw.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], "UTF-8");
        String method = ex.getRequestMethod();
        for (Route route : routes) {
            if (!route.method.equals(method) || route.pattern.length != seg.length) continue;
            Req r = new Req();
            boolean ok = true;
            for (int i = 0; i < seg.length && ok; i++) {
                String p = route.pattern[i];
                if (p.startsWith("{")) r.path.put(p.substring(1, p.length() - 1), seg[i]);
                else ok = p.equals(seg[i]);
            }
            if (!ok) continue;
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            parseForm(ex.getRequestURI().getRawQuery(), r.form);
            readBody(ex, r);
            synchronized (store) {
                if (!route.open) {
                    String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
                    Integer cid = token == null ? null : store.tokens.get(token);
                    r.coach = cid == null ? null : store.coaches.get(cid);
                    if (r.coach == null) throw new Err(ERROR_TOKEN_INVALID, "登录已失效，请重新登录");
                }
                return route.handler.run(r);
            }
        }
        throw new Err(404, "没有这个接口：" + method + " " + raw);
    }

    private static void parseForm(String s, Map<String, List<String>> form) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        byte[] body = bo.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        }
    }

    /** multipart/form-data：文件部分存入 r.file，文本部分当作表单字段 */
    private static void parseMultipart(byte[] b, byte[] delim, Req r) {
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(b, delim, headEnd);
            if (next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                r.file = content;
                r.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            } else {
                r.form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- 小工具

    private static String now() {
        return LocalDateTime.now().format(DT);
    }

    private static String month() {
        return LocalDate.now().toString().substring(0, 7);
    }

    private String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private static String need(Req r, String k) {
        String v = r.s(k);
        if (v == null || v.trim().isEmpty()) throw new Err(ERROR_PARAM_CHECK, "缺少 " + k);
        return v.trim();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String hms(String t) {
        if (t == null) return "";
        t = t.trim();
        return t.length() == 5 ? t + ":00" : t;
    }

    /** 日期：yyyy-MM-dd，也接受 / 或 . 分隔、不补零的月日 */
    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.trim().replace('/', '-').replace('.', '-'), DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (Exception e) {
            throw new Err(ERROR_PARAM_CHECK, "日期格式不对：" + s);
        }
    }

    private static JsonElement json(String k, String v) {
        try {
            return JsonParser.parseString(v);
        } catch (RuntimeException e) {
            throw new Err(ERROR_PARAM_CHECK, k + " 不是 JSON");
        }
    }

    private static float hours(String t) {
        if (t == null || t.length() < 5) return 0;
        return Integer.parseInt(t.substring(0, 2)) + Integer.parseInt(t.substring(3, 5)) / 60f;
    }

    /** 生成一张纯色 PNG，可带一串数字 */
    static byte[] png(int w, int h, Color bg, String text) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(bg);
            g.fillRect(0, 0, w, h);
            if (text != null) {
                // 七段数码管画数字，不依赖系统字体
                g.setColor(Color.BLACK);
                int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
                int dw = 14, dh = 26, t = 3, y = (h - dh) / 2;
                for (int i = 0; i < text.length(); i++) {
                    int m = seg[text.charAt(i) - '0'], x = 10 + i * (dw + 8);
                    if ((m & 1) != 0) g.fillRect(x, y, dw, t);
                    if ((m & 2) != 0) g.fillRect(x + dw - t, y, t, dh / 2);
                    if ((m & 4) != 0) g.fillRect(x + dw - t, y + dh / 2, t, dh / 2);
                    if ((m & 8) != 0) g.fillRect(x, y + dh - t, dw, t);
                    if ((m & 16) != 0) g.fillRect(x, y + dh / 2, t, dh / 2);
                    if ((m & 32) != 0) g.fillRect(x, y, t, dh / 2);
                    if ((m & 64) != 0) g.fillRect(x, y + dh / 2 - t / 2, dw, t);
                }
            }
            g.dispose();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Store.Trainer trainer(Req r, int id) {
        Store.Trainer t = store.trainers.get(id);
        if (t == null || t.coach_id != r.coach.id) throw new Err(404, "会员不存在");
        return t;
    }

    private Store.Course course(Req r) {
        Store.Course c = store.courses.get(r.id());
        if (c == null || c.coach_id != r.coach.id) throw new Err(404, "课程不存在");
        return c;
    }

    private static String letter(String name) {
        if (name == null || name.isEmpty()) return "";
        char c = name.charAt(0);
        String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
        if (py != null && py.length > 0) c = py[0].charAt(0);
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "";
    }

    private static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : (name == null ? "" : name).toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(py != null && py.length > 0 ? py[0].replaceAll("[0-9]", "") : String.valueOf(c).toLowerCase());
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- 计算出来的视图

    private List<Store.Course> coursesOf(Store.Trainer t) {
        List<Store.Course> out = new ArrayList<>();
        for (Store.Course c : store.courses.values()) if (c.trainer_id == t.id) out.add(c);
        return out;
    }

    private int bought(Store.Trainer t) {
        int n = 0;
        for (Store.BuyClass b : store.buyClasses.values()) if (b.trainer_id == t.id) n += b.class_hours + b.free_class_hours;
        return n;
    }

    private static boolean done(Store.Course c) {
        return !NONE.equals(c.complete_at);
    }

    private int surplus(Store.Trainer t) {
        int complete = 0;
        for (Store.Course c : coursesOf(t)) if (done(c) && c.type != 4) complete++;
        return t.remaining_course_count + bought(t) - complete;
    }

    /** 会员列表项 MemberModel.DataBean */
    private JsonObject trainerJson(Store.Trainer t) {
        JsonObject o = gson.toJsonTree(t).getAsJsonObject();
        int complete = 0, plan = 0, likes = 0, comm = 0, mComplete = 0, mPlan = 0;
        String m = month();
        for (Store.Course c : coursesOf(t)) {
            if (c.type == 4) comm++;
            else if (done(c)) complete++;
            else plan++;
            likes += c.like_number;
            if (c.date.startsWith(m) && c.type != 4) {
                mPlan++;
                if (done(c)) mComplete++;
            }
        }
        String display = t.name_remarks.isEmpty() ? t.name : t.name_remarks;
        o.addProperty("name_pinyin", pinyin(t.name));
        o.addProperty("name_pinyin_first_letter", letter(t.name));
        o.addProperty("name_remarks_pinyin", pinyin(t.name_remarks));
        o.addProperty("display_name", display);
        o.addProperty("display_name_pinyin", pinyin(display));
        o.addProperty("display_name_pinyin_first_letter", letter(display));
        o.addProperty("course_count", complete + plan);
        o.addProperty("closed_course_count", complete);
        o.addProperty("complete", complete);
        o.addProperty("plan", plan);
        o.addProperty("surplus", surplus(t));
        o.addProperty("remaining_course_count", surplus(t));
        o.addProperty("like_number", likes);
        o.addProperty("communication", String.valueOf(comm));
        o.addProperty("communication_number", String.valueOf(comm));
        o.addProperty("current_month_complete", mComplete);
        o.addProperty("current_month_plan", mPlan);
        return o;
    }

    /** 一节课 CurriculumDetailsModel */
    private JsonObject courseJson(Store.Course c) {
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        o.addProperty("start_time_float", hours(c.start_time));
        o.addProperty("end_time_float", hours(c.end_time));
        Store.Trainer t = store.trainers.get(c.trainer_id);
        o.add("trainer", t == null ? JsonNull.INSTANCE : gson.toJsonTree(map("id", t.id, "name", t.name, "avatar", t.avatar)));
        return o;
    }

    private List<JsonObject> courseList(List<Store.Course> list) {
        list.sort(Comparator.comparing((Store.Course c) -> c.date).thenComparing(c -> c.start_time));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Course c : list) out.add(courseJson(c));
        return out;
    }

    private JsonArray defaults(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    /** 教练资料 CoachInfoModel */
    private JsonObject coachJson(Store.Coach c) {
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        if (c.course_type == null) o.add("course_type", defaults("[{\"id\":1,\"content\":\"私教课\"},{\"id\":2,\"content\":\"体验课\"}]"));
        if (c.purchase_willingness_level == null) o.add("purchase_willingness_level", defaults(
                "[{\"id\":\"1\",\"level\":\"1级\",\"content\":\"有强烈购买意愿\"},{\"id\":\"2\",\"level\":\"2级\",\"content\":\"有购买意愿\"},"
                        + "{\"id\":\"3\",\"level\":\"3级\",\"content\":\"暂无购买意愿\"},{\"id\":\"9\",\"level\":\"待定\",\"content\":\"待定\"}]"));
        int likes = 0, changes = 0, avatars = 0, monthPlan = 0;
        Store.Avatar current = null;
        for (Store.Avatar a : store.avatars.values()) {
            if (a.coach_id != c.id) continue;
            avatars++;
            current = a;
        }
        if (current != null) {
            likes = current.likes.size();
            changes = current.changes.size();
        }
        for (Store.Course k : store.courses.values()) if (k.coach_id == c.id && k.date.startsWith(month())) monthPlan++;
        o.addProperty("like_number", likes);
        o.addProperty("change_avatar_number", changes);
        o.addProperty("avatar_number", avatars);
        o.addProperty("month_plan", monthPlan);
        o.addProperty("month", month());
        List<Map<String, Object>> cs = new ArrayList<>(), certs = new ArrayList<>();
        for (Map<String, Object> m : store.cases.values()) if (m.get("coach_id").equals(c.id)) cs.add(m);
        for (Map<String, Object> m : store.certificates.values()) if (m.get("coach_id").equals(c.id)) certs.add(m);
        o.add("cases", gson.toJsonTree(cs));
        o.add("certificates", gson.toJsonTree(certs));
        return o;
    }

    private Map<String, Object> share(Req r, String title, String desc, String link) {
        return map("title", title, "desc", desc, "link", r.base + link,
                "imgUrl", r.coach.avatar.isEmpty() ? r.base + "assets/img/avatar1.png" : r.coach.avatar);
    }

    /** 按组名分组的会员列表 {"<组>":[DataBean..]} */
    private Map<String, List<JsonObject>> group(List<Store.Trainer> list, java.util.function.Function<JsonObject, String> key, Comparator<String> order) {
        Map<String, List<JsonObject>> m = new TreeMap<>(order);
        for (Store.Trainer t : list) {
            JsonObject o = trainerJson(t);
            m.computeIfAbsent(key.apply(o), x -> new ArrayList<>()).add(o);
        }
        return m;
    }

    private static final String NO_COMMUNICATION = "未沟通";

    /** 意向会员最近一次卖课安排的日期 */
    private String lastCommunication(int trainerId) {
        String last = NO_COMMUNICATION;
        for (Store.Course c : store.courses.values()) {
            if (c.trainer_id == trainerId && c.type == 4 && (last.equals(NO_COMMUNICATION) || c.date.compareTo(last) > 0)) last = c.date;
        }
        return last;
    }

    /** 意向会员按购买意愿等级分组：组名是教练设的等级名（如“1级”），按教练的等级顺序，未设等级的最后 */
    private Map<String, List<JsonObject>> byLevel(Req r) {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonElement e : coachJson(r.coach).getAsJsonArray("purchase_willingness_level")) {
            names.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("level").getAsString());
        }
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (String name : names.values()) m.put(name, new ArrayList<>());
        m.put("未设置", new ArrayList<>());
        for (Store.Trainer t : trainers(r, 1)) {
            m.get(names.getOrDefault(String.valueOf(t.willingness_to_buy), "未设置")).add(trainerJson(t));
        }
        m.values().removeIf(List::isEmpty);
        return m;
    }

    private List<Store.Trainer> trainers(Req r, int potential) {
        List<Store.Trainer> out = new ArrayList<>();
        for (Store.Trainer t : store.trainers.values()) {
            if (t.coach_id == r.coach.id && (potential < 0 || t.is_potential == potential)) out.add(t);
        }
        return out;
    }

    private void message(int coachId, String type, String subType, String trainerName, String avatar, String comment, List<String> images) {
        Store.Message m = new Store.Message();
        m.coach_id = coachId;
        m.type = type;
        m.sub_type = subType;
        m.name = trainerName;
        m.trainer_name = trainerName;
        m.time_format = now().substring(0, 16);
        m.avatar = avatar;
        m.comment = comment;
        m.imageUrls = images;
        m.photo_src = images == null ? "" : String.join(",", images);
        m.flag = "new";
        store.messages.add(m);
    }

    private static List<String> urls(String commaList) {
        List<String> out = new ArrayList<>();
        if (commaList != null) for (String s : commaList.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    // ---------------------------------------------------------------- 课程

    /** 按表单填写一节课；full 为 false 时（拖动改时间）只改日期和时间 */
    private static void fill(Store.Course c, Req r, boolean full) {
        if (r.has("date")) c.date = day(r.s("date")).toString();
        if (r.has("start_time")) c.start_time = hms(r.s("start_time"));
        if (r.has("end_time")) c.end_time = hms(r.s("end_time"));
        if (!full) return;
        c.type = r.i("type", c.type);
        c.weekdays = r.ints("weekdays[]");
        c.programs = r.ints("programs[]");
        c.trainer_id = r.i("trainer_id", 0);
        String opts = r.s("android_program_options", "");
        c.program_options = opts.trim().isEmpty() ? new JsonObject() : json("android_program_options", opts);
        c.event = r.s("event", "");
        c.comment = r.s("comment", "");
        c.comment_publicly = r.i("comment_publicly", 0);
        c.course_type = r.s("course_type", "");
        c.buy_class_photo = r.s("buy_class_photo", "");
        c.buy_class_comment = r.s("buy_class_comment", "");
        c.buy_class_notified = r.s("buy_class_notified", "");
        c.draft = 0;
    }

    /** 建一节课或每周重复的一个系列（weekdays 0=周一 … 6=周日，自 date 起排 12 周） */
    private List<Store.Course> create(Req r, int keepId, int series) {
        Store.Course proto = new Store.Course();
        need(r, "date");
        fill(proto, r, true);
        LocalDate start = LocalDate.parse(proto.date);
        if (proto.trainer_id != 0) trainer(r, proto.trainer_id);
        List<LocalDate> dates = new ArrayList<>();
        if (proto.weekdays.isEmpty()) {
            dates.add(start);
        } else {
            LocalDate monday = start.with(DayOfWeek.MONDAY);
            for (int w = 0; w < 12; w++) {
                for (int d : proto.weekdays) {
                    LocalDate day = monday.plusDays(w * 7L + d);
                    if (!day.isBefore(start)) dates.add(day);
                }
            }
            Collections.sort(dates);
            if (series == 0) series = store.id();
        }
        List<Store.Course> out = new ArrayList<>();
        for (LocalDate day : dates) {
            Store.Course c = gson.fromJson(gson.toJson(proto), Store.Course.class);
            c.id = out.isEmpty() && keepId > 0 ? keepId : store.id();
            c.series = series;
            c.coach_id = r.coach.id;
            c.date = day.toString();
            store.courses.put(c.id, c);
            out.add(c);
        }
        return out;
    }

    /** 本节及同系列之后的课 */
    private List<Store.Course> rest(Store.Course c) {
        List<Store.Course> out = new ArrayList<>();
        out.add(c);
        if (c.series == 0) return out;
        for (Store.Course k : store.courses.values()) {
            if (k != c && k.series == c.series && k.date.compareTo(c.date) >= 0) out.add(k);
        }
        return out;
    }

    // ---------------------------------------------------------------- 全部接口

    private void routes() {
        // 开屏图、随机头像、图片文件
        // 开屏图带一个活动页链接（点开屏图时打开）
        on("GET", "assets/splash/rand/{type}", true, r -> map("url", r.base + "assets/img/splash" + r.path.get("type") + ".png",
                "src", r.base + "assets/page/splash" + r.path.get("type") + ".html"));
        on("GET", "assets/page/{name}", true, r -> new Raw("text/html; charset=utf-8",
                "<html><body><h1>身体觉醒 活动</h1></body></html>".getBytes(StandardCharsets.UTF_8)));
        on("GET", "assets/avatar/rand", true, r -> map("url", r.base + "assets/img/avatar" + (1 + random.nextInt(3)) + ".png", "src", ""));
        // Each picture under assets/img is drawn on request as a plain-colored PNG, 360x640 for
        // names starting with splash and 120x120 otherwise, with the color picked from the name's
        // hash, so no real image is served.
        on("GET", "assets/img/{name}", true, r -> {
            String n = r.path.get("name");
            Color[] colors = {new Color(0xF5D76E), new Color(0x8CC5E8), new Color(0xB4E08C), new Color(0xF0A8A8)};
            return new Raw("image/png", png(n.startsWith("splash") ? 360 : 120, n.startsWith("splash") ? 640 : 120,
                    colors[Math.abs(n.hashCode()) % colors.length], null));
        });
        on("GET", "files/{name}", true, r -> {
            byte[] b = store.files.get(r.path.get("name"));
            if (b == null) throw new Err(404, "文件不存在");
            return new Raw(r.path.get("name").endsWith(".png") ? "image/png" : "image/jpeg", b);
        });
        on("GET", "coach/visible/{version}", true, r -> map("url", "", "src", "", "version", r.path.get("version")));
        on("GET", "config", true, r -> map("guideDuration", 5, "guideInterval", 1, "normalDuration", 3, "normalInterval", 1,
                "unlimitedDescription", "开通会员，不限会员人数", "unlimitedButtonDescription", "立即开通",
                "firstLevelUnlimitedDescription", "会员人数已达上限", "firstLevelUnlimitedButtonDescription", "立即开通",
                "twoLevelUnlimitedDescription", "会员人数已达上限", "twoLevelUnlimitedButtonDescription", "立即开通",
                "unlimitedUserDescription", "不限会员人数", "unlimitedUserButtonDescription", "续费",
                "unlimitedUserExplain", "开通后不限会员人数", "unlimitedUserName", "普通用户",
                "vipExpireDescription", "会员即将到期", "vipUserDescription", "会员用户", "vipUserButtonDescription", "续费",
                "vipUserName", "会员", "activityUserDescription", "限时活动", "activityUserButtonDescription", "参加",
                "chargePriceOneMonth", "30", "chargePriceThreeMonth", "80", "chargePriceOneYear", "298",
                "skipImage", r.base + "assets/img/skip.png", "clickImage", r.base + "assets/img/click.png",
                "is_free", 0, "is_vip", 0));

        // 登录：图形码 -> 短信码 -> 令牌
        on("GET", "sms_code/captcha", true, r -> {
            String tag = UUID.randomUUID().toString();
            String code = code(4);
            store.captchas.put(tag, code);
            System.out.println("captcha " + tag + " " + code);
            return map("captcha", Base64.getEncoder().encodeToString(png(100, 40, new Color(0xEEEEEE), code)), "tag", tag);
        });
        on("POST", "sms_code/login", true, r -> {
            String phone = need(r, "phone");
            String want = store.captchas.remove(r.s("captcha_tag", ""));
            if (want == null || !want.equalsIgnoreCase(r.s("captcha", "").trim())) throw new Err(ERROR_CODE_INVALID, "图形验证码错误");
            if (!phone.matches("1\\d{10}")) throw new Err(1003, "手机号格式不对");
            String code = code(6);
            store.smsCodes.put("login:" + phone, code);
            // The code is only printed to standard output, so no text message reaches the phone
            // and logging in needs that console line.
            System.out.println("sms " + phone + " " + code);
            return null;
        });
        on("POST", "coach/login", true, r -> {
            String phone = need(r, "phone");
            String code = store.smsCodes.get("login:" + phone);
            if (code == null || !code.equals(r.s("sms_code", "").trim())) throw new Err(ERROR_CODE_INVALID, "验证码错误");
            store.smsCodes.remove("login:" + phone);
            Store.Coach c = store.coachByPhone(phone);
            if (c == null) {
                c = new Store.Coach();
                c.id = store.id();
                c.phone = phone;
                c.created_at = now();
                c.is_inducement = isInducement;
                c.is_force = isForce;
                store.coaches.put(c.id, c);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            store.tokens.put(token, c.id);
            return map("token", token, "id", c.id, "phone", phone, "initialized", c.initialized);
        });

        // 教练
        on("GET", "coach", r -> coachJson(r.coach));
        on("PUT", "coach", r -> {
            Store.Coach c = r.coach;
            if (r.has("avatar") && !r.s("avatar").equals(c.avatar)) {
                c.avatar = r.s("avatar");
                Store.Avatar a = new Store.Avatar();
                a.id = store.id();
                a.coach_id = c.id;
                a.avatar = c.avatar;
                a.date = LocalDate.now().toString();
                store.avatars.put(a.id, a);
            }
            if (r.has("name")) c.name = r.s("name");
            c.gender = r.i("gender", c.gender);
            c.height = r.i("height", c.height);
            c.weight = r.f("weight", c.weight);
            if (r.has("course_start_time")) c.course_start_time = hms(r.s("course_start_time"));
            if (r.has("course_end_time")) c.course_end_time = hms(r.s("course_end_time"));
            c.notify_before_course = r.i("notify_before_course", c.notify_before_course);
            c.course_time_publicly = r.i("course_time_publicly", c.course_time_publicly);
            c.latitude = r.s("latitude", c.latitude);
            c.longitude = r.s("longitude", c.longitude);
            c.address = r.s("address", c.address);
            c.price = r.s("price", c.price);
            c.good_at = r.s("good_at", c.good_at);
            c.introduction = r.s("introduction", c.introduction);
            c.realtime_address = r.s("realtime_address", c.realtime_address);
            c.realtime_latitude = r.s("realtime_latitude", c.realtime_latitude);
            c.realtime_longitude = r.s("realtime_longitude", c.realtime_longitude);
            if (r.has("course_type")) c.course_type = json("course_type", r.s("course_type"));
            if (r.has("purchase_willingness_level")) c.purchase_willingness_level = json("purchase_willingness_level", r.s("purchase_willingness_level"));
            if (!c.name.trim().isEmpty()) c.initialized = true;
            return coachJson(c);
        });
        on("POST", "sms_code/bind", r -> {
            String phone = need(r, "phone");
            if (!phone.matches("1\\d{10}")) throw new Err(1003, "手机号格式不对");
            String code = code(6);
            store.smsCodes.put("bind:" + phone, code);
            System.out.println("sms " + phone + " " + code);
            return null;
        });
        on("PATCH", "coach/phone", r -> {
            String phone = need(r, "bind_phone");
            String code = store.smsCodes.get("bind:" + phone);
            if (code == null || !code.equals(r.s("bind_sms_code", "").trim())) throw new Err(ERROR_CODE_INVALID, "验证码错误");
            Store.Coach other = store.coachByPhone(phone);
            if (other != null && other != r.coach) throw new Err(1006, "该手机号已注册");
            store.smsCodes.remove("bind:" + phone);
            r.coach.phone = phone;
            return null;
        });
        on("POST", "coach/certificate", r -> {
            int id = store.id();
            store.certificates.put(id, map("id", id, "coach_id", r.coach.id, "certificate", need(r, "certificate"),
                    "certificate_photo", r.s("certificate_photo", "")));
            return coachJson(r.coach);
        });
        on("DELETE", "coach/{id}/certificate", r -> {
            Map<String, Object> m = store.certificates.get(r.id());
            if (m == null || !m.get("coach_id").equals(r.coach.id)) throw new Err(404, "证书不存在");
            store.certificates.remove(r.id());
            return null;
        });
        on("POST", "coach/case", r -> {
            int tid = r.i("trainer_id", 0);
            Store.Trainer t = tid == 0 ? null : trainer(r, tid);
            Map<String, Object> m = null;
            for (Map<String, Object> x : store.cases.values()) {
                if (x.get("coach_id").equals(r.coach.id) && x.get("trainer_id").equals(tid)) m = x;
            }
            if (m == null) {
                int id = store.id();
                m = map("id", id, "coach_id", r.coach.id, "trainer_id", tid);
                store.cases.put(id, m);
            }
            m.put("name", t == null ? "" : t.name);
            m.put("number", t == null ? 0 : trainerJson(t).get("complete").getAsInt());
            m.put("like_number", t == null ? 0 : trainerJson(t).get("like_number").getAsInt());
            m.put("comment", r.s("comment", ""));
            m.put("avatar", r.s("avatar", ""));
            m.put("case_photo", r.s("case_photo", ""));
            return coachJson(r.coach);
        });
        on("DELETE", "coach/{id}/case", r -> {
            Map<String, Object> m = store.cases.get(r.id());
            if (m == null || !m.get("coach_id").equals(r.coach.id)) throw new Err(404, "案例不存在");
            store.cases.remove(r.id());
            return null;
        });
        on("GET", "coach/avatar_history", r -> {
            Map<String, List<Map<String, Object>>> m = new LinkedHashMap<>();
            List<Store.Avatar> list = new ArrayList<>(store.avatars.values());
            Collections.reverse(list);
            for (Store.Avatar a : list) {
                if (a.coach_id != r.coach.id) continue;
                m.computeIfAbsent(a.date, x -> new ArrayList<>()).add(map("id", a.id, "avatar", a.avatar,
                        "like_number", a.likes.size(), "change_avatar_number", a.changes.size()));
            }
            return m;
        });
        on("GET", "coach/{id}/avatar_history", r -> {
            Store.Avatar a = store.avatars.get(r.id());
            if (a == null || a.coach_id != r.coach.id) throw new Err(404, "头像记录不存在");
            return map("like_nums", a.likes.size(), "change_nums", a.changes.size(),
                    "likes", String.join("、", a.likes), "changes", String.join("、", a.changes));
        });
        on("GET", "share/coach/resume", r -> share(r, r.coach.name + "的简历", r.coach.introduction, "share/coach/" + r.coach.id));
        on("GET", "share/trainer/{id}", r -> {
            Store.Trainer t = trainer(r, r.id());
            return share(r, r.coach.name + "邀请" + t.name + "绑定微信", "绑定后可查看课程安排", "member/bind?trainer_id=" + t.id);
        });
        on("GET", "share/invite/{date}", r -> share(r, r.coach.name + "邀请您约课", r.path.get("date") + " 可约课", "member/apply?coach_id=" + r.coach.id));
        on("GET", "share/course/{id}", r -> {
            Store.Course c = course(r);
            c.notified_at = now();
            return share(r, "课程通知", c.date + " " + c.start_time, "share/course/" + c.id);
        });

        // 会员（正式与意向）
        on("POST", "trainer", r -> {
            Store.Trainer t = new Store.Trainer();
            t.id = store.id();
            t.coach_id = r.coach.id;
            t.name = need(r, "name");
            t.phone = r.s("phone", "");
            t.is_potential = r.i("is_potential", 0);
            t.created_at = now();
            store.trainers.put(t.id, t);
            return trainerJson(t);
        });
        on("POST", "trainer/set_formal", r -> {
            Store.Trainer t = trainer(r, r.i("id", 0));
            t.is_potential = 0;
            int hours = r.i("class_hours", 0), free = r.i("free_class_hours", 0);
            // type 1：带买课记录转正（DetailsOfPurchaseRecordActivity 的“记录”）；2：不记录
            if (r.i("type", 0) == 1 && (hours > 0 || free > 0)) {
                Store.BuyClass b = new Store.BuyClass();
                b.id = store.id();
                b.coach_id = r.coach.id;
                b.trainer_id = t.id;
                b.class_time = r.s("class_time", LocalDate.now().toString());
                b.each_class_price = r.f("each_class_price", 0);
                b.class_hours = hours;
                b.free_class_hours = free;
                b.is_initial = 1;
                // 买课记录的课程类型是意向会员的课程类型（type 只是记不记录的标记）
                b.course_type = String.valueOf(t.course_type);
                b.created_at = now();
                store.buyClasses.put(b.id, b);
            }
            return null;
        });
        on("POST", "trainer/set_potential", r -> {
            trainer(r, r.i("id", 0)).is_potential = 1;
            return null;
        });
        on("POST", "trainer/buy_class", r -> buyClass(r, new Store.BuyClass(), r.i("trainer_id", 0)));
        on("GET", "trainer/{id}/buy_class", r -> buyClassJson(buyClassOf(r)));
        on("PUT", "trainer/{id}/buy_class", r -> buyClass(r, buyClassOf(r), buyClassOf(r).trainer_id));
        on("DELETE", "trainer/{id}/buy_class", r -> {
            store.buyClasses.remove(buyClassOf(r).id);
            return null;
        });
        on("GET", "trainer/{id}/buy_class_all", r -> {
            trainer(r, r.id());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.BuyClass b : store.buyClasses.values()) if (b.trainer_id == r.id()) out.add(buyClassJson(b));
            return out;
        });
        on("PUT", "trainer/{id}/wechat_unbind", r -> {
            Store.Trainer t = trainer(r, r.id());
            t.wechat_bound = false;
            t.wechat_nickname = "";
            t.wechat_openid = "";
            return null;
        });
        on("GET", "trainer/{id}", r -> {
            Store.Trainer t = trainer(r, r.id());
            JsonObject o = trainerJson(t);
            List<Store.Course> comm = new ArrayList<>();
            Map<String, Map<String, Map<String, Object>>> stats = new LinkedHashMap<>();
            for (Store.Course c : coursesOf(t)) {
                if (c.type == 4) {
                    comm.add(c);
                } else if (done(c)) {
                    Map<String, Map<String, Object>> months = stats.computeIfAbsent(courseTypeName(r.coach, c.course_type), x -> new TreeMap<>());
                    Map<String, Object> mo = months.computeIfAbsent(c.date.substring(0, 7), x -> map("complete", 0, "date", x));
                    mo.put("complete", (Integer) mo.get("complete") + 1);
                }
            }
            o.add("communications", gson.toJsonTree(courseList(comm)));
            o.add("communicationsBeans", o.get("communications"));
            JsonObject cs = new JsonObject();
            for (Map.Entry<String, Map<String, Map<String, Object>>> e : stats.entrySet()) {
                cs.add(e.getKey(), gson.toJsonTree(map("name", e.getKey(), "data", e.getValue())));
            }
            o.add("course_statistics", cs);
            return o;
        });
        on("PUT", "trainer/{id}", r -> {
            Store.Trainer t = trainer(r, r.id());
            if (r.has("name")) t.name = need(r, "name");
            t.name_remarks = r.s("name_remarks", t.name_remarks);
            t.phone = r.s("phone", t.phone);
            t.gender = r.i("gender", t.gender);
            t.birthday = r.s("birthday", t.birthday);
            t.payday = r.i("payday", t.payday);
            t.height = r.i("height", t.height);
            t.weight = r.f("weight", t.weight);
            t.comment = r.s("comment", t.comment);
            t.hobby = r.s("hobby", t.hobby);
            t.family_and_relatives = r.s("family_and_relatives", t.family_and_relatives);
            t.is_potential = r.i("is_potential", t.is_potential);
            t.willingness_to_buy = r.i("willingness_to_buy", t.willingness_to_buy);
            t.intention_to_each_class_price = r.f("intention_to_each_class_price", t.intention_to_each_class_price);
            t.intentional_class_hours = r.i("intentional_class_hours", t.intentional_class_hours);
            t.free_class_hours = r.i("free_class_hours", t.free_class_hours);
            t.course_type = r.i("course_type", t.course_type);
            // 剩余课时按填写的数目修正：surplus = remaining_course_count + 购买 - 已上
            if (r.has("remaining_course_count")) t.remaining_course_count += r.i("remaining_course_count", 0) - surplus(t);
            return null;
        });
        on("DELETE", "trainer/{id}", r -> {
            Store.Trainer t = trainer(r, r.id());
            store.trainers.remove(t.id);
            store.courses.values().removeIf(c -> c.trainer_id == t.id);
            store.buyClasses.values().removeIf(b -> b.trainer_id == t.id);
            return null;
        });
        on("GET", "trainer/{id}/{month}", r -> {
            trainer(r, r.id());
            String m = r.path.get("month");
            Map<String, List<Map<String, Object>>> tabs = new LinkedHashMap<>();
            tabs.put("已上课", new ArrayList<>());
            tabs.put("待上课", new ArrayList<>());
            for (Store.Course c : store.courses.values()) {
                if (c.trainer_id != r.id() || c.type == 4 || (m != null && !c.date.startsWith(m))) continue;
                tabs.get(done(c) ? "已上课" : "待上课").add(map("id", c.id, "date", c.date, "start_time", c.start_time, "course_type", c.course_type));
            }
            for (List<Map<String, Object>> l : tabs.values()) l.sort(Comparator.comparing(x -> x.get("date") + "" + x.get("start_time")));
            return tabs;
        });
        on("GET", "trainers/{path}", r -> {
            String path = r.path.get("path");
            Comparator<String> desc = Comparator.comparing((String s) -> !s.isEmpty()).thenComparing(Comparator.reverseOrder());
            Comparator<String> numDesc = Comparator.comparingInt((String s) -> s.isEmpty() ? -1 : Integer.parseInt(s)).reversed();
            switch (path) {
                // 字母分组：应用把组的顺序倒过来，所以这里 "" 在前、Z→A
                case "letter":
                    return group(trainers(r, 0), o -> o.get("display_name_pinyin_first_letter").getAsString(), desc);
                case "letterp":
                    return group(trainers(r, 1), o -> o.get("display_name_pinyin_first_letter").getAsString(), desc);
                case "plan":
                    return group(trainers(r, 0), o -> o.get("plan").getAsString(), numDesc);
                case "complete":
                    return group(trainers(r, 0), o -> o.get("complete").getAsString(), numDesc);
                case "level":
                    return byLevel(r);
                case "communication":
                    // 按最近一次沟通（卖课安排，type 4）的日期分组，近的在前，没沟通过的最后
                    return group(trainers(r, 1), o -> lastCommunication(o.get("id").getAsInt()), (a, b) ->
                            a.equals(NO_COMMUNICATION) || b.equals(NO_COMMUNICATION) ? Boolean.compare(a.equals(NO_COMMUNICATION), b.equals(NO_COMMUNICATION)) : b.compareTo(a));
                default:
                    throw new Err(404, "没有这种列表：" + path);
            }
        });

        // 会员申请
        on("GET", "trainer_applies", r -> applies(r));
        on("PUT", "trainer_apply/{id}/approve", r -> {
            Store.Apply a = apply(r);
            if (!"approved".equals(a.status)) {
                a.status = "approved";
                Store.Trainer t = new Store.Trainer();
                t.id = store.id();
                t.coach_id = r.coach.id;
                t.name = a.wechat_nickname;
                t.phone = a.phone;
                t.gender = a.wechat_gender;
                t.avatar = a.wechat_headimgurl;
                t.wechat_bound = true;
                t.wechat_nickname = a.wechat_nickname;
                t.wechat_openid = "apply" + a.id;
                t.created_at = now();
                store.trainers.put(t.id, t);
                a.trainer_id = t.id;
            }
            return applies(r);
        });
        on("PUT", "trainer_apply/{id}/reject", r -> {
            apply(r).status = "rejected";
            return null;
        });

        // 课程
        on("POST", "course", r -> courseList(create(r, 0, 0)));
        on("GET", "course/{date}/weekly", r -> {
            LocalDate monday = day(r.path.get("date")).with(DayOfWeek.MONDAY);
            String from = monday.toString(), to = monday.plusDays(6).toString();
            List<Store.Course> list = new ArrayList<>();
            for (Store.Course c : store.courses.values()) {
                if (c.coach_id == r.coach.id && c.date.compareTo(from) >= 0 && c.date.compareTo(to) <= 0) list.add(c);
            }
            return courseList(list);
        });
        on("PUT", "course/{id}", r -> {
            Store.Course c = course(r);
            if (!r.has("comment_publicly")) {
                fill(c, r, false);
                return courseJson(c);
            }
            // 修改本节及之后的课：旧的删掉，按新的设置从本节起重排，本节保留原 id 及其评论、点赞、通知
            for (Store.Course k : rest(c)) store.courses.remove(k.id);
            List<Store.Course> out = create(r, c.id, c.series);
            Store.Course kept = store.courses.get(c.id);
            kept.interactives = c.interactives;
            kept.is_like = c.is_like;
            kept.like_number = c.like_number;
            kept.notified_at = c.notified_at;
            return courseList(out);
        });
        on("PUT", "course/{id}/current", r -> {
            Store.Course c = course(r);
            // 只改本节，仍留在系列里（之后“删除余下”“修改余下”照样包括它）
            fill(c, r, true);
            return courseJson(c);
        });
        on("PUT", "course/{id}/complete", r -> {
            Store.Course c = course(r);
            if (done(c)) throw new Err(ERROR_PARAM_CHECK, "课程已完成");
            c.complete_at = now();
            return courseJson(c);
        });
        on("POST", "course/{id}/comment", r -> {
            Store.Course c = course(r);
            Store.Trainer t = store.trainers.get(c.trainer_id);
            // 没有照片时 CommentView 送的是字符串 "null"
            String photos = "null".equals(r.s("photo_src")) ? "" : r.s("photo_src", "");
            c.interactives.add(map("type", "course_comment_to_trainer", "coach_id", r.coach.id, "coach_name", r.coach.name,
                    "trainer_id", c.trainer_id, "trainer_name", t == null ? "" : t.name, "comment", r.s("comment", ""),
                    "photo_src", photos, "imageUrls", urls(photos)));
            message(r.coach.id, "course_comment_to_trainer", "", t == null ? "" : t.name, t == null ? "" : t.avatar,
                    r.s("comment", ""), urls(photos));
            return courseJson(c);
        });
        on("POST", "course/{id}/like", r -> {
            Store.Course c = course(r);
            Store.Trainer t = store.trainers.get(c.trainer_id);
            // 同一个接口点赞、再点取消（CommentView 按当前状态翻转）
            if (c.is_like == 0) message(r.coach.id, "course_like_to_trainer", "", t == null ? "" : t.name, t == null ? "" : t.avatar, "", null);
            c.is_like = 1 - c.is_like;
            // 点赞数包括会员的赞（member/course_like）和教练自己的
            c.like_number += c.is_like == 1 ? 1 : -1;
            return courseJson(c);
        });
        on("DELETE", "course/{id}/current", r -> {
            store.courses.remove(course(r).id);
            return null;
        });
        on("DELETE", "course/{id}/remaining", r -> {
            for (Store.Course k : rest(course(r))) store.courses.remove(k.id);
            return null;
        });
        on("DELETE", "course/{id}", r -> {
            Store.Course c = course(r);
            store.courses.values().removeIf(k -> k == c || (c.series != 0 && k.series == c.series));
            return null;
        });
        on("GET", "programs", r -> programs());

        // 统计
        on("GET", "coach/month_class_situation", r -> monthSituation(r));
        on("GET", "coach/buy_classe_info", r -> {
            Map<String, Map<String, Object>> out = new TreeMap<>(Comparator.reverseOrder());
            for (Store.BuyClass b : store.buyClasses.values()) {
                if (b.coach_id != r.coach.id || b.class_time.length() < 7) continue;
                Map<String, Object> m = out.computeIfAbsent(b.class_time.substring(0, 7).replace("-", "."),
                        x -> map("total_price", 0, "expand_frequency", 0, "expand_number", 0, "trainers", new LinkedHashMap<String, Object>()));
                m.put("total_price", (Integer) m.get("total_price") + (int) Math.round(b.each_class_price * b.class_hours));
                m.put("expand_frequency", (Integer) m.get("expand_frequency") + 1);
                if (b.is_initial == 1) m.put("expand_number", (Integer) m.get("expand_number") + 1);
                Store.Trainer t = store.trainers.get(b.trainer_id);
                @SuppressWarnings("unchecked") Map<String, Object> ts = (Map<String, Object>) m.get("trainers");
                if (t != null) ts.put(String.valueOf(t.id), map("name", t.name, "avatar", t.avatar));
            }
            return out;
        });
        on("GET", "coach/{month}/{btype}/buy_classe_info", r -> {
            String m = r.path.get("month").replace(".", "-");
            List<Map<String, Object>> out = new ArrayList<>();
            // order：成单情况（购买记录）；buy：卖课安排（沟通课）
            if ("order".equals(r.path.get("btype"))) {
                for (Store.BuyClass b : store.buyClasses.values()) {
                    if (b.coach_id != r.coach.id || !b.class_time.startsWith(m)) continue;
                    Map<String, Object> x = buyClassJson(b);
                    Store.Trainer t = store.trainers.get(b.trainer_id);
                    x.put("name", t == null ? "" : t.name);
                    x.put("avatar", t == null ? "" : t.avatar);
                    x.put("date", b.class_time);
                    x.put("course_type", courseTypeName(r.coach, b.course_type));
                    out.add(x);
                }
            } else {
                for (Store.Course c : store.courses.values()) {
                    if (c.coach_id != r.coach.id || c.type != 4 || !c.date.startsWith(m)) continue;
                    Store.Trainer t = store.trainers.get(c.trainer_id);
                    out.add(map("id", c.id, "trainer_id", c.trainer_id, "name", t == null ? "" : t.name, "avatar", t == null ? "" : t.avatar,
                            "class_hours", 0, "free_class_hours", 0, "each_class_price", 0, "class_time", c.date + " " + c.start_time,
                            "date", c.date, "comment", c.comment, "course_type", c.course_type));
                }
            }
            return map("data", out);
        });
        on("GET", "coach/{month}/course_info", r -> courseInfo(r));
        on("GET", "coach/{type}/interactive", r -> interactive(r));

        // 消息与聊天
        on("GET", "coach/chat_number", r -> {
            int n = 0;
            for (Store.Chat c : store.chats) if (c.coach_id == r.coach.id && c.is_read == 0 && "websiteuser".equals(c.from_type)) n++;
            return map("chat_no_read_number", n);
        });
        on("GET", "coach/chats", r -> {
            Map<Integer, Map<String, Object>> byTrainer = new LinkedHashMap<>(), viewMe = new LinkedHashMap<>(), toOther = new LinkedHashMap<>();
            for (Store.Chat c : store.chats) {
                Store.Trainer t = store.trainers.get(c.trainer_id);
                if (c.coach_id != r.coach.id || t == null) continue;
                Map<String, Object> m = byTrainer.computeIfAbsent(t.id, x -> nearby(t));
                m.put("content", c.content);
                m.put("chat_number", (Integer) m.get("chat_number") + 1);
                if (c.is_read == 0 && "websiteuser".equals(c.from_type)) m.put("read_number", (Integer) m.get("read_number") + 1);
            }
            // 看过资料的、和别的教练沟通过的本教练会员；chat_number 是看的次数或沟通的次数
            for (Store.Visit v : store.visits) {
                Store.Trainer t = store.trainers.get(v.trainer_id);
                if (t == null || t.coach_id != r.coach.id) continue;
                Map<String, Object> m = ("view".equals(v.kind) ? viewMe : toOther).computeIfAbsent(t.id, x -> nearby(t));
                m.put("chat_number", (Integer) m.get("chat_number") + 1);
            }
            return map("contact_to_me", new ArrayList<>(byTrainer.values()), "contact_to_other", new ArrayList<>(toOther.values()),
                    "view_me", new ArrayList<>(viewMe.values()));
        });
        on("GET", "coach/{id}/chat", r -> {
            trainer(r, r.id());
            List<Store.Chat> out = new ArrayList<>();
            for (Store.Chat c : store.chats) {
                if (c.coach_id != r.coach.id || c.trainer_id != r.id()) continue;
                out.add(gson.fromJson(gson.toJson(c), Store.Chat.class));
                if ("websiteuser".equals(c.from_type)) c.is_read = 1;
            }
            return out;
        });
        on("POST", "coach/chat", r -> chat(r.coach, trainer(r, r.i("websiteuser_id", 0)), need(r, "content"), "coach"));

        // 反馈、上传、订单
        on("POST", "feedback", r -> {
            store.feedbacks.add(map("coach_id", r.coach.id, "phone", r.s("phone", ""), "content", need(r, "content"),
                    "screenshots", r.form.getOrDefault("screenshots[]", new ArrayList<>()), "created_at", now()));
            return map("url", "");
        });
        on("POST", "image/{type}", r -> {
            if (r.file == null || r.file.length == 0) throw new Err(ERROR_PARAM_CHECK, "没有图片");
            String ext = r.fileName != null && r.fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
            String name = r.path.get("type") + "_" + store.id() + ext;
            store.files.put(name, r.file);
            return map("url", r.base + "files/" + name);
        });
        on("POST", "coach/order", r -> {
            // The order string returned here carries no signature, and no payment takes place; the
            // amount depends on payType alone, so 1 gives 30, 2 gives 80, and any other value,
            // including a missing one, gives 298.
            String no = "BA" + System.currentTimeMillis() + store.id();
            String amount = "1".equals(r.s("payType")) ? "30" : "2".equals(r.s("payType")) ? "80" : "298";
            store.orders.add(map("out_trade_no", no, "coach_id", r.coach.id, "payType", r.s("payType", ""),
                    "payMethod", r.s("payMethod", ""), "total_amount", amount, "paid", false));
            return new Raw("text/plain; charset=utf-8", ("out_trade_no=" + no + "&total_amount=" + amount
                    + "&subject=VIP&pay_type=" + r.s("payType", "")).getBytes(StandardCharsets.UTF_8));
        });

        memberSide();
    }

    private Store.BuyClass buyClassOf(Req r) {
        Store.BuyClass b = store.buyClasses.get(r.id());
        if (b == null || b.coach_id != r.coach.id) throw new Err(404, "购买记录不存在");
        return b;
    }

    private Object buyClass(Req r, Store.BuyClass b, int trainerId) {
        Store.Trainer t = trainer(r, trainerId);
        if (b.id == 0) {
            b.id = store.id();
            b.created_at = now();
        }
        b.coach_id = r.coach.id;
        b.trainer_id = t.id;
        b.class_time = need(r, "class_time");
        b.each_class_price = r.f("each_class_price", 0);
        b.class_hours = r.i("class_hours", 0);
        b.free_class_hours = r.i("free_class_hours", 0);
        b.is_initial = r.i("is_initial", 0);
        b.course_type = String.valueOf(r.i("course_type", 0));
        b.comment = r.s("comment", "");
        store.buyClasses.put(b.id, b);
        return buyClassJson(b);
    }

    private Map<String, Object> buyClassJson(Store.BuyClass b) {
        Map<String, Object> m = gson.fromJson(gson.toJson(b), LinkedHashMap.class);
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (e.getValue() instanceof Double && !"each_class_price".equals(e.getKey())) e.setValue(((Double) e.getValue()).intValue());
        }
        m.put("total_price", (int) Math.round(b.each_class_price * b.class_hours));
        m.put("class_time_format", b.class_time.length() >= 10 ? b.class_time.substring(0, 10).replace("-", ".") : b.class_time);
        return m;
    }

    private String courseTypeName(Store.Coach coach, String id) {
        JsonElement types = coachJson(coach).get("course_type");
        if (types.isJsonArray()) {
            for (JsonElement e : types.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id") && o.get("id").getAsString().equals(id) && o.has("content")) return o.get("content").getAsString();
            }
        }
        return "私教课";
    }

    private Store.Apply apply(Req r) {
        Store.Apply a = store.applies.get(r.id());
        if (a == null || a.coach_id != r.coach.id) throw new Err(404, "申请不存在");
        return a;
    }

    private List<Store.Apply> applies(Req r) {
        List<Store.Apply> out = new ArrayList<>();
        for (Store.Apply a : store.applies.values()) if (a.coach_id == r.coach.id) out.add(a);
        Collections.reverse(out);
        return out;
    }

    private Store.Chat chat(Store.Coach coach, Store.Trainer t, String content, String from) {
        Store.Chat c = new Store.Chat();
        c.id = store.id();
        c.coach_id = coach.id;
        c.trainer_id = t.id;
        c.content = content;
        c.created_at = now();
        c.from_type = from;
        c.from_avatar = "coach".equals(from) ? coach.avatar : t.avatar;
        c.is_read = 0;
        store.chats.add(c);
        return c;
    }

    private List<Map<String, Object>> programs() {
        String[][] p = {{"胸部", "卧推", "飞鸟", "俯卧撑"}, {"背部", "引体向上", "划船", "硬拉"}, {"腿部", "深蹲", "箭步蹲", "腿举"},
                {"肩部", "推举", "侧平举"}, {"核心", "平板支撑", "卷腹"}, {"有氧", "跑步", "单车"}};
        List<Map<String, Object>> out = new ArrayList<>();
        int optionId = 1;
        for (int i = 0; i < p.length; i++) {
            List<Map<String, Object>> options = new ArrayList<>();
            for (int j = 1; j < p[i].length; j++) options.add(map("id", optionId++, "name", p[i][j]));
            out.add(map("id", i + 1, "name", p[i][0], "options", options));
        }
        return out;
    }

    /** 某教练本月的排课数、服务的会员数、课程点赞数 */
    private int[] monthFigures(int coachId) {
        String m = month();
        int plan = 0, likes = 0;
        java.util.Set<Integer> served = new java.util.HashSet<>();
        for (Store.Course c : store.courses.values()) {
            if (c.coach_id != coachId || !c.date.startsWith(m)) continue;
            plan++;
            likes += c.like_number;
            if (c.trainer_id != 0) served.add(c.trainer_id);
        }
        return new int[]{plan, served.size(), likes};
    }

    /** 本月上课情况；“优于全国X%的教练”：替身里的其他教练中该项少于本教练的所占百分比 */
    private Map<String, Object> monthSituation(Req r) {
        int[] mine = monthFigures(r.coach.id), below = new int[3], pct = new int[3];
        int others = 0;
        for (Store.Coach c : store.coaches.values()) {
            if (c.id == r.coach.id) continue;
            others++;
            int[] f = monthFigures(c.id);
            for (int i = 0; i < 3; i++) if (f[i] < mine[i]) below[i]++;
        }
        for (int i = 0; i < 3; i++) pct[i] = others == 0 ? 0 : below[i] * 100 / others;
        return map("current_month_plan", mine[0], "current_month_trainer_number", mine[1],
                "current_month_interactive_like_number", mine[2],
                "current_month_plan_percentage", pct[0] + "%",
                "current_month_interactive_like_number_percentage", pct[2] + "%",
                "current_month_service_member_number_percentage", pct[1] + "%",
                "current_month_plan_percentage_int", pct[0],
                "current_month_interactive_like_number_percentage_int", pct[2],
                "current_month_service_member_number_percentage_int", pct[1]);
    }

    /** 某月课程完成情况，按会员 */
    private Map<String, Object> courseInfo(Req r) {
        String m = r.path.get("month").replace("/", "-").replace(".", "-");
        java.util.TreeSet<String> months = new java.util.TreeSet<>(Comparator.reverseOrder());
        months.add(month());
        int complete = 0, plan = 0, surplus = 0;
        List<Map<String, Object>> cd = new ArrayList<>(), pd = new ArrayList<>(), sd = new ArrayList<>();
        for (Store.Trainer t : trainers(r, 0)) {
            int tc = 0, tp = 0;
            for (Store.Course c : coursesOf(t)) {
                months.add(c.date.substring(0, 7));
                if (c.type == 4 || !c.date.startsWith(m)) continue;
                tp++;
                if (done(c)) tc++;
            }
            int ts = surplus(t);
            Map<String, Object> row = map("name", t.name, "current_month_complete", tc, "current_month_plan", tp, "current_month_surplus", ts);
            cd.add(row);
            pd.add(row);
            sd.add(row);
            complete += tc;
            plan += tp;
            surplus += Math.max(ts, 0);
        }
        // 每张表列出全部会员，按该项从多到少（应用以第一行为进度条的最大值）；没有会员时为 null
        cd.sort(Comparator.comparing((Map<String, Object> x) -> -(Integer) x.get("current_month_complete")));
        pd.sort(Comparator.comparing((Map<String, Object> x) -> -(Integer) x.get("current_month_plan")));
        sd.sort(Comparator.comparing((Map<String, Object> x) -> -(Integer) x.get("current_month_surplus")));
        return map("data", map("current_month_complete", complete, "current_month_plan", plan, "surplus", surplus,
                "current_month_complete_data", cd.isEmpty() ? null : cd, "current_month_plan_data", pd.isEmpty() ? null : pd,
                "surplus_data", sd.isEmpty() ? null : sd),
                "month", new ArrayList<>(months));
    }

    /** birthday / payday：本月生日或本月有付款日的会员（分组）；其它：消息列表 */
    private Object interactive(Req r) {
        String type = r.path.get("type");
        if ("birthday".equals(type) || "payday".equals(type)) {
            String mm = LocalDate.now().toString().substring(5, 7);
            List<Store.Trainer> list = new ArrayList<>();
            for (Store.Trainer t : trainers(r, -1)) {
                if ("birthday".equals(type) ? t.birthday.length() >= 7 && t.birthday.substring(5, 7).equals(mm) : t.payday > 0) list.add(t);
            }
            return group(list, o -> o.get("display_name_pinyin_first_letter").getAsString(), Comparator.naturalOrder());
        }
        List<Store.Message> out = new ArrayList<>();
        // 第一条是置顶的头像条：教练当前头像收到的点赞与换头像要求（MessageActivity 把它放在列表头）
        Store.Message top = new Store.Message();
        top.type = "avatar";
        top.name = r.coach.name;
        top.avatar = r.coach.avatar;
        top.flag = "置顶";
        top.time_format = now().substring(0, 16);
        for (Store.Avatar a : store.avatars.values()) {
            if (a.coach_id != r.coach.id) continue;
            top.like_number = a.likes.size();
            top.change_avatar_number = a.changes.size();
        }
        out.add(top);
        String today = LocalDate.now().toString();
        for (Store.Trainer t : trainers(r, -1)) {
            boolean birthday = t.birthday.length() >= 10 && t.birthday.substring(5, 10).equals(today.substring(5, 10));
            boolean payday = t.payday == LocalDate.now().getDayOfMonth();
            if (birthday || payday) {
                Store.Message m = new Store.Message();
                m.type = "system";
                m.sub_type = birthday ? "birthdy" : "payday";
                m.name = t.name;
                m.trainer_name = t.name;
                m.avatar = t.avatar;
                m.time_format = today;
                m.more_desc = t.name + (birthday ? " 今天生日" : " 今天是付款日");
                out.add(m);
            }
        }
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            if (store.messages.get(i).coach_id == r.coach.id) out.add(store.messages.get(i));
        }
        return out;
    }

    // ---------------------------------------------------------------- 会员一方（会员端应用会发的调用）

    private void memberSide() {
        // 会员申请成为某教练的会员：coach_id 或 coach_phone, nickname, gender, message, phone
        on("POST", "member/apply", true, r -> {
            Store.Coach c = r.has("coach_phone") ? store.coachByPhone(r.s("coach_phone")) : store.coaches.get(r.i("coach_id", 0));
            if (c == null) throw new Err(404, "教练不存在");
            Store.Apply a = new Store.Apply();
            a.id = store.id();
            a.coach_id = c.id;
            a.wechat_nickname = need(r, "nickname");
            a.wechat_gender = r.i("gender", 0);
            a.message = r.s("message", a.wechat_nickname);
            a.phone = r.s("phone", "");
            a.wechat_headimgurl = r.s("headimgurl", "");
            a.wechat_user.put("nickname", a.wechat_nickname);
            store.applies.put(a.id, a);
            return a;
        });
        // 会员通过分享绑定微信：trainer_id, nickname
        on("POST", "member/bind", true, r -> {
            Store.Trainer t = memberTrainer(r);
            t.wechat_bound = true;
            t.wechat_nickname = need(r, "nickname");
            t.wechat_openid = "wx" + t.id;
            return trainerJson(t);
        });
        // 会员给教练发消息：trainer_id, content
        on("POST", "member/chat", true, r -> {
            Store.Trainer t = memberTrainer(r);
            // 会员写消息时已看过教练的回复
            for (Store.Chat c : store.chats) if (c.trainer_id == t.id && "coach".equals(c.from_type)) c.is_read = 1;
            return chat(store.coaches.get(t.coach_id), t, need(r, "content"), "websiteuser");
        });
        // 会员约课（待教练接受或拒绝）：trainer_id, date, start_time, end_time
        on("POST", "member/course_request", true, r -> {
            Store.Trainer t = memberTrainer(r);
            Store.Course c = new Store.Course();
            c.id = store.id();
            c.coach_id = t.coach_id;
            c.trainer_id = t.id;
            c.draft = 1;
            c.date = day(need(r, "date")).toString();
            c.start_time = hms(r.s("start_time", ""));
            c.end_time = hms(r.s("end_time", ""));
            store.courses.put(c.id, c);
            return courseJson(c);
        });
        // 会员给课程点赞：trainer_id, course_id
        on("POST", "member/course_like", true, r -> {
            Store.Trainer t = memberTrainer(r);
            Store.Course c = memberCourse(r, t);
            c.like_number++;
            message(t.coach_id, "course_like_to_coach", "", t.name, t.avatar, "", null);
            return courseJson(c);
        });
        // 会员评论课程：trainer_id, course_id, comment
        on("POST", "member/course_comment", true, r -> {
            Store.Trainer t = memberTrainer(r);
            Store.Course c = memberCourse(r, t);
            Store.Coach coach = store.coaches.get(t.coach_id);
            String comment = need(r, "comment");
            c.interactives.add(map("type", "course_comment_to_coach", "coach_id", coach.id, "coach_name", coach.name,
                    "trainer_id", t.id, "trainer_name", t.name, "comment", comment, "photo_src", "", "imageUrls", new ArrayList<>()));
            message(t.coach_id, "course_comment_to_coach", "", t.name, t.avatar, comment, null);
            return courseJson(c);
        });
        // 会员看了自己教练的资料：trainer_id
        on("POST", "member/view_profile", true, r -> visit(memberTrainer(r), memberTrainer(r).coach_id, "view"));
        // 会员和别的教练沟通：trainer_id, coach_id 或 coach_phone（那位教练）
        on("POST", "member/contact_other", true, r -> {
            Store.Trainer t = memberTrainer(r);
            Store.Coach c = r.has("coach_phone") ? store.coachByPhone(r.s("coach_phone")) : store.coaches.get(r.i("coach_id", 0));
            if (c == null) throw new Err(404, "教练不存在");
            if (c.id == t.coach_id) throw new Err(ERROR_PARAM_CHECK, "这是会员自己的教练");
            return visit(t, c.id, "other");
        });
        // 会员给教练当前头像点赞 / 要求换头像：trainer_id
        on("POST", "member/avatar_like", true, r -> avatarReaction(r, true));
        on("POST", "member/avatar_change", true, r -> avatarReaction(r, false));
    }

    /** 周边列表的一行 PeripheryModel.ContactToMeBean */
    private static Map<String, Object> nearby(Store.Trainer t) {
        return map("id", t.id, "type", 1, "name", t.name, "avatar", t.avatar, "phone", t.phone, "distance", "",
                "read_number", 0, "chat_number", 0);
    }

    private Store.Trainer memberTrainer(Req r) {
        Store.Trainer t = store.trainers.get(r.i("trainer_id", 0));
        if (t == null) throw new Err(404, "会员不存在");
        return t;
    }

    private Store.Visit visit(Store.Trainer t, int coachId, String kind) {
        Store.Visit v = new Store.Visit();
        v.trainer_id = t.id;
        v.coach_id = coachId;
        v.kind = kind;
        v.created_at = now();
        store.visits.add(v);
        return v;
    }

    private Store.Course memberCourse(Req r, Store.Trainer t) {
        Store.Course c = store.courses.get(r.i("course_id", 0));
        if (c == null || c.trainer_id != t.id) throw new Err(404, "课程不存在");
        return c;
    }

    private Object avatarReaction(Req r, boolean like) {
        Store.Trainer t = memberTrainer(r);
        Store.Avatar current = null;
        for (Store.Avatar a : store.avatars.values()) if (a.coach_id == t.coach_id) current = a;
        if (current == null) throw new Err(404, "教练还没有头像");
        (like ? current.likes : current.changes).add(t.name);
        message(t.coach_id, like ? "avatar_like" : "avatar_change", "", t.name, t.avatar, "", null);
        store.messages.get(store.messages.size() - 1).like_number = current.likes.size();
        store.messages.get(store.messages.size() - 1).change_avatar_number = current.changes.size();
        return map("like_number", current.likes.size(), "change_avatar_number", current.changes.size());
    }
}
