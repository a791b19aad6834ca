package com.ixtevex.bodyawakening.utils.luban;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: Checker
 * 功    能: 检查压缩
 */
public class Checker {
    private static final String JPG = "jpg";
    private static final String JPEG = "jpeg";
    private static final String PNG = "png";
    private static final String WEBP = "webp";
    private static final String GIF = "gif";
    private static List<String> IMG_FORMAT = new ArrayList<>();

    static {
        IMG_FORMAT.add(JPG);
        IMG_FORMAT.add(JPEG);
        IMG_FORMAT.add(PNG);
        IMG_FORMAT.add(WEBP);
        IMG_FORMAT.add(GIF);
    }

    /**
     * Takes the text after the last dot, so "a/b.PNG" gives "png"; a path with no dot is compared
     * whole, lowercased.
     */
    public static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) return false;

        String suffix = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
        return IMG_FORMAT.contains(suffix);
    }

    /**
     * Return if the image is JPG"s format; a path with no dot has no suffix and is not.
     */
    public static boolean isJPG(String path) {
        if (TextUtils.isEmpty(path) || path.lastIndexOf(".") < 0) return false;
        String suffix = path.substring(path.lastIndexOf("."), path.length()).toLowerCase();
        return suffix.contains(JPG) || suffix.contains(JPEG);
    }

    /**
     * Returns the suffix with its dot, e.g. ".png"; a null or empty path, or one with no dot,
     * falls back to ".jpg".
     */
    public static String checkSuffix(String path) {
        if (TextUtils.isEmpty(path) || path.lastIndexOf(".") < 0) {
            return ".jpg";
        }
        return path.substring(path.lastIndexOf("."), path.length());
    }

}
