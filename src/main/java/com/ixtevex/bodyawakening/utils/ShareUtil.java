/*
 * Builds a WeChat webpage message from a ShareModel, with an optional square JPEG thumbnail, and
 * hands it to the IWXAPI; drawableToBitmap turns any Drawable into a Bitmap.
 */
package com.ixtevex.bodyawakening.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ixtevex.bodyawakening.model.ShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享网页
 */
public class ShareUtil {
    /**
     * Thumbnail side in pixels; images are stretched to this square whatever their aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 把 model 的链接、标题、描述和缩略图作为网页分享到 scene（会话、朋友圈）。
     * model 为 null 时不分享；还没有缩略图时不带缩略图。
     */
    public static void share(IWXAPI api, ShareModel model, int scene) {
        if (api == null || model == null) return;
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = model.getLink();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = model.getTitle();
        msg.description = model.getDesc();
        if (model.getBitmap() != null) {
            // Filtered scaling, so a 600x400 image becomes 150x150, not 150x100.
            Bitmap thumb = Bitmap.createScaledBitmap(model.getBitmap(), THUMB_SIZE, THUMB_SIZE, true);
            // The scaled copy is recycled after encoding only when it is a distinct object, so the
            // model's own bitmap is never recycled here.
            msg.thumbData = OSUtil.bmpToByteArray(thumb, thumb != model.getBitmap());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Drawable 转 Bitmap，BitmapDrawable 直接取其位图
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth is -1 for drawables without a size, such as ColorDrawable, and
        // createBitmap rejects sizes below 1, so those become a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
