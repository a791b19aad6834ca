/*
 * Keeps login state and dialog agreement in ACache under fixed keys behind a single shared
 * instance. getLoginUser reads "userInfo" as a UserInfoModel, and isLogin depends on that result.
 */
package com.ixtevex.bodyawakening.model;

import android.text.TextUtils;

import com.ixtevex.bodyawakening.utils.ACache;

/**
 * Describe：用户信息配置
 */
public class UserManager {

    private static UserManager instance;

    public static UserManager getInstance() {
        // Created lazily on the first call, with no synchronization.
        if (null == instance) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * loginUser
     */
    public UserInfoModel getLoginUser(){
        UserInfoModel userInfoModel = (UserInfoModel)ACache.getInstance().getAsObject("userInfo");
        // Returns null when nothing is cached under "userInfo" or the cached token is null or
        // empty, so a user with an empty token counts as logged out.
        if(null != userInfoModel && !TextUtils.isEmpty(userInfoModel.getToken())){
            return userInfoModel;
        }
        return null;
    }

    /**
     * isLogin
     */
    public boolean isLogin(){
        return null == getLoginUser() ? false : true;
    }

    public void setLoginUser(UserInfo userInfo){
        ACache.getInstance().put("userInfo", userInfo);
    }

    public void setIsAgreeDialog(){
        ACache.getInstance().put("userInfoDialog","yes");
    }

    public boolean getIsAgreeDialog(){
        String agreeDialog = ACache.getInstance().getAsString("userInfoDialog");
        // True once setIsAgreeDialog has stored "yes"; any non-empty value under "userInfoDialog"
        // also counts as agreed.
        return null!=agreeDialog && !TextUtils.isEmpty(agreeDialog) ? true : false;
    }
}
