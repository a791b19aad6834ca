/*
 * Gson-bound record of one chat message: its text, creation time, sender avatar, sender type and a
 * read flag, each with a plain getter and setter.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 与会员的聊天消息，from_type 为 "websiteuser"（会员）或 "coach"（私教）
 */
public class ChatModel {

    private String content;
    /**
     * Timestamp kept as the raw string from the reply; nothing here parses it.
     */
    private String created_at;
    private String from_avatar;
    private String from_type;
    /**
     * Read flag held as an int rather than a boolean.
     */
    private int is_read;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
