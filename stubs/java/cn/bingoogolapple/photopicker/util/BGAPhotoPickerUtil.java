// 替身 (stand-in) for the library BGAPhotoPicker (cn.bingoogolapple.photopicker), written from how this app calls it.
package cn.bingoogolapple.photopicker.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;

public class BGAPhotoPickerUtil {

    public static void show(@StringRes int resId) {
        Toast.makeText(BGABaseAdapterUtil.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
