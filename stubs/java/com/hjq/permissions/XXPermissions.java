// Stand-in for XXPermissions (com.hjq.permissions): asks Android for the permissions not yet granted
// through a headless fragment and reports the answer to OnPermission; all granted → at once.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity mActivity;
    private String[] mPermissions = new String[0];

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        List<String> all = Arrays.asList(mPermissions);
        if (Build.VERSION.SDK_INT < 23 || split(mActivity, all, false).isEmpty()) {
            callback.hasPermission(new ArrayList<>(all), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCallback = callback;
        mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** 打开本应用的系统设置页 */
    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> split(Context context, List<String> perms, boolean granted) {
        List<String> out = new ArrayList<>();
        for (String p : perms) {
            if ((ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) == granted) out.add(p);
        }
        return out;
    }

    /** 无界面的 Fragment：发起申请并接收结果，然后移除自己 */
    public static final class PermissionFragment extends Fragment {
        String[] mPermissions;
        OnPermission mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) { // 被系统重建时已没有回调
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(mPermissions, 0x5A);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            OnPermission callback = mCallback;
            mCallback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity == null || callback == null) return;
            List<String> all = Arrays.asList(mPermissions);
            List<String> granted = split(activity, all, true), denied = split(activity, all, false);
            if (denied.isEmpty()) {
                callback.hasPermission(granted, true);
                return;
            }
            if (!granted.isEmpty()) callback.hasPermission(granted, false);
            boolean quick = false;
            for (String p : denied) {
                quick |= !activity.shouldShowRequestPermissionRationale(p);
            }
            callback.noPermission(denied, quick);
        }
    }
}
