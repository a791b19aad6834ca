/*
 * Holds a message's fields behind getters with no setters, so only the open flag can be changed
 * through this class. getImageUrls turns the comma-separated photo_src, which has no getter of its
 * own, into a list.
 */
package com.ixtevex.bodyawakening.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 互动消息。type："system"、"avatar_like"、"avatar_change"、"course_like_to_trainer"、
 * "course_comment_to_trainer"；sub_type（系统消息）："birthdy"、"payday"、"pay"。
 * photo_src 为逗号分隔的图片地址
 */
public class MessageModel {

    private String type;
    private String sub_type;
    private String name;
    private String trainer_name;
    private String time_format;
    private String avatar;
    private String comment;
    private String more_desc;
    private String flag;
    private String photo_src;
    private int like_number;
    private int change_avatar_number;
    /**
     * Transient, so it stays out of the serialized form and starts false on every new instance.
     * Only setOpen changes it.
     */
    private transient boolean open;

    public String getType() {
        return type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getName() {
        return name;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getMore_desc() {
        return more_desc;
    }

    public String getFlag() {
        return flag;
    }

    public int getLike_number() {
        return like_number;
    }

    public int getChange_avatar_number() {
        return change_avatar_number;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Returns null, not an empty list, when photo_src is null or an empty string. String.split
     * drops trailing empty pieces but keeps leading and inner ones, and it does not trim them:
     * "a.jpg,b.jpg," gives [a.jpg, b.jpg], while ",a.jpg" gives an empty string followed by a.jpg.
     * The ArrayList wrapper makes the result resizable, which Arrays.asList alone is not.
     */
    public List<String> getImageUrls() {
        if (TextUtils.isEmpty(photo_src)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(photo_src.split(",")));
    }
}
