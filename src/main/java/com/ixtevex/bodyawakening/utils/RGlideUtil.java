/*
 * Loads images through Glide in three display styles; each call first checks that an Activity
 * context is not destroyed, while any other Context passes straight through.
 */
package com.ixtevex.bodyawakening.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class RGlideUtil {

    /**
     * 页面已经销毁时 Glide 会抛异常，这时不加载
     */
    private static boolean canLoad(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * 加载图片，按 ImageView 自己的缩放方式显示
     */
    public static void setHImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // Glide.with binds the request to the context's lifecycle, and a later load into the same
        // ImageView replaces this one.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片，居中裁剪填满
     */
    public static void setImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * 加载头像，裁成圆形
     */
    public static void setRoundImagePhone(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // circleCropTransform crops to a centred circle and leaves the corners transparent.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
