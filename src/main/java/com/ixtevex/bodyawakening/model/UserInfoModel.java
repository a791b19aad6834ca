/*
 * Adds a token, an initialized flag and a mobile number to UserInfo. Token and initialized can
 * only be read here, while mobile can only be set.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 登录返回的私教信息，缓存在 ACache 的 "userInfo" 下；token 随每个请求发出（见 ApiManager）
 */
public class UserInfoModel extends UserInfo {

    private String token;
    private boolean initialized;
    private String mobile;

    public String getToken() {
        return token;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
