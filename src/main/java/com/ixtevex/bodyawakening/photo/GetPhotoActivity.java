/*
 * Relay activity with no layout of its own: it launches a single picker or camera intent, passes
 * whatever comes back to its caller, then closes.
 */
package com.ixtevex.bodyawakening.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ixtevex.bodyawakening.view.MyToast;

/**
 * 取照片：Photo_flag 为 Photo_xiangce 时打开相册，否则拍照；结果原样交回启动者
 */
public class GetPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = "Photo_xiangce".equals(getIntent().getStringExtra("Photo_flag"))
                ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                : new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            MyToast.show("没有可用的应用");
            // Finishing without setResult hands the caller RESULT_CANCELED and no data.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, since this activity only ever makes one request, code
        // 1.
        setResult(resultCode, data);
        finish();
    }
}
