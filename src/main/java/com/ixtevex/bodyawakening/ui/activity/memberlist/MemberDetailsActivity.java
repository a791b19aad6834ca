/*
 * Shows one member's profile, purchase records and per-course statistics on a single scrolling
 * screen, lets staff edit and save the profile, and offers actions to mark the member as
 * potential, unbind their WeChat account or delete them. init reads the member id from the intent,
 * starts three requests (details, purchase records, share data) and builds the lists, pickers and
 * tabs. Each response arrives on the main thread and fills the views; changeMember later reads the
 * edited values back out of those same views. Pay day is the one field held separately, in payday.
 * A successful child screen or action refreshes or closes the screen, and list screens are told
 * through a MemberListEvent.
 */
package com.ixtevex.bodyawakening.ui.activity.memberlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.BottomDialogAdapter;
import com.ixtevex.bodyawakening.adapter.BuyClassStatisticsTabAdapter;
import com.ixtevex.bodyawakening.adapter.DetailsOfCourseCompletionAdapter;
import com.ixtevex.bodyawakening.adapter.LessonRecordAdapter;
import com.ixtevex.bodyawakening.adapter.TabLayoutPagerAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.BuyClassStatisticsTabModel;
import com.ixtevex.bodyawakening.model.CurriculumConflictTabEntity;
import com.ixtevex.bodyawakening.model.DataChildBean;
import com.ixtevex.bodyawakening.model.LessonRecordModel;
import com.ixtevex.bodyawakening.model.MemberDetailsModel;
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.ui.activity.CourseListActivity;
import com.ixtevex.bodyawakening.ui.activity.DetailsOfSalesRecordActivity;
import com.ixtevex.bodyawakening.ui.dialog.CenterDialog;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.RGlideUtil;
import com.ixtevex.bodyawakening.utils.ShareUtil;
import com.ixtevex.bodyawakening.utils.StringUtils;
import com.ixtevex.bodyawakening.utils.ThreeLevelLinkageUtils;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The top tab bar does not switch pages; it scrolls one NestedScrollView to the info,
 * purchase-record or statistics section. The horizontal course tabs pick which course's monthly
 * completion rows are shown.
 */
public class MemberDetailsActivity extends BaseTopActivity {

