/*
 * Collects a written suggestion, a phone number and up to a grid's worth of photos, then posts
 * them as feedback. Photos come from a picker or preview screen; each result refreshes the grid
 * and starts uploads. Uploads run one at a time: testingNotUpdate picks the first displayed path
 * with no stored model, postImage uploads it, and its result stores the returned model and calls
 * testingNotUpdate again. Submission sends the URLs of the photos uploaded so far, without waiting
 * for pending ones.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ImageUploadModel;
import com.ixtevex.bodyawakening.view.ItemButton;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.MyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class QuestionsAndSuggestionsActivity extends BaseTopActivity implements EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes for startActivityForResult, checked in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    /**
     * Permission request code. It shares the value 1 with RC_CHOOSE_PHOTO, but permission and
     * activity results arrive through separate callbacks.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;

    @BindView(R.id.irl_image_count)
    ItemRelativeLayout mIrlImageCount;

    @BindView(R.id.et_proposal)
    EditText mEtProposal;//建议内容
    @BindView(R.id.et_mobile)
    EditText mEtMobile;//电话

    @BindView(R.id.ib_submission)
    ItemButton mIbSubmission;


    /**
     * Server results of finished uploads, each tagged with the local path it came from; entries
     * stay even after their photo is removed from the grid.
     */
    List<ImageUploadModel> mUploadModels = new ArrayList<>();
    /**
     * Local paths shown in the grid, in display order; the upload chain walks this list.
     */
    List<String> mNinePhotos = new ArrayList<>();
    /**
     * True while a photo is uploading; its result starts the next one.
     */
    boolean isUploading;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because the grid field is still null until then.
        ButterKnife.bind(this);
        setTitle("问题及建议");
        mSnplMomentAddPhotos.setDelegate(this);
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Photos taken with the camera are saved into this folder on external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // If the user grants the permissions, the @AfterPermissionGranted annotation makes
            // EasyPermissions run this method again, which then opens the picker.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 接受选择的某些权限对应的回调
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // Picked photos are added to the ones already shown.
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            mSnplMomentAddPhotos.addMoreData(selectedPhotos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview returns the full kept selection, so it replaces the grid data instead of
            // adding to it.
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
        // The count label, the path list and the upload check are refreshed after every result,
        // including cancelled ones. If A and B were just picked, A uploads now and B starts from
        // A's result.
        mIrlImageCount.setRightText(mSnplMomentAddPhotos.getItemCount() + "/6");
        mNinePhotos = mSnplMomentAddPhotos.getData();
        testingNotUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deleting does not touch mUploadModels. getImageUrl reads the grid again at submit time,
        // so a removed photo's URL is not sent, and re-adding the same path finds its old model
        // instead of uploading again.
        mNinePhotos = mSnplMomentAddPhotos.getData();
        mSnplMomentAddPhotos.removeItem(position);
        mIrlImageCount.setRightText(mSnplMomentAddPhotos.getItemCount() + "/6");
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        // The preview's answer comes back through onActivityResult under RC_PHOTO_PREVIEW.
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    public void postFeedback() {
        // Both text fields are sent trimmed. The URL list is copied into a 6-slot array: with two
        // uploaded photos it becomes [url1, url2, null, null, null, null], and with more than 6
        // URLs toArray allocates a larger array.
        ApiManager.getInstance().getApiService()
                .postFeedback(mEtMobile.getText().toString().trim(), mEtProposal.getText().toString().trim(), getImageUrl().toArray(new String[6]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ImageUploadModel>>() {
                    @Override
                    public void onResult(BaseResult<ImageUploadModel> data) {
                        // Only status 200 counts as success and closes the screen; any other
                        // status keeps the form open so it can be sent again.
                        if (data.status == 200) {
                            MyToast.show("提交成功");
                            finish();
                        } else
                            MyToast.show("提交失败");
                    }
                });
    }

    public void postImage(final String imagePath) {

        // The name is the text after the last '/'. With no slash, lastIndexOf gives -1, so the
        // start index is 0 and the whole path is used.
        String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
        File file = new File(imagePath);
        // Every file is sent as image/jpeg in a form part named "file".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The flag is set before the request starts, so testingNotUpdate calls made while it runs
        // return at once.
        isUploading = true;

        ApiManager.getInstance().getApiService()
                .postImage("feedback", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ImageUploadModel>>() {
                    @Override
                    public void onResult(BaseResult<ImageUploadModel> data) {
                        // The server model is tagged with the local path, so testingNotUpdate and
                        // getImageUrl can match it against grid entries.
                        data.data.setImagePath(imagePath);
                        mUploadModels.add(data.data);
                        isUploading = false;
                        testingNotUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a failure the chain stops here. The next photo result calls
                        // testingNotUpdate again, and it picks this path first because it still
                        // has no model.
                        isUploading = false;
                    }
                });
    }

    /**
     * Uploads only the first photo that has no matching uploaded model, then stops. Each upload's
     * result calls this again, so photos upload one at a time in display order until every path
     * has a match; with no photos, or while an upload is running, it does nothing.
     */
    private void testingNotUpdate() {
        if (isUploading)
            return;
        for (int i = 0; i < mNinePhotos.size(); i++) {
            boolean notUploaded = true;
            for (int j = 0; j < mUploadModels.size(); j++) {
                if (mNinePhotos.get(i).equals(mUploadModels.get(j).getImagePath())) {
                    notUploaded = false;
                    break;
                }
            }
            if (notUploaded) {
                postImage(mNinePhotos.get(i));
                break;
            }
        }
    }

    private List<String> getImageUrl() {
        // The path list is read again from the grid, so deletions made since the last result are
        // taken into account.
        mNinePhotos = mSnplMomentAddPhotos.getData();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < mNinePhotos.size(); i++) {
            for (int j = 0; j < mUploadModels.size(); j++) {
                if (mNinePhotos.get(i).equals(mUploadModels.get(j).getImagePath())) {
                    // Only uploaded photos add a URL, in grid order: for paths [A, B, C] with
                    // models for A and C, the result is [urlA, urlC]. If several models share a
                    // path, each of their URLs is added.
                    urls.add(mUploadModels.get(j).getUrl());
                }
            }
        }
        return urls;
    }


    @Override
    public int getContentView() {
        return R.layout.activity_questions_and_suggestions;
    }

    @OnClick(R.id.ib_submission)
    public void onViewClicked() {
        // The rule counts characters after trimming, so nine characters plus spaces is still
        // rejected; the phone number is not checked.
        if (mEtProposal.getText().toString().trim().length() < 10) {
            MyToast.show("描述需要十个字以上");
            return;
        }
        postFeedback();
    }
}
