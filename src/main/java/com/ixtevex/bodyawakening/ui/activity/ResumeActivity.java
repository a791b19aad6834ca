/*
 * Shows a coach's résumé and lets the coach edit parts of it. A CoachInfoModel from the launching
 * intent fills the text fields and the case and certificate lists, while separate network calls
 * load this month's class statistics and the data used to share the résumé to WeChat. Deleting a
 * case or certificate, or saving the introduction, goes through an ApiManager observer that
 * updates the local model and adapters on the main thread and sets isUpdateUserInfo. An EventBus
 * subscription replaces the model and redraws whenever a CoachInfoModel is posted. onDestroy posts
 * a MeInfoEvent only if one of these changes happened, then unregisters.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CertificateAdapter;
import com.ixtevex.bodyawakening.adapter.MemberCaseAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.event.MeInfoEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.MonthClassSituationModel;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.ui.dialog.CenterDialog;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.ShareUtil;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundRelativeLayout;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResumeActivity extends BaseTopActivity {
    /**
     * Set by a successful delete, a successful introduction save or an incoming CoachInfoModel
     * event. It is read once, in onDestroy, to decide whether other screens are told with a
     * MeInfoEvent.
     */
    boolean isUpdateUserInfo = false;

    @BindView(R.id.head_image_view)
    HeadImageView mHeadImageView;
    @BindView(R.id.rrl_head_image)
    RoundRelativeLayout mRrlHeadImage;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.tv_be_good_at)
    TextView mTvBeGoodAt;
    @BindView(R.id.tv_situation)
    TextView mTvSituation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_chargr)
    TextView mTvChargr;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_class_hours)
    TextView mTvClassHours;
    @BindView(R.id.tv_be_better_than_class)
    TextView mTvBeBetterThanClass;
    @BindView(R.id.tv_server_member)
    TextView mTvServerMember;
    @BindView(R.id.tv_be_better_than_service)
    TextView mTvBeBetterThanService;
    @BindView(R.id.tv_course_like)
    TextView mTvCourseLike;
    @BindView(R.id.tv_be_better_than_like)
    TextView mTvBeBetterThanLike;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.rv_certificate)
    RecyclerView mRvCertificate;
    @BindView(R.id.tv_add_member_case)
    RoundTextView mTvAddMemberCase;
    @BindView(R.id.rtv_add_certificate)
    RoundTextView mRtvAddCertificate;
    @BindView(R.id.tv_introduce_edit)
    TextView mTvIntroduceEdit;
    @BindView(R.id.ed_personal_introduction)
    EditText mEdPersonalIntroduction;
    @BindView(R.id.tv_forward_resume)
    TextView mTvForwardResume;
    @BindView(R.id.tv_name)
    TextView mTvName;

    private MemberCaseAdapter mAdapter;
    CertificateAdapter mCertificateAdapter;
    /**
     * WeChat API handle created in init and handed to ShareUtil.share when the user forwards the
     * résumé.
     */
    private IWXAPI api;
    /**
     * Current coach data, filled from the intent extra or an EventBus event. While it is null,
     * initView leaves the screen unfilled. The delete callbacks remove items from its case and
     * certificate lists directly.
     */
    CoachInfoModel mCoachInfoModel;
    /**
     * Filled asynchronously by getShareData. Its bitmap is set later still, once Glide has loaded
     * the share image.
     */
    ShareModel mShareModel;
    /**
     * Starts at 0 and is overwritten on every share choice before it is used.
     */
    private int mTargetScene = 0;//目标场景

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds the @BindView fields first, because every later step in init reads them.
        ButterKnife.bind(this);
        setTitle("教练编辑资料");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Pairs with the unregister in onDestroy; the event method is the subscriber that receives
        // posts.
        EventBus.getDefault().register(this);
        //初始化案例列表
        mAdapter = new MemberCaseAdapter(R.layout.item_resume, this);
        // The case adapter is attached to its RecyclerView here as well as set as its adapter
        // below; the certificate adapter is only set with setAdapter.
        mAdapter.bindToRecyclerView(mRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Case rows are separated by a 30 dp white divider, converted to pixels here; certificate
        // rows get a 1 dp divider below.
        int pixel = (int) OSUtil.dpToPixel(30f);
        RecyclerViewDivider itemDecoration = new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, pixel, getResources()
                .getColor(R.color.white));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off so the list moves with the surrounding page rather than
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        //初始化证书列表
        mCertificateAdapter = new CertificateAdapter(R.layout.item_certificate);
        LinearLayoutManager certificateLayoutManager = new LinearLayoutManager(this);
        mRvCertificate.setLayoutManager(certificateLayoutManager);
        RecyclerViewDivider certificateDecoration = new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1f), getResources()
                .getColor(R.color.white));
        mRvCertificate.addItemDecoration(certificateDecoration);
        mRvCertificate.setAdapter(mCertificateAdapter);
        mRvCertificate.setNestedScrollingEnabled(false);
        mRvCertificate.setFocusableInTouchMode(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the tv_edit child opens the case editor with the tapped case. Any other
                // child that reports a click is treated as a delete request and must be confirmed
                // in a dialog first.
                if (view.getId() == R.id.tv_edit) {
                    Intent intent = new Intent(ResumeActivity.this, MemberCasesActivity.class);
                    intent.putExtra("CaseModel", mAdapter.getData().get(position));
                    startActivity(intent);
                } else {
                    CenterDialog centerDialog = new CenterDialog(ResumeActivity.this);
                    centerDialog.setTitle("确认删除此案例")
                            .setOnConfirmListener(new CenterDialog.OnDialogConfirmClickListener() {
                                @Override
                                public void onItemClick(View v) {
                                    // The case is looked up by the clicked position when the
                                    // dialog is confirmed, then deleted on the server.
                                    deleteCase(mAdapter.getData().get(position));
                                }
                            }).builder();
                }
            }
        });
        mCertificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain tap on a certificate row opens its photo full screen, passing the photo
                // URL as imageUrl.
                Intent intent = new Intent(ResumeActivity.this, BigPhotoActivity.class);
                intent.putExtra("imageUrl", mCertificateAdapter.getData().get(position).getCertificate_photo());
                startActivity(intent);
            }
        });
        mCertificateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Every child click on a certificate row is treated as a delete request, confirmed
                // through a centered dialog.
                CenterDialog centerDialog = new CenterDialog(ResumeActivity.this);
                centerDialog.setTitle("确认删除此证书")
                        .setOnConfirmListener(new CenterDialog.OnDialogConfirmClickListener() {
                            @Override
                            public void onItemClick(View v) {
                                CoachInfoModel.CertificatesBean certificatesBean = mCertificateAdapter.getData().get(position);
                                deleteCertificate(certificatesBean);
                            }
                        }).builder();
            }
        });
        // The coach model arrives as a Serializable extra under CoachModel. If it is absent,
        // initView does nothing until an event supplies one.
        mCoachInfoModel = (CoachInfoModel) getIntent().getSerializableExtra("CoachModel");
        initView();
        //获取月课况
        getMonthClassSituation();
    }

    public void initView() {
        // With no model, every field keeps its layout text and no share data is requested.
        if (mCoachInfoModel != null) {
            mTvBeGoodAt.setText("擅长：" + mCoachInfoModel.getGood_at());
            mTvSituation.setText("情况：" + mCoachInfoModel.getSituation());
            mTvAddress.setText("地址：" + mCoachInfoModel.getAddress());
            mTvChargr.setText("收费：" + mCoachInfoModel.getPrice());
            // Appending an empty string turns the counts into text, so setText does not treat the
            // int as a resource id.
            mTvLike.setText(mCoachInfoModel.getLike_number() + "");
            mTvChange.setText(mCoachInfoModel.getChange_avatar_number() + "");
            // replaceData swaps the list contents for the model's lists instead of appending, so
            // redraws from the event handler do not stack duplicate rows.
            mAdapter.replaceData(mCoachInfoModel.getCases());
            mCertificateAdapter.replaceData(mCoachInfoModel.getCertificates());
            mEdPersonalIntroduction.setText(mCoachInfoModel.getIntroduction());
            mTvName.setText("私人教练：" + mCoachInfoModel.getName());
            // Share data is requested only once a model is present, and again on every later
            // redraw.
            getShareData();
        }
    }

    /**
     * 月 课况接口
     */
    public void getMonthClassSituation() {
        // Runs on the io scheduler and delivers on the main thread, because the callback writes to
        // views.
        ApiManager.getInstance().getApiService().getMonthClassSituation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<MonthClassSituationModel>>() {
                    @Override
                    public void onResult(BaseResult<MonthClassSituationModel> baseResult) {
                        // Only status 200 updates the views. Any other status leaves the three
                        // counters and the comparison lines as they were.
                        if (baseResult.status == 200) {
                            MonthClassSituationModel mMonthClassSituationModel = baseResult.getData();
                            mTvClassHours.setText(mMonthClassSituationModel.getCurrent_month_plan() + "");
                            mTvServerMember.setText(mMonthClassSituationModel.getCurrent_month_trainer_number() + "");
                            mTvCourseLike.setText(mMonthClassSituationModel.getCurrent_month_interactive_like_number() + "");

                            // Each comparison line is shown only when its integer percentage is
                            // above 50; for example, 51 shows it and 50 does not. The text uses
                            // the separate string form of the percentage, and no branch here hides
                            // a line again once shown.
                            if (mMonthClassSituationModel.getCurrent_month_plan_percentage_int() > 50) {
                                mTvBeBetterThanClass.setVisibility(View.VISIBLE);
                                mTvBeBetterThanClass.setText("优于全国" + mMonthClassSituationModel.getCurrent_month_plan_percentage() + "的教练");
                            }
                            if (mMonthClassSituationModel.getCurrent_month_service_member_number_percentage_int() > 50) {
                                mTvBeBetterThanService.setVisibility(View.VISIBLE);
                                mTvBeBetterThanService.setText("优于全国" + mMonthClassSituationModel.getCurrent_month_service_member_number_percentage() + "的教练");
                            }
                            if (mMonthClassSituationModel.getCurrent_month_interactive_like_number_percentage_int() > 50) {
                                mTvBeBetterThanLike.setVisibility(View.VISIBLE);
                                mTvBeBetterThanLike.setText("优于全国" + mMonthClassSituationModel.getCurrent_month_interactive_like_number_percentage() + "的教练");
                            }
                        }
                    }
                });
    }

    /**
     * 删除案例
     */
    public void deleteCase(final CoachInfoModel.CasesBean model) {
        // The numeric id is sent as a string by concatenating it with an empty string.
        ApiManager.getInstance().getApiService().deleteCase(model.getId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void onResult(BaseResult baseResult) {
                        if (baseResult.status != 200) {
                            MyToast.show("删除失败");
                        } else {
                            MyToast.show("删除成功");
                            isUpdateUserInfo = true;
                            // On success the case is removed from the model's own list and the
                            // adapter is refilled from that list, so model and screen agree. On
                            // failure nothing local changes.
                            mCoachInfoModel.getCases().remove(model);
                            mAdapter.replaceData(mCoachInfoModel.getCases());
                        }
                    }

                });
    }

    /**
     * 删除证书
     */
    public void deleteCertificate(final CoachInfoModel.CertificatesBean model) {
        ApiManager.getInstance().getApiService().deleteCertificate(model.getId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void onResult(BaseResult baseResult) {
                        if (baseResult.status != 200) {
                            MyToast.show("删除失败");
                        } else {
                            MyToast.show("删除成功");
                            isUpdateUserInfo = true;
                            // Same pattern as deleteCase: remove from the model's certificate
                            // list, then refill the certificate adapter from it.
                            mCoachInfoModel.getCertificates().remove(model);
                            mCertificateAdapter.replaceData(mCoachInfoModel.getCertificates());
                        }
                    }

                });
    }

    /**
     * 更新个人介绍
     */
    public void putIntroduction() {
        // Sends the text exactly as typed, including an empty string.
        ApiManager.getInstance().getApiService().putIntroduction(mEdPersonalIntroduction.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        // Success only marks the data as changed, since the text on screen is
                        // already what was sent.
                        if (result.status != 200) {
                            MyToast.show("保存失败");
                        } else {
                            isUpdateUserInfo = true;
                            MyToast.show("保存成功");
                        }
                    }
                });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_resume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.rtv_add_certificate, R.id.tv_add_member_case, R.id.tv_introduce_edit,
            R.id.tv_forward_resume, R.id.tv_edit_address})
    public void onViewClicked(View view) {
        // One handler serves all five bound click targets; an id not listed here falls through
        // with no action.
        switch (view.getId()) {
            case R.id.rtv_add_certificate:
                startActivity(new Intent(this, AddCertificateActivity.class));
                break;
            case R.id.tv_add_member_case:
                startActivity(new Intent(this, AddCaseMemberListActivity.class));
                break;
            case R.id.tv_introduce_edit:
                putIntroduction();
                break;
            case R.id.tv_forward_resume:
                // Opens a bottom dialog with two rows. Row 1 selects the WeChat timeline scene and
                // any other row selects the chat session scene.
                DialogAssembly.bottomDialog(this, "转发我的简历",
                        new String[]{"分享给好友", "分享到朋友圈"}, 0, new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (position == 1)
                                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                                else
                                    mTargetScene = SendMessageToWX.Req.WXSceneSession;
                                // Shares mShareModel as it stands at the moment of the tap, with
                                // the scene just chosen.
                                ShareUtil.share(api, mShareModel, mTargetScene);
                            }
                        });
                break;
            case R.id.tv_edit_address:
                Intent intent = new Intent(this, InformationEditingActivity.class);
                // The whole coach model is passed to the editing screen under the key CaseModel.
                intent.putExtra("CaseModel", mCoachInfoModel);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取分享的数据
     */
    public void getShareData() {
        ApiManager.getInstance().getApiService().shareResume()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> model) {
                        // A null data field keeps any earlier share model. The status code is not
                        // checked here.
                        if (model.data != null) {
                            mShareModel = model.data;
                            // The image loads after the share model is stored, so for a while the
                            // model exists without a bitmap.
                            Glide.with(ResumeActivity.this)
                                    .load(mShareModel.getImgUrl())
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            // Converts the loaded Drawable to a Bitmap so
                                            // ShareUtil can attach it.
                                            mShareModel.setBitmap(ShareUtil.drawableToBitmap(resource));
                                        }
                                    });
                        }
                    }
                });
    }

    //订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CoachInfoModel coachInfoModel) {
        // Any posted CoachInfoModel counts as a change, replaces the whole model and redraws all
        // fields, both lists and the share data. ThreadMode.MAIN delivers it on the UI thread,
        // which initView needs.
        isUpdateUserInfo = true;
        mCoachInfoModel = coachInfoModel;
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Other screens are notified only if something changed here, and unregistering follows so
        // no further events arrive.
        if (isUpdateUserInfo) EventBus.getDefault().post(new MeInfoEvent());
        EventBus.getDefault().unregister(this);
    }
}
