/*
 * Shows a course's comment panel: a like toggle, a monthly summary, a list of earlier
 * interactions, a comment box and a grid of picked photos. The host must call init before anything
 * else and forward activity results to onActivityResult. Picked photos upload one at a time: each
 * finished upload stores the server result tagged with its local path, then a scan starts the next
 * grid photo that has no result. Publishing sends the text with the URLs of uploaded photos still
 * in the grid, then appends a local copy to the list and clears the input.
 */
package com.ixtevex.bodyawakening.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CommentAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.event.CalendarEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.ImageUploadModel;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CommentView extends FrameLayout implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate{
    @BindView(R.id.ll_praise)
    LinearLayout mLlPraise;
    @BindView(R.id.tv_course_completion)
    TextView mTvCourseCompletion;
    @BindView(R.id.tv_member_curriculum)
    TextView mTvMemberCurriculum;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.iv_love)
    ImageView mIvLove;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.rl_like)
    RelativeLayout mRlLike;
    @BindView(R.id.tv_attend_class_date)
    TextView mTvAttendClassDate;

    /**
     * The course being shown; like and comment change it in place, and comment appends to its
     * interactives list.
     */
    CurriculumDetailsModel mCurriculumModel;
    private CommentAdapter mAdapter;
    /**
     * Course id as text, sent with both the like and the comment requests.
     */
    private String id;
    Activity mActivity;
    /**
     * Local paths currently in the photo grid, refreshed from the grid before each scan.
     */
    List<String> mNinePhotos = new ArrayList<>();
    /**
     * Server results of finished uploads; a grid path counts as uploaded when some entry's image
     * path equals it.
     */
    List<ImageUploadModel> mUploadModels = new ArrayList<>();
    /**
     * True while a photo is uploading; when it ends, that upload goes on to the next photo.
     */
    boolean mUploading = false;

    /**
     * The constant RC_CHOOSE_PHOTO.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * The constant RC_PHOTO_PREVIEW.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * The constant PRC_PHOTO_PICKER.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * No inflation or binding happens here, so the bound views stay null until init runs.
     */
    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run once before any other method: it inflates the layout, binds the views and fills
     * them from the course and member data.
     */
    public void init(Activity activity, CurriculumDetailsModel item, MemberModel.DataBean user) {
        inflate(getContext(), R.layout.layout_comment, this);
        ButterKnife.bind(this);
        mActivity = activity;
        mCurriculumModel = item;
        id = item.getId() + "";
        // An is_like of 1 shows the liked state; the tag on mRlLike, "like" or "dislike", then
        // records the state that like() flips.
        if (item.getIs_like() == 1){
            mLlLike.setVisibility(VISIBLE);
            mRlLike.setTag("like");
            mTvPraise.setText("取消为" + mCurriculumModel.getTrainer().getName() + "所点的赞");
        }else {
            mLlLike.setVisibility(GONE);
            mRlLike.setTag("dislike");
            if (mCurriculumModel.getTrainer() != null){
                mTvPraise.setText("为" + mCurriculumModel.getTrainer().getName() + "在这节课程的积极表现点个赞呗");
            }
        }
        mTvCourseCompletion.setText(DateUtil.getSystemTime(DateUtil.MONTH + "月安排" + user.getCurrent_month_plan() + "节，完成" + user.getCurrent_month_complete() + "节" + user.getSurplus() + "节"));

        if (mCurriculumModel.getTrainer() != null){
            mTvMemberCurriculum.setText(item.getTrainer().getName() + "的课程评论");
            mTvLike.setText("我为" + item.getTrainer().getName() + "的表现点赞");
        }
        mSnplMomentAddPhotos.setDelegate(this);
        mAdapter = new CommentAdapter(R.layout.item_comment, mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        // Rows are split by a 1dp gray divider, converted to pixels.
        RecyclerViewDivider divider = new RecyclerViewDivider(mActivity, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
        // Fills the list with the course's existing interactions.
        mAdapter.replaceData(mCurriculumModel.getInteractives());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 照片选择器实现方法
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Opens the picker only when both storage and camera permissions are held; otherwise it
        // requests both under PRC_PHOTO_PICKER and opens nothing.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            // Photos taken with the camera are saved in this folder on external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            mActivity.startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(mActivity, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }


    /**
     * 成功获取照片的回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed pick appends the photos to the grid; a preview result replaces the grid with
        // the photos still selected, whatever its resultCode.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> models = BGAPhotoPickerActivity.getSelectedPhotos(data);
            mSnplMomentAddPhotos.addMoreData(models);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
        // Refreshes the path list, then uploads the first photo that has no upload yet, unless an
        // upload is still in flight: its callback then goes on with the refreshed list.
        mNinePhotos = mSnplMomentAddPhotos.getData();
        if (!mUploading) {
            testingNotUpdate();
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // An analytics event is logged before the picker flow starts.
        MobclickAgent.onEvent(getContext(), "course_detail_add_pic_click");
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // No upload scan runs here; the removed photo's result may stay in mUploadModels, but
        // getImageUrl only uses results whose path is still in the grid.
        mNinePhotos = mSnplMomentAddPhotos.getData();
        mSnplMomentAddPhotos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews all grid photos as selected, starting at the tapped one; its result returns as
        // RC_PHOTO_PREVIEW and replaces the grid.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(mActivity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        mActivity.startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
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

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * 喜欢
     */
    public void like(){
        // Sends the like request for this course; a non-200 status leaves the panel unchanged.
        ApiManager.getInstance().getApiService().like(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status == 200){
                            // The tag, not the model's is_like, decides which way the panel flips;
                            // a CalendarEvent is then posted on the EventBus for its subscribers.
                            if (mRlLike.getTag().equals("dislike")){
                                mLlLike.setVisibility(VISIBLE);
                                mRlLike.setTag("like");
                                mTvPraise.setText("取消为" + mCurriculumModel.getTrainer().getName() + "所点的赞");
                            }else {
                                mLlLike.setVisibility(GONE);
                                mRlLike.setTag("dislike");
                                mTvPraise.setText("为" + mCurriculumModel.getTrainer().getName() + "在这节课程的积极表现点个赞呗");
                                mCurriculumModel.setIs_like(1);
                            }
                            EventBus.getDefault().post(new CalendarEvent());
                        }
                    }
                });
    }

    /**
     * 提交评论
     */
    public void comment(){
        // Sends the trimmed text and the output of getImageUrl: comma-joined URLs, or the literal
        // text "null" when no grid photo has been uploaded.
        ApiManager.getInstance().getApiService().comment(id, mEtComment.getText().toString().trim(), getImageUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status == 200){
                            CurriculumDetailsModel.Interactives interactive = new CurriculumDetailsModel.Interactives();
                            // Coach name and id are copied from the first existing interaction;
                            // with an empty list they stay unset.
                            if (mCurriculumModel.getInteractives().size() != 0){
                                interactive.setCoach_name(mCurriculumModel.getInteractives().get(0).getCoach_name());
                                interactive.setCoach_id(mCurriculumModel.getInteractives().get(0).getCoach_id());
                            }
                            interactive.setTrainer_id(mCurriculumModel.getTrainer().getId());
                            interactive.setTrainer_name(mCurriculumModel.getTrainer().getName());
                            interactive.setComment(mEtComment.getText().toString().trim());
                            interactive.setType("course_comment_to_trainer");
                            // getImageUrl runs again here, so the stored photo list reflects the
                            // grid when the response arrives, not when the request was sent.
                            interactive.setPhoto_src(getImageUrl());
                            mCurriculumModel.getInteractives().add(interactive);

                            // After the local copy is shown, the input, the upload results and the
                            // grid are cleared so the next comment starts empty.
                            mAdapter.replaceData(mCurriculumModel.getInteractives());
                            mEtComment.setText("");
                            mUploadModels.clear();
                            mSnplMomentAddPhotos.setData(new ArrayList<>());
                            EventBus.getDefault().post(new CalendarEvent());
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    public void postImage(String path){
        // The name is the text after the last slash; a path without a slash uses the whole path.
        String name = path.substring(path.lastIndexOf("/") + 1, path.length());
        File file = new File(path);
        // Always sent as image/jpeg under the form field "file", whatever the file's suffix.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", name, requestFile);
        // Set before subscribing so onActivityResult does not start a second upload while this one
        // runs.
        mUploading = true;
        ApiManager.getInstance().getApiService().postImage("comment", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ImageUploadModel>>() {
                    @Override
                    public void onResult(BaseResult<ImageUploadModel> result) {
                        // On success the result is tagged with its local path and stored, then the
                        // scan runs again to start the next pending photo; the chain ends once
                        // every grid photo has a result.
                        mUploading = false;
                        result.data.setImagePath(path);
                        mUploadModels.add(result.data);
                        testingNotUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the flag clears but no next upload starts; the remaining
                        // photos wait until the next onActivityResult.
                        mUploading = false;
                        super.onError(e);
                    }
                });
    }

    /**
     * 校验是否需要更新
     */
    private void testingNotUpdate(){
        // For each grid path in order, the inner loop sets notUpdate to 1 on a match and breaks,
        // otherwise it leaves 0; the first path without a match is posted and the scan stops. With
        // grid [a, b, c] and a result only for a, b is uploaded and c waits for b's callback. An
        // empty grid posts nothing.
        int notUpdate = 0;
        for (int i = 0; i < mNinePhotos.size(); i++) {
            for (int j = 0; j < mUploadModels.size(); j++) {
                if (mNinePhotos.get(i).equals(mUploadModels.get(j).getImagePath())){
                    notUpdate = 1;
                    break;
                }else {
                    notUpdate = 0;
                }
            }
            if (notUpdate == 0){
                postImage(mNinePhotos.get(i));
                break;
            }
        }
    }

    /**
     * 获取图片url
     */
    private String getImageUrl(){
        // Walks the grid in order and puts each matched URL plus a comma in front of the string so
        // far, so grid [a, b] gives "urlB,urlA,": reverse order with a trailing comma. A path with
        // two results adds its URL twice.
        mNinePhotos = mSnplMomentAddPhotos.getData();
        String photo_src = "";
        for (int i = 0; i < mNinePhotos.size(); i++) {
            for (int j = 0; j < mUploadModels.size(); j++) {
                if (mNinePhotos.get(i).equals(mUploadModels.get(j).getImagePath())){
                    photo_src = mUploadModels.get(j).getUrl() + "," + photo_src;
                }
            }
        }
        if (TextUtils.isEmpty(photo_src)){
            photo_src = "null";
        }
        return photo_src;
    }

    @OnClick({R.id.rl_like, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the like row sends the like request, then logs analytics.
            case R.id.rl_like:
                like();
                MobclickAgent.onEvent(getContext(), "course_detail_zan_click");
                MobclickAgent.onEvent(getContext(), "course_detail_zan_click");
                break;
            case R.id.tv_publish:
                // Empty or whitespace-only text shows a toast and sends nothing.
                if (TextUtils.isEmpty(mEtComment.getText().toString().trim())){
                    MyToast.show("请输入评论");
                    return;
                }
                MobclickAgent.onEvent(getContext(), "course_detail_comment_click");
                comment();
                break;
        }
    }
}
