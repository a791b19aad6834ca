/*
 * Runtime permission check that gathers the permissions not yet granted and asks the system for
 * just those, under a fixed request code that the calling activity must match in its result
 * callback.
 */
package com.ixtevex.bodyawakening.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionsUtil {
    public static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * 启动时申请的权限：读写存储（选图、拍照、缓存图片）
     */
    public static String[] appNeedPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 都已授权返回 true；否则申请缺少的权限并返回 false，结果回到
     * activity.onRequestPermissionsResult(PERMISSION_REQUEST_CODE, ...)
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return true;
        // Only the missing ones are requested, so granted ones are not asked again; e.g. with READ
        // granted and WRITE not, the dialog asks for WRITE only.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        // false means the request is still pending; continue only after the callback arrives.
        return false;
    }
}
