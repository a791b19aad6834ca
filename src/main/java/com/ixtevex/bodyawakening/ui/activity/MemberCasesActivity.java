/*
 * Lets a user edit a member case (its comment text, avatar and list of case photos) and save it to
 * the server. init reads the case from the intent, fills the views and builds the photo list.
 * mList holds every photo entry shown, both remote URLs and local paths, and mNewImageList holds
 * the local paths from the latest picker result. On save, each new local photo is compressed and
 * uploaded, and its path in mList is swapped for the returned URL. Once no new path is left,
 * saveCase joins mList with commas and sends it, or simply closes if nothing changed. init must
 * run before any click, because initRv creates both lists.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MemberCasesAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.ImageUploadModel;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.utils.LogUtils;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.ScreenUtil;
import com.ixtevex.bodyawakening.utils.luban.Luban;
import com.ixtevex.bodyawakening.utils.luban.OnCompressListener;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MemberCasesActivity extends BaseTopActivity implements EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CODE_CROP = 0x111;
    /**
     * The view fields below are assigned by MemberCasesActivity_ViewBinding when ButterKnife.bind
     * runs in init, and they are null before that.
     */
    EditText mContentTv;
    RecyclerView mImgRv;
    View mBottomBgView;
    HeadImageView mAvatarIv;
    TextView mNameTv;
    TextView mClassnumberPraisepointsTv;
    FrameLayout mBottomLayout;
    //相册，拍照权限
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 0x996;//从相册选图
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 0x997;//拍照
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 0x998;//从相册选图
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x999;//拍照
    private MemberCasesAdapter mAdapter;
    private CoachInfoModel.CasesBean mCasesBean;
    /**
     * Avatar to send on save. It starts as the case's own avatar so that an untouched avatar
     * compares equal in saveCase, and it is replaced by the URL that mAvatarIv reports after a new
     * avatar upload.
     */
    private String mAvatarPath;
    /**
     * Local paths from the latest picker result. Each one is uploaded on save, and until its
     * upload answers it also sits in mList.
     */
    private List<String> mNewImageList;
    /**
     * Entries shown by the adapter, in display order. Joined with commas they become the
     * case_photo value that is saved.
     */
    private List<String> mList;

    @Override
    public int getContentView() {
        return R.layout.activity_member_cases;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to happen first, because every later step in init touches the bound views.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        if(intent!=null){
            // If the case extra is missing, the else branch shows a toast and closes the screen.
            mCasesBean= (CoachInfoModel.CasesBean) intent.getSerializableExtra("CaseModel");
            if(mCasesBean!=null) {
                setTitle(mCasesBean.getName());
                initMeasure();
                initRv();
                // With no comment, the edit box is shown only for a case whose id is -1 and is
                // hidden for all others.
                if (TextUtils.isEmpty(mCasesBean.getComment())) {
                    mContentTv.setVisibility(mCasesBean.getId() == -1 ? View.VISIBLE : View.GONE);
                } else {
                    mContentTv.setText(mCasesBean.getComment());
                }
                mAvatarPath=mCasesBean.getAvatar();
                mAvatarIv.setType("case_avatar");
                mAvatarIv.setHeadImage(mCasesBean.getAvatar());
                mNameTv.setText(mCasesBean.getName());
                // The format string is filled with the case's number and like count, both turned
                // into strings.
                mClassnumberPraisepointsTv.setText(String.format(getResources().getString(R.string.member_cases_classnumber_praisepoints),
                        mCasesBean.getNumber() + "", mCasesBean.getLike_number() + ""));
                // Only returnImageUrl matters here: it records the uploaded avatar URL so that
                // saveCase sends it and sees the avatar as changed.
                mAvatarIv.setOnImageUpdateCompleteListener(new HeadImageView.OnImageUpdateCompleteListener() {
                    @Override
                    public void updateComplete() {

                    }

                    @Override
                    public void returnImageUrl(String url) {
                        mAvatarPath = url;
                    }
                });
            }else{
                MyToast.show("数据异常，请稍后重试！");
                finish();
            }
        }
    }

    /**
     * Wired by the binding class to the add-image and save views. With new photos, save only
     * starts the uploads and leaves the save itself to the upload callback. For example, two
     * picked photos give two postImage calls, and saveCase runs once both paths have been
     * replaced.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_cases_save_btn:
                if(mNewImageList!=null&&mNewImageList.size()>0){
                    // The uploads run independently, so they may finish in any order.
                    for (int i = 0; i <mNewImageList.size() ; i++) {
                        postImage(i,mNewImageList.get(i));
                    }
                }else{
                    saveCase();
                }
                break;
            case R.id.member_cases_add_img_tv:
                choosePhoto();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the photo list, which starts empty and is then filled from the case's comma-separated
     * case_photo string.
     */
    private void initRv() {
        mList = new ArrayList<>();
        mNewImageList = new ArrayList<>();
        mAdapter = new MemberCasesAdapter(this, R.layout.item_member_cases_img);
        mAdapter.setNewData(mList);
        // Puts a 10dp white gap between the rows of the vertical list.
        RecyclerViewDivider decoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(10), getResources().getColor(android.R.color.white));
        mImgRv.addItemDecoration(decoration);
        mImgRv.setLayoutManager(new LinearLayoutManager(this));
        mImgRv.setAdapter(mAdapter);
        // The list does not scroll on its own and does not take focus in touch mode, so it moves
        // with the outer page.
        mImgRv.setNestedScrollingEnabled(false);
        mImgRv.setFocusableInTouchMode(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Focus moves to the avatar on any row tap, which makes it focusable in touch
                // mode.
                mAvatarIv.requestFocus();
                mAvatarIv.setFocusable(true);
                mAvatarIv.setFocusableInTouchMode(true);
                switch (view.getId()) {
                    case R.id.item_member_cases_del_tv:
                        // Deletes the entry from the displayed list only.
                        mList.remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case R.id.item_member_cases_img_iv:
                        Intent intent = new Intent(MemberCasesActivity.this, BigPhotoActivity.class);
                        // The entry may be a remote URL or a local path; either is passed as is to
                        // BigPhotoActivity.
                        intent.putExtra("imageUrl", mAdapter.getData().get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(mCasesBean.getCase_photo())) {
            // For example, "u1,u2" gives the entries u1 and u2, in order.
            String array[] = mCasesBean.getCase_photo().split(",");
            for (String s : array)
                mList.add(s);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Makes the avatar a square of screen width / 3.75, for example 1080px becomes 288px. The
     * bottom background then starts a third of the avatar's height down (96px in that case) and
     * fills the rest of the bottom layout, so the avatar overlaps its top edge.
     */
    private void initMeasure() {
        int width = (int) (ScreenUtil.getScreenWidth(this) / 3.75);
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(width, width);
        mAvatarIv.setLayoutParams(avatarParams);
        mBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the sizing runs only on the first layout pass,
                // once the heights are known.
                mBottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mBottomLayout.getHeight();
                int top = mAvatarIv.getHeight() / 3;
                FrameLayout.LayoutParams bottomBgViewParams = (FrameLayout.LayoutParams) mBottomBgView.getLayoutParams();
                bottomBgViewParams.height = height - top;
                bottomBgViewParams.topMargin = top;
                mBottomBgView.setLayoutParams(bottomBgViewParams);
            }
        });
    }


    /**
     * EasyPermissions calls this method again when the permission with this request code is
     * granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker is given a copy of the last picks, so it reopens with them already
            // checked.
            ArrayList<String> selectedPhotos=new ArrayList<>();
            for (String s : mNewImageList) {
                selectedPhotos.add(s);
            }
            Intent intent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(null) // 拍照后照片的存放目录，不传递则没有拍照功能
                    .maxChooseCount(9) // 图片选择张数的最大值
                    .selectedPhotos(selectedPhotos) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the avatar view first, whatever its code, before the picker result
        // is handled.
        mAvatarIv.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                mNewImageList.clear();
                ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                for (int i=0;i<mList.size();i++) {
                    if(!mList.get(i).contains("http://")&&!mList.get(i).contains("https://")){
                        mList.remove(i);
                        // Stepping i back makes sure the element that shifted into slot i is also
                        // checked.
                        i--;
                    }
                }
                for (String photo : selectedPhotos){
                    mList.add(0,photo);
                    mNewImageList.add(photo);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Compresses one picked file with Luban and uploads the result as multipart field "file" under
     * type "case_photo". On success, every mList entry equal to the original path is replaced with
     * the returned URL.
     */
    public void postImage(final int position, final String filePath) {
        Luban.with(this)
                .load(filePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<String> files) {
                        // Only the first output file is used, since exactly one path was loaded.
                        File file = new File(files.get(0));
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        ApiManager.getInstance().getApiService().postImage("case_photo",
                                body).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResult<ImageUploadModel>>() {
                                    @Override
                                    public void onResult(BaseResult<ImageUploadModel> t) {
                                        t.getData().setImagePath(filePath);
                                        for (int i = 0; i < mList.size(); i++) {
                                            // Matching is by exact string, so duplicate entries of
                                            // the same path are all replaced.
                                            if(mList.get(i).equals(filePath)){
                                                mList.set(i,t.getData().getUrl());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        LogUtils.e(new Gson().toJson(mList));
                                        // The save is sent from the callback that replaces the last
                                        // local path of mNewImageList, whichever upload ends last.
                                        if(Collections.disjoint(mList, mNewImageList)){
                                            saveCase();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error is only logged, and no upload starts for that path.
                        LogUtils.e("压缩图片出错：" + e.getMessage());
                    }
                }).launch();
    }
    private StringBuilder mImageBuilder;
    /**
     * Joins mList with commas, for example [u1, u2] gives "u1,u2". It then compares the comment,
     * avatar and photo string with the loaded case, sending a save request only if at least one
     * differs.
     */
    private void saveCase(){
        mImageBuilder=new StringBuilder();
        for (int i = 0; i < mList.size(); i++) {
            mImageBuilder.append(mList.get(i));
            if (i != mList.size() - 1) {
                mImageBuilder.append(",");

            }
        }
        String image=mImageBuilder.toString();
        String content=mContentTv.getText().toString().trim();
        // TextUtils.equals treats two nulls as equal but null and "" as different. A case with a
        // null comment and an empty box therefore still counts as changed.
        if(TextUtils.equals(mCasesBean.getComment(), content)&&
            TextUtils.equals(mCasesBean.getAvatar(), mAvatarPath)
                &&TextUtils.equals(mCasesBean.getCase_photo(), image)){
           finish();
        }else {
            // Sends the trimmed text, the current avatar, the joined photo list and the trainer id
            // as a string.
            ApiManager.getInstance().getApiService().saveCase(mContentTv.getText().toString().trim(),
                    mAvatarPath, image, mCasesBean.getTrainer_id()+"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResult<CoachInfoModel>>() {
                        @Override
                        public void onResult(BaseResult<CoachInfoModel> t) {
                            // Only status 200 closes the screen; any other status leaves it open
                            // with the edits in place.
                            if(t.status==200){
                                MyToast.show("保存成功");
                                // Subscribers receive the updated coach info that the server
                                // returned.
                                EventBus.getDefault().post(t.data);
                                CacheActivity.finishActivity();
                                MemberCasesActivity.this.finish();
                            }
                        }
                    });
        }

    }
}
