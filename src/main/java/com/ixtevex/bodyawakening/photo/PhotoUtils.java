/*
 * Asks for storage and camera permissions through XXPermissions and, when both are granted, opens
 * GetPhotoActivity with a flag that picks the album or the camera; partial grants and denials end
 * with a toast instead.
 */
package com.ixtevex.bodyawakening.photo;

import android.app.Activity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.ixtevex.bodyawakening.utils.ActivityUtils;
import com.ixtevex.bodyawakening.view.MyToast;

import java.util.List;

public class PhotoUtils {
    /**
     * selectType must be non-null because equals is called on it; any value other than "Photos"
     * selects the camera flag.
     */
    public static void setCAMERAPermission(Activity context , String selectType){
        XXPermissions.with(context)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA")
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is true only when every requested permission was granted;
                        // otherwise the activity is not opened.
                        if (isAll) {
                            if(selectType.equals("Photos")){
                                //相册 传相册标志
                                ActivityUtils.goToActivityWithFlag(context, GetPhotoActivity.class,"Photo_flag","Photo_xiangce");
                            }else{
                                ActivityUtils.goToActivityWithFlag(context, GetPhotoActivity.class,"Photo_flag","Photo_paizhao");
                            }
                        } else {
                            MyToast.show("The access permission was successful, and some rights were not granted.");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true the denial is treated as permanent, so the user is
                        // sent to the app's permission settings to grant it by hand.
                        if (quick) {
                            MyToast.show("Permanently denied authorization, please grant permission manually");
                            XXPermissions.gotoPermissionSettings(context);
                        } else {
                            MyToast.show("No, I can't take pictures.");
                        }
                    }
                });
    }
}
