/*
 * Collects a certificate name and one photo, then saves them in two chained requests. Tapping the
 * image opens a one-photo picker, and onActivityResult stores the chosen path in mPhotoPath and
 * shows a preview. The save button checks the name and the path, then postImage uploads the file;
 * on status 200, postCertificate sends the trimmed name with the returned URL. On a second 200,
 * the returned CoachInfoModel is posted on the default EventBus and the screen closes. Any other
 * status shows a toast and keeps the screen open.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bumptech.glide.Glide;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.ImageUploadModel;
import com.ixtevex.bodyawakening.view.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加证书：填证书名称、选一张证书照片，上传照片后保存证书；
 * 保存返回的教练资料通过 EventBus 发给 ResumeActivity 刷新
 */
public class AddCertificateActivity extends BaseTopActivity {
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    EditText mEtCertificate;
    ImageView mIvCertificate;
    /**
     * 选中照片的本地路径
     */
    String mPhotoPath;

    @Override
    public int getContentView() {
        return R.layout.activity_add_certificate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("添加证书");
        mEtCertificate = findViewById(R.id.et_certificate);
        mIvCertificate = findViewById(R.id.iv_certificate);
        mIvCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No photos are preselected, so a reopened picker starts empty even when
                // mPhotoPath is already set. At most one photo can be chosen.
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(AddCertificateActivity.this)
                        .cameraFileDir(null) // 不拍照
                        .maxChooseCount(1)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
            }
        });
        setmToolBarRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, after trimming, so a name made only of spaces is
                // rejected before the photo is looked at.
                if (TextUtils.isEmpty(mEtCertificate.getText().toString().trim())) {
                    MyToast.show("请输入证书名称");
                } else if (mPhotoPath == null) {
                    MyToast.show("请选择证书照片");
                } else {
                    // Only the upload starts here; the certificate itself is saved from the
                    // upload's callback.
                    postImage();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier path and preview unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                // Only index 0 matters, since maxChooseCount is 1.
                mPhotoPath = selectedPhotos.get(0);
                Glide.with(this).load(new File(mPhotoPath)).into(mIvCertificate);
            }
        }
    }

    /**
     * 上传证书照片
     */
    public void postImage() {
        File file = new File(mPhotoPath);
        // Sent as form field "file" under the file's own name and declared as image/jpeg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        // Runs the request on the io scheduler and delivers onResult on the main thread, where the
        // toasts are shown and the next request starts.
        ApiManager.getInstance().getApiService().postImage("certificate", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ImageUploadModel>>(this) {
                    @Override
                    public void onResult(BaseResult<ImageUploadModel> result) {
                        if (result.status == 200) {
                            // result.data is dereferenced on status 200, so a successful response
                            // must carry data.
                            postCertificate(result.data.getUrl());
                        } else {
                            MyToast.show("上传失败");
                        }
                    }
                });
    }

    /**
     * 保存证书
     */
    public void postCertificate(String url) {
        // Re-reads and trims the name at save time, which matches what the save button checked.
        ApiManager.getInstance().getApiService().postCertificate(mEtCertificate.getText().toString().trim(), url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<CoachInfoModel>>() {
                    @Override
                    public void onResult(BaseResult<CoachInfoModel> result) {
                        if (result.status == 200) {
                            MyToast.show("保存成功");
                            // This is a plain post, not a sticky one, so only subscribers
                            // registered at this moment receive the CoachInfoModel.
                            EventBus.getDefault().post(result.data);
                            // Closing only on success keeps the name and photo on screen for
                            // another try after a failure.
                            finish();
                        } else {
                            MyToast.show("保存失败");
                        }
                    }
                });
    }
}