    /**
     * Day of month (1 to 31, 0 for none): the loaded value, or the pay-day picker's choice; sent
     * as-is by changeMember.
     */
    int payday;
    @BindView(R.id.tv_add_lesson_record)
    TextView mTvAddLessonRecord;
    @BindView(R.id.rv_lesson_record)
    RecyclerView mRvLessonRecord;
    @BindView(R.id.tv_potential)
    TextView mTvPotential;
    @BindView(R.id.tv_unbind)
    TextView mTvUnbind;
    @BindView(R.id.tv_delete_member)
    TextView mTvDeleteMember;
    @BindView(R.id.iv_image_head)
    ImageView mIvImageHead;
    @BindView(R.id.rtv_name)
    RoundTextView mRtvName;
    @BindView(R.id.rl_head_image)
    RelativeLayout mRlHeadImage;
    @BindView(R.id.irl_birthday)
    ItemRelativeLayout mIrlBirthday;
    @BindView(R.id.irl_pay_day)
    ItemRelativeLayout mIrlPayDay;
    @BindView(R.id.irl_mobile)
    ItemRelativeLayout mIrlMobile;
    @BindView(R.id.irl_gender)
    ItemRelativeLayout mIrlGender;
    @BindView(R.id.irl_height)
    ItemRelativeLayout mIrlHeight;
    @BindView(R.id.irl_weight)
    ItemRelativeLayout mIrlWeight;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.ll_lesson_record)
    LinearLayout mLlLessonRecord;
    @BindView(R.id.tool_bar_back)
    ImageView mMToolBarBack;
    @BindView(R.id.tool_bar)
    Toolbar mMToolBar;
    @BindView(R.id.common_tab_layout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.irl_residual_curriculum)
    ItemRelativeLayout mIrlResidualCurriculum;
    @BindView(R.id.irl_total_completion_course)
    ItemRelativeLayout mIrlTotalCompletionCourse;
    @BindView(R.id.ll_course_statistics)
    LinearLayout mLlCourseStatistics;
    @BindView(R.id.rv_situation)
    TextView mRvSituation;
    @BindView(R.id.et_family_situation)
    EditText mEtFamilySituation;
    @BindView(R.id.rv_hobby)
    TextView mRvHobby;
    @BindView(R.id.et_hobby)
    EditText mEtHobby;
    @BindView(R.id.et_describe)
    EditText mEtDescribe;
    @BindView(R.id.ll_wechat_bind)
    LinearLayout mLlWechatBind;
    @BindView(R.id.irl_setUpByOneself_name)
    ItemRelativeLayout mIrlSetUpByOneselfName;
    @BindView(R.id.irl_remark_name)
    ItemRelativeLayout mIrlRemarkName;
    @BindView(R.id.irl_wechat_name)
    ItemRelativeLayout mIrlWechatName;
    @BindView(R.id.rtv_bind)
    RoundTextView mRtvBind;
    @BindView(R.id.irl_wechat_bind)
    ItemRelativeLayout mIrlWechatBind;
    @BindView(R.id.tv_name_tip)
    TextView mTvNameTip;
    @BindView(R.id.view_row_spacing)
    View mViewRowSpacing;

    /**
     * Read once from the "MemberId" extra in init. It is the key for every request here and is
     * passed on to each child screen.
     */
    String mMemberId;

    /**
     * Filled by getMemberDetails and stays null until the first successful parse. changeMember's
     * success callback reads it to compare the surplus value.
     */
    MemberDetailsModel model;
    /**
     * Day-only picker for the monthly pay day, built in init. The pay-day row shows it, and its
     * own finish and cancel buttons dismiss it.
     */
    TimePickerView payDayTimePicker;
    /**
     * Holds the purchase records. Its data is replaced wholesale by getLessonRecord and is never
     * appended to.
     */
    private LessonRecordAdapter mAdapter;
    List<LessonRecordModel> mLessonRecordModels = new ArrayList<>();

    private TabLayoutPagerAdapter mMyPagerAdapter;

    private ArrayList<String> mTabTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private BuyClassStatisticsTabAdapter mTabAdapter;
    /**
     * From the "ActivityType" extra, default 0. A value of 1 hides the potential, delete and
     * unbind actions.
     */
    int activityType;

    /**
     * Rebuilt on each getMemberDetails response, with one entry per key of the course_statistics
     * object.
     */
    List<MemberDetailsModel.CourseStatisticsBean.DataBeanBean> mDataBeanBeanList = new ArrayList<>();
    List<Fragment> mCourseStatisticsFragmentList = new ArrayList<>();
    /**
     * Shows the monthly completion rows of the currently selected course tab.
     */
    private DetailsOfCourseCompletionAdapter mCompletionAdapter;

    /**
     * Section labels in the same order as the scroll targets in onTabSelect: basic info, purchase
     * records, course statistics.
     */
    private String[] mTitles = {"基本信息", "买课记录", "课程统计"};
    @BindView(R.id.rv_tab_layout)
    RecyclerView mRvTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Wraps each entry of mDataBeanBeanList with its index. A course-tab click position therefore
     * maps straight to the statistics of the same course.
     */
    List<BuyClassStatisticsTabModel> mClassStatisticsTabModels = new ArrayList<>();

    /**
     * WeChat SDK handle that ShareUtil.share uses when the bind row is tapped.
     */
    IWXAPI api;
    /**
     * Set by getShareData. Its bitmap is filled later, when Glide finishes loading the image.
     */
    ShareModel mShareModel;


    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because every @BindView field is null until this call.
        ButterKnife.bind(this);
        hideToolBar();
        MobclickAgent.onEvent(this, "myclick8");

        mMemberId = getIntent().getStringExtra("MemberId");
        activityType = getIntent().getIntExtra("ActivityType", 0);
        // In this mode the member cannot be deleted or marked potential. The unbind button is also
        // kept hidden later, in getMemberDetails.
        if (activityType == 1) {
            mTvDeleteMember.setVisibility(View.GONE);
            mTvPotential.setVisibility(View.GONE);
        }

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // These requests start before the adapters below exist. Their results are delivered
        // through AndroidSchedulers.mainThread, which posts to the main thread, so they are
        // handled only after init has returned and initTabRecycler has created mTabAdapter and
        // mCompletionAdapter.
        getMemberDetails();
        getLessonRecord();
        getShareData();
        mAdapter = new LessonRecordAdapter(R.layout.item_lesson_record);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvLessonRecord.setLayoutManager(manager);
        RecyclerViewDivider decoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRvLessonRecord.addItemDecoration(decoration);
        mRvLessonRecord.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MemberDetailsActivity.this, DetailsOfSalesRecordActivity.class);
                // Every extra is sent as a string. An edited record is identified by its id and
                // date, while the add button sends only MemberId. Both launches use request code
                // 0, which onActivityResult does not check.
                intent.putExtra("SalesRecordId", mAdapter.getData().get(position).getId() + "");
                intent.putExtra("MemberId", mMemberId + "");
                intent.putExtra("Date", mAdapter.getData().get(position).getClass_time() + "");
                startActivityForResult(intent, 0);
            }
        });

        payDayTimePicker = ThreeLevelLinkageUtils.initPicker(new ThreeLevelLinkageUtils.PickerListener() {
            @Override
            public void onTopBarChildViewClick(View v) {
                int id = v.getId();
                // returnData is called before dismiss so that the picker passes its selected date
                // to onTimeSelect. Cancel only dismisses, so payday and the label stay unchanged.
                if (id == R.id.tv_finish) {
                    payDayTimePicker.returnData();
                    payDayTimePicker.dismiss();
                } else if (id == R.id.iv_cancel) {
                    payDayTimePicker.dismiss();
                }
            }
        }, new TimePickerBuilder(MemberDetailsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the day of month is kept, as an int. The label keeps the formatted text, so
                // a selection formatted as "05" stores 5 and shows "每月05日".
                payday = Integer.parseInt(ThreeLevelLinkageUtils.getDate("dd", date));
                mIrlPayDay.setRightText("每月" + ThreeLevelLinkageUtils.getDate("dd", date) + "日");
            }
        })
                .setType(new boolean[]{false, false, true, false, false, false}));

        // No reference to the birthday picker is kept here. The birthday row opens it through
        // ThreeLevelLinkageUtils.showDate, and the chosen date goes straight into the row's text,
        // which changeMember sends.
        ThreeLevelLinkageUtils.initDatePicker(new TimePickerBuilder(MemberDetailsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mIrlBirthday.setRightText(ThreeLevelLinkageUtils.getDate(date));
            }
        }));

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new CurriculumConflictTabEntity(mTitles[i]));
        }

        mCommonTabLayout.setTabData(mTabEntities);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scroll targets come from the measured heights of the sections above the target.
                // For example, with the info block 800px tall and the record block 600px, tab 2
                // scrolls to y = 1400. The heights are zero until layout has run.
                if (position == 0) {
                    // 回到初始状态, 基本信息
                    mScrollView.fullScroll(View.FOCUS_UP);
                } else if (position == 1) {
                    // 买课记录
                    mScrollView.smoothScrollTo(0, mLlInfo.getMeasuredHeight());
                } else {
                    // 课程统计
                    mScrollView.smoothScrollTo(0, mLlInfo.getMeasuredHeight() + mLlLessonRecord.getMeasuredHeight());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initTabRecycler();
        initCourseStatisticsRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired on every visible activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sets up the horizontal course-tab row. Its data arrives later from getMemberDetails, with
     * the first tab preselected.
     */
    private void initTabRecycler() {
        mTabAdapter = new BuyClassStatisticsTabAdapter(R.layout.item_tab);
        mTabAdapter.setSelectionPosition(0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTabLayout.setLayoutManager(manager);
        mRvTabLayout.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The remaining-lessons and total-completed rows are member-wide totals. They are
                // shown only while the first course tab is selected.
                if (position == 0) {
                    mIrlResidualCurriculum.setVisibility(View.VISIBLE);
                    mIrlTotalCompletionCourse.setVisibility(View.VISIBLE);
                } else {
                    mIrlResidualCurriculum.setVisibility(View.GONE);
                    mIrlTotalCompletionCourse.setVisibility(View.GONE);
                }
                mTabAdapter.setSelectionPosition(position);
                // A full refresh is needed so that the previously selected tab also redraws as
                // unselected.
                mTabAdapter.notifyDataSetChanged();
                // The list index matches the adapter position, because mTabAdapter was given this
                // same list in getMemberDetails.
                mCompletionAdapter.replaceData(mClassStatisticsTabModels.get(position).getDataBeanBean().getDataChildBeans());
            }
        });
    }

    /**
     * Sets up the monthly completion list for the selected course. Tapping a row opens that
     * member's lessons for the row's month.
     */
    private void initCourseStatisticsRecycler() {
        mCompletionAdapter = new DetailsOfCourseCompletionAdapter(R.layout.item_course_statistics);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        RecyclerViewDivider decoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mCompletionAdapter);
        mCompletionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MemberDetailsActivity.this, CourseListActivity.class);
                intent.putExtra("MemberId", mMemberId);
                intent.putExtra("month", mCompletionAdapter.getData().get(position).getDate() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server to mark the member as potential. Only status 200 counts as success; then the
     * list screens are notified and this screen closes, because the member leaves the current
     * list.
     */
    public void setPotential() {
        ApiManager.getInstance()
                .getApiService()
                .setPotential(mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        // Any other status only shows a toast, and the screen stays open with its
                        // data unchanged.
                        if (result.status != 200) {
                            MyToast.show("设置失败");
                        } else {
                            MyToast.show("设置成功");
                            // MemberListEvent carries no data. Subscribers are expected to reload
                            // their lists.
                            EventBus.getDefault().post(new MemberListEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * Deletes the member on the server, then closes the screen on success. The CenterDialog in
     * onViewClicked has already asked for confirmation.
     */
    public void deleteMember() {
        ApiManager.getInstance()
                .getApiService()
                .deleteMember(mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("删除失败");
                        } else {
                            MyToast.show("删除成功");
                            // isDelete is set only on this success path.
                            isDelete = true;
                            // The analytics event is sent only after the server has confirmed the
                            // delete.
                            MobclickAgent.onEvent(MemberDetailsActivity.this, "myclick9");
                            EventBus.getDefault().post(new MemberListEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * Removes the WeChat binding for this member. As with the other actions, status 200 notifies
     * the lists and closes the screen.
     */
    public void unbind() {
        ApiManager.getInstance()
                .getApiService()
                .unbind(mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("删除失败");
                        } else {
                            MyToast.show("删除成功");
                            EventBus.getDefault().post(new MemberListEvent());
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Loads the profile and the per-course statistics from one raw response. The profile is mapped
     * with Gson, and the statistics are walked key by key, because their objects are keyed by
     * course name and then by child key instead of holding arrays. Any JSON or parsing exception
     * ends the handler through the catch, leaving the views as far as they were filled.
     */
    public void getMemberDetails() {
        ApiManager.getInstance()
                .getApiService()
                .getMemberDetails(mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            // The body is read raw because only the "data" field is used.
                            // optString returns "" when that field is missing, and Gson then
                            // yields null, which the model check below skips.
                            String string = new String(result.bytes());

                            JSONObject object = new JSONObject(string);
                            String data = object.optString("data");
                            model = new Gson().fromJson(data, MemberDetailsModel.class);
                            if (model != null) {
                                mIrlRemarkName.setRightText(model.getName() + "");
                                mIrlSetUpByOneselfName.setRightText(model.getName() + "");
                                mIrlWechatName.setRightText(model.getWechat_nickname() + "");
                                mIrlBirthday.setRightText(model.getBirthday() == null ? "" : model.getBirthday());
                                // A pay day of 0 means none and shows "--". Otherwise 15 becomes
                                // "每月15日". payday is synced here so that saving without touching
                                // the picker sends the loaded value.
                                mIrlPayDay.setRightText(model.getPayday() == 0 ? "--" : "每月" + model.getPayday() + "日");
                                payday = model.getPayday();
                                mIrlMobile.setRightText(model.getPhone() == null ? "" : model.getPhone());
                                // Any value other than 1 shows as female. changeMember maps the
                                // label back to 1 or 0.
                                mIrlGender.setRightText(model.getGender() == 1 ? "男" : "女");
                                mIrlHeight.setRightText(model.getHeight() + "", "0");
                                mIrlWeight.setRightText(model.getWeight() + "", "0.00");
                                mEtHobby.setText(model.getHobby() == null ? "" : model.getHobby());
                                mEtFamilySituation.setText(model.getFamily_and_relatives() == null ? "" : model.getFamily_and_relatives());
                                mEtDescribe.setText(model.getComment() == null ? "" : model.getComment());
                                RGlideUtil.setRoundImagePhone(MemberDetailsActivity.this,
                                        model.getAvatar(), mIvImageHead);
                                // 微信绑定
                                if (!model.isWechat_bound()) {
                                    mRtvBind.setTextColor(Color.parseColor("#9E6D18"));
                                    mRtvBind.getDelegate().setBackgroundColor(Color.parseColor("#EAD585"));
                                    mIrlSetUpByOneselfName.setVisibility(View.GONE);
                                    mIrlWechatName.setVisibility(View.GONE);
                                    mRtvBind.setText("未绑定");

                                    mLlWechatBind.setVisibility(View.VISIBLE);

                                    mTvNameTip.setVisibility(View.VISIBLE);

                                    mViewRowSpacing.setVisibility(View.GONE);
                                    mTvUnbind.setVisibility(View.GONE);
                                } else {
                                    mRtvBind.setTextColor(Color.parseColor("#417505"));
                                    mRtvBind.setText("已绑定");
                                    mRtvBind.getDelegate().setBackgroundColor(Color.parseColor("#DCE9CD"));
                                    mIrlSetUpByOneselfName.setVisibility(View.GONE);
                                    mIrlWechatName.setVisibility(View.VISIBLE);
                                    mLlWechatBind.setVisibility(View.GONE);
                                    mTvNameTip.setVisibility(View.GONE);

                                    mViewRowSpacing.setVisibility(View.VISIBLE);

                                    // Even for a bound member, unbinding stays unavailable in the
                                    // activityType 1 mode.
                                    if (activityType != 1) {
                                        mTvUnbind.setVisibility(View.VISIBLE);
                                    }
                                }

                                // The first character of the name is used as a text avatar. It is
                                // visible only when the avatar URL below is empty.
                                if (model.getName().length() > 0) {
                                    mRtvName.setText(model.getName().substring(0, 1));
                                }
                                if (!TextUtils.isEmpty(model.getAvatar())) {

                                    RGlideUtil.setRoundImagePhone(MemberDetailsActivity.this,
                                            model.getAvatar(), mIvImageHead);
                                    mIvImageHead.setVisibility(View.VISIBLE);
                                    mRtvName.setVisibility(View.GONE);
                                } else {
                                    mRtvName.setVisibility(View.VISIBLE);
                                    mIvImageHead.setVisibility(View.GONE);
                                }

                                // Totals across all courses, shown only with the first course tab.
                                // The remaining count is read back from this row and sent by
                                // changeMember.
                                mIrlResidualCurriculum.setRightText(model.getSurplus() + "");
                                mIrlTotalCompletionCourse.setRightText(model.getComplete() + "");

                            }

                            // 课程统计
                            String statistics = new JSONObject(data).optString("course_statistics");
                            JSONObject courseStatistics = new JSONObject(statistics);
                            Iterator<String> keys = courseStatistics.keys();
                            mDataBeanBeanList.clear();
                            while (keys.hasNext()) {
                                String courseName = keys.next();
                                String courseJson = courseStatistics.optString(courseName);
                                MemberDetailsModel.CourseStatisticsBean.DataBeanBean dataBeanBean = new Gson().fromJson(courseJson, MemberDetailsModel.CourseStatisticsBean.DataBeanBean.class);
                                // The child list is created empty before parsing, so a course with
                                // no "data" entries still gets a non-null, empty list for the
                                // adapter.
                                dataBeanBean.setDataChildBeans(new ArrayList<DataChildBean>());

                                JSONObject courseCompletionObject = new JSONObject(courseJson);
                                dataBeanBean.setId(model.getId() + "");
                                String childData = courseCompletionObject.optString("data");
                                // A missing "data" field comes back from optString as "". It is
                                // swapped for "{}" because new JSONObject("") would throw, and the
                                // course then simply has no rows.
                                if (TextUtils.isEmpty(childData)) {
                                    childData = "{}";
                                }
                                JSONObject childObject = new JSONObject(childData);
                                Iterator<String> childKeys = childObject.keys();
                                // Each value under "data" becomes one DataChildBean row, and the
                                // keys themselves are dropped. For example, {"a":{...},"b":{...}}
                                // gives two rows.
                                while (childKeys.hasNext()) {
                                    String childKey = childKeys.next();
                                    String childJson = childObject.optString(childKey);
                                    DataChildBean dataChildBean = new Gson().fromJson(childJson, DataChildBean.class);
                                    dataBeanBean.getDataChildBeans().add(dataChildBean);
                                }
                                dataBeanBean.setName(courseName);
                                // Entries are appended to the list cleared above, so each tab
                                // appears once, also when this method runs again after a
                                // purchase record.
                                mDataBeanBeanList.add(dataBeanBean);
                            }

                            // Rebuilt from scratch, so that positions 0 to n-1 match the new
                            // course list after a reload.
                            mClassStatisticsTabModels.clear();
                            for (int i = 0; i < mDataBeanBeanList.size(); i++) {
                                BuyClassStatisticsTabModel tabModel = new BuyClassStatisticsTabModel(mDataBeanBeanList.get(i).getName(), mDataBeanBeanList.get(i));
                                tabModel.setPosition(i);
                                mClassStatisticsTabModels.add(tabModel);
                            }
                            mTabAdapter.replaceData(mClassStatisticsTabModels);
                            // The first course's rows are shown, matching the selection position 0
                            // set in initTabRecycler. A selection made before a reload is not
                            // restored.
                            mCompletionAdapter.replaceData(mClassStatisticsTabModels.get(0).getDataBeanBean().getDataChildBeans());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces the purchase-record list whenever the response has data. A null list leaves the
     * previous records on screen. It is called from init and again after a child screen returns
     * RESULT_OK.
     */
    public void getLessonRecord() {
        ApiManager.getInstance()
                .getApiService()
                .getLessonRecord(mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<List<LessonRecordModel>>>() {
                    @Override
                    public void onResult(BaseResult<List<LessonRecordModel>> result) {
                        if (result.data != null) {
                            mAdapter.replaceData(result.data);
                            MobclickAgent.onEvent(MemberDetailsActivity.this, "member_buy_course_detail_show");
                        }
                    }
                });
    }

    /**
     * Saves only after the member confirms the dialog. The request is built at tap time from the
     * current text of the views and from payday, so it reflects unsaved edits and picker choices,
     * and the screen stays open afterward.
     */
    public void changeMember() {
        new AlertDialog
                .Builder(MemberDetailsActivity.this)
                .setTitle("是否保存修改？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiManager.getInstance()
                                .getApiService()
                                .changeMember(mMemberId, mIrlRemarkName.getRightText(), "",
                                        mIrlMobile.getRightText(), mIrlGender.getRightText().equals("男") ? 1 : 0,
                                        mIrlBirthday.getRightText(), payday, StringUtils.StringToInt(mIrlHeight.getRightText())
                                        , StringUtils.StringToFloat(mIrlWeight.getRightText()), StringUtils.StringToInt(mIrlResidualCurriculum.getRightText()),
                                        mEtDescribe.getText().toString(), mEtHobby.getText().toString(),
                                        mEtFamilySituation.getText().toString(), 0, "0")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BaseResult>() {
                                    @Override
                                    public void onResult(BaseResult result) {
                                        if (result.status != 200) {
                                            MyToast.show("资料更新失败");
                                        } else {
                                            MyToast.show("资料已更新");
                                            EventBus.getDefault().post(new MemberListEvent());
                                            if (!mIrlResidualCurriculum.getRightText().equals(model.getSurplus())) {
                                                MobclickAgent.onEvent(MemberDetailsActivity.this, "change_leave_course");
                                            }
                                        }
                                    }
                                });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_member_details;
    }

    /**
     * One handler serves every tappable control, switching on the view id. The three destructive
     * actions each open a CenterDialog first and call their request only from the confirm button.
     */
    @OnClick({R.id.tool_bar_back, R.id.tv_add_lesson_record,
            R.id.tv_potential, R.id.tv_unbind, R.id.tv_delete_member,
            R.id.tv_save_info,
            R.id.irl_pay_day, R.id.irl_gender, R.id.irl_birthday, R.id.irl_wechat_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_back:
                finish();
                break;
            case R.id.tv_add_lesson_record:
                MobclickAgent.onEvent(this, "member_detail_add_buy_history_click");

                // No record id is sent, so the child screen creates a new purchase record.
                // RESULT_OK from it reloads this screen in onActivityResult.
                Intent intent = new Intent(MemberDetailsActivity.this, DetailsOfSalesRecordActivity.class);
                intent.putExtra("MemberId", mMemberId);
                startActivityForResult(intent, 0);
                break;
            case R.id.irl_pay_day:
                // 缴费日
                payDayTimePicker.show();
                break;
            case R.id.irl_gender:
                // 性别选择
                DialogAssembly.bottomDialog(MemberDetailsActivity.this, new String[]{"男", "女"}, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BottomDialogAdapter dialogAdapter = (BottomDialogAdapter) adapter;
                        mIrlGender.setRightText(dialogAdapter.getData().get(position));
                    }
                });
                break;
            case R.id.irl_birthday:
                // 生日选择
                ThreeLevelLinkageUtils.showDate();
                break;
            case R.id.irl_wechat_bind:
                // 微信绑定
                ShareUtil.share(api, mShareModel, mTargetScene);
                break;
            case R.id.tv_save_info:
                // 保存修改
                changeMember();
                break;
            case R.id.tv_potential:
                // 设置潜在用户
                new CenterDialog(this)
                        .setTitle("提示")
                        .setContent("确定要设为潜在会员吗？")
                        .setOnConfirmListener("确认", getResources().getColor(R.color.red), new CenterDialog.OnDialogConfirmClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                setPotential();
                            }
                        })
                        .builder();

                break;
            case R.id.tv_unbind:
                // 解绑
                new CenterDialog(this)
                        .setTitle("提示")
                        .setContent("确定解除绑定关系吗？")
                        .setOnConfirmListener("确认", getResources().getColor(R.color.red), new CenterDialog.OnDialogConfirmClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                unbind();
                            }
                        })
                        .builder();
                break;
            case R.id.tv_delete_member:
                // 删除用户
                new CenterDialog(this)
                        .setTitle("提示")
                        .setContent("确定要删除吗？")
                        .setOnConfirmListener("确认", getResources().getColor(R.color.red), new CenterDialog.OnDialogConfirmClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                deleteMember();
                            }
                        })
                        .builder();
                break;
        }
    }

    /**
     * Scene value passed unchanged to ShareUtil.share for the bind share. Nothing here changes it.
     */
    private int mTargetScene = 0;

    /**
     * Despite the request name, this only fetches the share content used to invite the member to
     * bind. The image is loaded into a bitmap in advance, so that sharing does not have to wait
     * for a download.
     */
    public void getShareData() {
        ApiManager.getInstance()
                .getApiService()
                .bindWechat(mMemberId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> result) {
                        if (result.data != null) {
                            mShareModel = result.data;
                            // 加载分享图片
                            Glide.with(MemberDetailsActivity.this).load(mShareModel.getImgUrl())
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            mShareModel.setBitmap(ShareUtil.drawableToBitmap(resource));
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from either launch reloads the purchase records, and the member details
        // and statistics, so that changeMember sends current values.
        if (resultCode == RESULT_OK) {
            getLessonRecord();
            getMemberDetails();
        }
    }

    /**
     * Only deleteMember's success path sets this flag to true.
     */
    boolean isDelete = false;
}
