/*
 * Represents one member application together with the WeChat profile data attached to it. All
 * fields are read-only except groupName, which has a setter. The nested WechatUserBean also
 * implements Serializable, so an application can be serialized together with its user.
 */
package com.ixtevex.bodyawakening.model;

import java.io.Serializable;

/**
 * 会员的入会申请，status："none" 未处理，"rejected" 已拒绝，"approved" 已通过
 */
public class MemberApplyModel implements Serializable {

    private int id;
    private String status;
    private String message;
    private String wechat_nickname;
    private String wechat_headimgurl;
    private int wechat_gender;
    private WechatUserBean wechat_user;
    /**
     * Not tied to status or any other field; it holds whatever label a caller sets.
     */
    private String groupName;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public String getWechat_headimgurl() {
        return wechat_headimgurl;
    }

    public int getWechat_gender() {
        return wechat_gender;
    }

    public WechatUserBean getWechat_user() {
        return wechat_user;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public static class WechatUserBean implements Serializable {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
