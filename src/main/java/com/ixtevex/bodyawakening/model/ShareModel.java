/*
 * Share payload with four read-only strings, plus a bitmap that is set separately through
 * setBitmap.
 */
package com.ixtevex.bodyawakening.model;

import android.graphics.Bitmap;

/**
 * 微信分享内容；bitmap 为本地加载的缩略图
 */
public class ShareModel {

    private String imgUrl;
    private String link;
    private String title;
    private String desc;
    /**
     * Transient, so it is left out of serialized forms. It stays null until setBitmap is called.
     */
    private transient Bitmap bitmap;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
