/*
 * Read-only holder for an image captcha and its tag; no constructor or setter assigns either
 * field.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 图形验证码：captcha 为 base64 图片，tag 在获取短信验证码时回传
 */
public class ImageVerVerificationCodeModel {

    private String captcha;
    private String tag;

    public String getCaptcha() {
        return captcha;
    }

    public String getTag() {
        return tag;
    }
}
