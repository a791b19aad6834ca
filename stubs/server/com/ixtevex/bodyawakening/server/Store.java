// 替身：代替应用的后端服务器（UrlConstants.BASE_URL）的内存数据。字段公开，测试可以直接读写。
package com.ixtevex.bodyawakening.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后端替身的全部数据，只在内存里。JSON 字段名即应用模型读取的 snake_case 名。
 */
public class Store {

    public static class Coach {
        public int id;
        public String phone;
        public String name = "";
        public String avatar = "";
        public int gender;
        public int height;
        public float weight;
        public String course_start_time = "08:00:00";
        public String course_end_time = "22:00:00";
        public int notify_before_course;
        public int course_time_publicly;
        public String latitude = "";
        public String longitude = "";
        public String address = "";
        public String price = "";
        public String good_at = "";
        public String introduction = "";
        public String situation = "";
        public String realtime_address = "";
        public String realtime_latitude = "";
        public String realtime_longitude = "";
        /** 课程类型 [{id,content}] 与购买意愿度 [{id,level,content}]，应用以 JSON 文本提交 */
        public JsonElement course_type;
        public JsonElement purchase_willingness_level;
        public boolean initialized;
        /** 服务器从不把教练设为免费入驻或 VIP；只有测试可以改这两个字段 */
        public int is_free;
        public int is_vip;
        public int is_inducement;
        public int is_force;
        public String used_at = "";
        public String created_at;
    }

    public static class Trainer {
        public int id;
        public int coach_id;
        public String wechat_openid = "";
        public String name = "";
        public String name_remarks = "";
        public String avatar = "";
        public String phone = "";
        public int gender;
        public String birthday = "";
        public String address = "";
        public int height;
        public float weight;
        public String comment = "";
        public int remaining_course_count;
        public int is_potential;
        public String hobby = "";
        public String family_and_relatives = "";
        public int payday;
        public int willingness_to_buy;
        public float intention_to_each_class_price;
        public int intentional_class_hours;
        public int free_class_hours;
        public int course_type;
        public boolean wechat_bound;
        public String wechat_nickname = "";
        public String created_at;
    }

    public static class Course {
        public int id;
        public transient int series;
        public int coach_id;
        public int trainer_id;
        public int type;
        public String date = "";
        public String start_time = "";
        public String end_time = "";
        public List<Integer> weekdays = new ArrayList<>();
        public List<Integer> programs = new ArrayList<>();
        public JsonElement program_options = new JsonObject();
        public String event = "";
        public String comment = "";
        public int comment_publicly;
        public String course_type = "";
        public String buy_class_photo = "";
        public String buy_class_comment = "";
        public String buy_class_notified = "";
        public int draft;
        public int is_like;
        public int like_number;
        public String complete_at = "0000-00-00 00:00:00";
        /** 空 = 还没通知会员（应用按 isEmpty 判断） */
        public String notified_at = "";
        public List<Map<String, Object>> interactives = new ArrayList<>();
    }

    public static class BuyClass {
        public int id;
        public int coach_id;
        public int trainer_id;
        public String class_time = "";
        public double each_class_price;
        public int class_hours;
        public int free_class_hours;
        public int is_initial;
        public String comment = "";
        public String course_type = "";
        public String created_at;
    }

    public static class Apply {
        public int id;
        public int coach_id;
        public String status = "none";
        public String message = "";
        public String wechat_nickname = "";
        public String wechat_headimgurl = "";
        public int wechat_gender;
        public String phone = "";
        public Map<String, Object> wechat_user = new LinkedHashMap<>();
        public int trainer_id;
    }

    public static class Chat {
        public int id;
        public transient int coach_id;
        public transient int trainer_id;
        public String content;
        public String created_at;
        public String from_avatar;
        public String from_type;
        public int is_read;
    }

    /** 会员一方的来访：看了自己教练的资料（view），或和别的教练沟通（other，coach_id 是那位教练） */
    public static class Visit {
        public int trainer_id;
        public int coach_id;
        public String kind;
        public String created_at;
    }

    /** 头像历史：一次头像更换及会员对它的点赞、要求更换 */
    public static class Avatar {
        public int id;
        public transient int coach_id;
        public String avatar;
        public transient String date;
        public transient List<String> likes = new ArrayList<>();
        public transient List<String> changes = new ArrayList<>();
    }

    /** 消息（点赞、评论、头像）；MessageModel 的字段 */
    public static class Message {
        public transient int coach_id;
        public String type;
        public String sub_type = "";
        public String name = "";
        public String trainer_name = "";
        public String time_format;
        public String avatar = "";
        public String comment = "";
        public String more_desc = "";
        public String flag = "";
        public String photo_src = "";
        public List<String> imageUrls;
        public int like_number;
        public int change_avatar_number;
    }

    public int nextId = 1;
    public final Map<Integer, Coach> coaches = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** 图形验证码 tag -> 码；短信码 用途:手机 -> 码 */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<Integer, Trainer> trainers = new LinkedHashMap<>();
    public final Map<Integer, Course> courses = new LinkedHashMap<>();
    public final Map<Integer, BuyClass> buyClasses = new LinkedHashMap<>();
    public final Map<Integer, Apply> applies = new LinkedHashMap<>();
    public final List<Chat> chats = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    public final Map<Integer, Avatar> avatars = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** 证书 / 案例：id -> 字段 */
    public final Map<Integer, Map<String, Object>> certificates = new LinkedHashMap<>();
    public final Map<Integer, Map<String, Object>> cases = new LinkedHashMap<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** 上传的文件：名 -> 字节 */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    public synchronized int id() {
        return nextId++;
    }

    public Coach coachByPhone(String phone) {
        for (Coach c : coaches.values()) {
            if (phone.equals(c.phone)) return c;
        }
        return null;
    }
}
