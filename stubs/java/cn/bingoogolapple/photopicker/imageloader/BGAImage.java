// 替身 (stand-in) for the library BGAPhotoPicker (cn.bingoogolapple.photopicker), written from how this app calls it.
package cn.bingoogolapple.photopicker.imageloader;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BGAImage {

    /** 显示本地路径或网址的图片，size 为加载尺寸 (px)，placeholder 为 0 时不设占位图 */
    public static void display(ImageView imageView, @DrawableRes int placeholder, String path, int size) {
        RequestOptions options = new RequestOptions().override(size, size).centerCrop();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(imageView).load(path).apply(options).into(imageView);
    }
}
