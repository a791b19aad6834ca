/*
 * Shows the user's avatar and replaces it: a tap opens a bottom dialog, the choice starts the
 * gallery or the camera, and the picture is cropped to 800x800, shown, and uploaded. Results come
 * back through the host Activity, which must pass them to onActivityResult here, because every
 * screen is started on mActivity. The upload stores the returned URL in ACache under "headImage",
 * the same key init reads, and gives it to the listener. When the type field is empty, a second
 * call then sets that URL as the profile image, and updateComplete is reported only if that call
 * returns status 200.
 */
package com.ixtevex.bodyawakening.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.ImageUploadModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HeadImageView extends FrameLayout implements EasyPermissions.PermissionCallbacks {
    ImageView mIvHeadImage;
    TextView  mTvBottomText;
    private BGAPhotoHelper mPhotoHelper;

    /**
     * These codes come back to the host Activity with each result and pick the branch in
     * onActivityResult. The first two also serve as EasyPermissions request codes for the
     * annotated methods.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO     = 291;
    public static final int REQUEST_CODE_TAKE_PHOTO       = 292;
    public static final int REQUEST_CODE_CROP             = 293;
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 291;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO   = 292;
    boolean isShowBottomText;
    /**
     * Defaults to true; when false, taps on the image do nothing.
     */
    private boolean isShowBottomDialog = true;
    boolean isHeightWidthEqual;
    Activity mActivity;
    OnImageUpdateCompleteListener mOnImageUpdateCompleteListener;
    /**
     * Stays null unless setType is called. While it is null or empty, a successful upload is
     * followed by changeHeadImage.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HeadImageView(@NonNull Context context) {
        this(context, null);
    }

    public HeadImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException when the view is inflated with a Context that is not
        // an Activity itself, such as a wrapper. The view needs an Activity because it starts
        // activities for results and requests permissions.
        mActivity = (Activity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadImageView, 0, 0);
        // Attribute index 1 shows or hides the bottom text and defaults to shown. Index 0 is read
        // into isHeightWidthEqual and defaults to false.
        isShowBottomText = typedArray.getBoolean(1, true);
        isHeightWidthEqual = typedArray.getBoolean(0, false);
        // Must run after the attributes are read, because init uses isShowBottomText.
        init();
    }

    public void init() {
        // The layout must be inflated into this view before bind, which fills mIvHeadImage and
        // mTvBottomText. Those fields are null until then.
        inflate(getContext(), R.layout.view_head_image, this);
        ButterKnife.bind(this);
        // Camera shots are written to this folder at the root of external storage, which is why
        // the write permission is requested.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        // Shows the last uploaded avatar URL from the cache until a new one is set.
        RGlideUtil.setHImage(mActivity, ACache.getInstance().getAsString("headImage"), mIvHeadImage);

        if (isShowBottomText) {
            mTvBottomText.setVisibility(VISIBLE);
        } else {
            mTvBottomText.setVisibility(GONE);
        }
        invalidate();
    }

    public void setHeadImage(String url) {
        RGlideUtil.setHImage(mActivity, url, mIvHeadImage);
    }

    public boolean isShowBottomDialog() {
        return isShowBottomDialog;
    }

    public void setShowBottomDialog(boolean showBottomDialog) {
        isShowBottomDialog = showBottomDialog;
    }

    /**
     * EasyPermissions can call this method again once the permission for this request code is
     * granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            mActivity.startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(mActivity, "请开启存储空间权限，以正常使用APP", REQUEST_CODE_CHOOSE_PHOTO, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            try {
                // Building or starting the capture intent can throw. In that case a toast is shown
                // instead of a crash.
                mActivity.startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(mActivity, "请开启存储空间和相机权限，以正常使用APP", REQUEST_CODE_TAKE_PHOTO, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Not a framework callback: the host Activity must call it. Gallery and camera results lead to
     * a crop, and a crop result shows and uploads the file. When the user cancels a crop, the
     * camera and crop files are deleted; a cancelled gallery or camera pick is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // A null data or a URI that cannot be resolved throws here and is handled by
                    // the catch below.
                    String picturePath = BGAPhotoHelper.getFilePathFromUri(data.getData());
                    Intent cropIntent = mPhotoHelper.getCropIntent(picturePath, 800, 800);
                    mActivity.startActivityForResult(cropIntent, REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // The helper remembers the camera file path from when getTakePhotoIntent was
                    // built, so it must be the same mPhotoHelper instance.
                    Intent cropIntent = mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 800, 800);
                    mActivity.startActivityForResult(cropIntent, REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // The cropped file is shown at once, before the upload answers, with a placeholder
                // while it loads.
                BGAImage.display(mIvHeadImage, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(200));
                uploadImage(mPhotoHelper.getCropFilePath());
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    public void uploadImage(String filePath) {
        uploadImage("avatar", filePath);
    }

    /**
     * The request uses the type argument, but whether the profile image is also changed depends on
     * the type field set through setType.
     */
    public void uploadImage(final String type, final String filePath) {

        // Takes the text after the last slash: "/a/b/crop.jpg" gives "crop.jpg". With no slash,
        // lastIndexOf returns -1 and the whole path is used.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        File file = new File(filePath);
        // The part is always labelled image/jpeg, whatever the file holds.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestFile);
        // The request runs on the IO scheduler, and the result is delivered on the main thread so
        // the view and listener can be touched.
        ApiManager.getInstance().getApiService().postImage(type, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ImageUploadModel>>() {
                    @Override
                    public void onResult(BaseResult<ImageUploadModel> modelBaseResult) {
                        modelBaseResult.data.setImagePath(filePath);
                        // Caching the server URL lets the next init show the new avatar without
                        // another request.
                        ACache.getInstance().put("headImage", modelBaseResult.data.getUrl());
                        if (mOnImageUpdateCompleteListener != null) {
                            mOnImageUpdateCompleteListener.returnImageUrl(modelBaseResult.data.getUrl());
                        }
                        // A view given a non-empty type through setType only uploads and reports
                        // the URL; it does not change the profile image.
                        if (TextUtils.isEmpty(HeadImageView.this.type)) {
                            changeHeadImage(modelBaseResult.data.getUrl());
                        }
                    }
                });
    }

    private void changeHeadImage(String url) {
        ApiManager.getInstance().getApiService().changeHeadImage(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult baseResult) {
                        // Any other status ends silently, with no callback.
                        if (baseResult.status == 200) {
                            if (mOnImageUpdateCompleteListener != null) {
                                mOnImageUpdateCompleteListener.updateComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Wired as the image's click handler by HeadImageView_ViewBinding.
     */
    public void onViewClicked() {
        if (isShowBottomDialog) {
            showDialog();
        }
    }

    public void showDialog() {
        DialogAssembly.bottomDialog(mActivity, new String[]{"相册", "相机"},
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Item 0 opens the gallery; any other position opens the camera.
                        if (position == 0) {
                            choosePhoto();
                        } else {
                            takePhoto();
                        }
                    }
                });
    }

    public void setOnImageUpdateCompleteListener(OnImageUpdateCompleteListener onImageUpdateCompleteListener) {
        mOnImageUpdateCompleteListener = onImageUpdateCompleteListener;
    }

    /**
     * returnImageUrl fires after every successful upload. updateComplete fires only after the
     * profile change succeeds, so a view with a type set never receives it.
     */
    public interface OnImageUpdateCompleteListener {
        void returnImageUrl(String url);

        void updateComplete();
    }
}
