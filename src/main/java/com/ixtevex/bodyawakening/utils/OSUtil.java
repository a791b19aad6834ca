/*
 * Device helpers that read display metrics and the connectivity service from the BodyApplication
 * singleton, so callers need no Context. bmpToByteArray turns a bitmap into in-memory JPEG bytes,
 * which ShareUtil uses for thumbnails.
 */
package com.ixtevex.bodyawakening.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ixtevex.bodyawakening.BodyApplication;

import java.io.ByteArrayOutputStream;

/**
 * 设备工具，使用 BodyApplication 的资源，不需要传 Context
 */
public class OSUtil {

    /**
     * Read on every call, not cached.
     */
    private static DisplayMetrics metrics() {
        return BodyApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static float dpToPixel(float dp) {
        // Result is not rounded; e.g. 1.5dp at density 3 gives 4.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int spToPixel(float sp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 14sp at scaled density 2.75
        // is 38.5, which gives 39.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static float getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean hasInternet() {
        ConnectivityManager manager = (ConnectivityManager) BodyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network returns null and counts as offline; a connection is reported, not
        // whether the internet itself answers.
        return info != null && info.isConnected();
    }

    /**
     * 图片压成 JPEG 字节（微信缩略图用），needRecycle 为 true 时回收原图
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 85 of 100; bytes collect in memory and no file is written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // Recycled only after compress has finished reading the pixels.
        if (needRecycle) bitmap.recycle();
        return out.toByteArray();
    }
}
