/*
 * Lets a user view and edit one sales-support arrangement for a member: its date and time slot,
 * arrangement type, photos, remarks and evaluation, together with the member's purchase-intention
 * details. init reads the intent extras and the cached date and start time, builds the date, time
 * and pay-day pickers, then loads the member's details and, when a course is passed in, its share
 * data. Adding or saving sends the arrangement with the uploaded photo URLs and then opens a
 * notice dialog whose dismissal closes the screen. Leaving the screen after the details have
 * loaded sends the member fields back through changeMember. Picked photos are uploaded one at a
 * time by testingNotUpdate and postImage, which share mNinePhotos, mUploadModels and isUploading.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.BottomDialogAdapter;
import com.ixtevex.bodyawakening.adapter.CurriculumTypeAdapter;
import com.ixtevex.bodyawakening.adapter.WillingnessLevelAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.event.CalendarEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.ImageUploadModel;
import com.ixtevex.bodyawakening.model.MemberDetailsModel;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.model.WillingnessLevelModel;
import com.ixtevex.bodyawakening.ui.dialog.CenterDialog;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.AppSPDataUtils;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.ShareUtil;
import com.ixtevex.bodyawakening.utils.StringUtils;
import com.ixtevex.bodyawakening.utils.ThreeLevelLinkageUtils;
import com.ixtevex.bodyawakening.view.CommentView;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.MyToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the permission callbacks so the storage and camera request for the photo picker
 * reports back here, and the nine-photo grid delegate so taps on grid tiles route to this screen.
 */
public class SalesSupportActivity extends BaseTopActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_CHOOSE_PHOTO = 3;
    private static final int RC_PHOTO_PREVIEW = 4;

    /**
     * Passed unchanged to ShareUtil.share when the notice row is tapped; nothing in this class
     * reassigns it.
     */
    private int mTargetScene = 0;
    /**
     * WeChat API handle created in init; it is used only to share the course notice.
     */
    private IWXAPI api;

    @BindView(R.id.irl_arrange_type)
    ItemRelativeLayout mIrlArrangeType;
    @BindView(R.id.irl_curriculum_type)
    ItemRelativeLayout mIrlCurriculumType;
    @BindView(R.id.irl_date)
    ItemRelativeLayout mIrlDate;
    @BindView(R.id.irl_start_time)
    ItemRelativeLayout mIrlStartTime;
    @BindView(R.id.irl_end_time)
    ItemRelativeLayout mIrlEndTime;
    @BindView(R.id.et_hobby)
    EditText mEtHobby;
    @BindView(R.id.et_family_situation)
    EditText mEtFamilySituation;
    @BindView(R.id.irl_potential_member)
    ItemRelativeLayout mIrlPotentialMember;
    @BindView(R.id.irl_birthday)
    ItemRelativeLayout mIrlBirthday;
    @BindView(R.id.irl_unit_price)
    ItemRelativeLayout mIrlUnitPrice;
    @BindView(R.id.irl_class_hour_count)
    ItemRelativeLayout mIrlClassHourCount;
    @BindView(R.id.irl_give_class_hour_count)
    ItemRelativeLayout mIrlGiveClassHourCount;
    @BindView(R.id.irl_pay_day)
    ItemRelativeLayout mIrlPayDay;
    @BindView(R.id.irl_mobile)
    ItemRelativeLayout mIrlMobile;
    @BindView(R.id.rl_show_more_info)
    RelativeLayout mRlShowMoreInfo;
    @BindView(R.id.tv_desire)
    TextView mTvDesire;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.rl_willingness_level)
    RelativeLayout mRlWillingnessLevel;
    @BindView(R.id.iv_show_hide)
    ImageView mIvShowHide;
    @BindView(R.id.ll_save_delete)
    LinearLayout mLlSaveDelete;
    @BindView(R.id.switch_time)
    Switch mSwitchTime;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.ll_more_info)
    LinearLayout mLlMoreInfo;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.sntlOnlineNinePhotoLayout)
    BGASortableNinePhotoLayout mSnplMomentAddPhotos;
    @BindView(R.id.mIrlImageCount)
    ItemRelativeLayout mIrlImageCount;
    @BindView(R.id.huarubodypqxwingman)
    TextView mRvHobby;
    @BindView(R.id.huarubodypqxwingman4)
    TextView mRvSituation;
    @BindView(R.id.mIrlNotice)
    ItemRelativeLayout mIrlNotice;
    @BindView(R.id.tv_add_arrange)
    TextView mTvAddArrange;
    @BindView(R.id.commentview1)
    CommentView mCommentView;
    @BindView(R.id.et_evaluate)
    EditText mEtEvaluate;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.et_Hint)
    EditText mEtHint;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_showMemberInfo)
    TextView mTvShowMemberInfo;
    ItemRelativeLayout mIrlTextCount;
    TextView mTvName;
    /**
     * Day-only picker built in init. Its custom top bar confirms through returnData or dismisses
     * it without a change.
     */
    TimePickerView payDayTimePicker;

    /**
     * The row that the shared date picker writes into. It is set by the date or birthday click and
     * read only when a date is selected, which tells the two apart.
     */
    ItemRelativeLayout dateSetting;
    /**
     * Set by the start and end clicks but read only by the first option picker's listener, whose
     * data bean is not kept.
     */
    ItemRelativeLayout timeSetting;
    /**
     * The start and end option pickers. Their setSelectionPosition keeps each wheel on the current
     * startTime or endTime.
     */
    ThreeLevelLinkageUtils.CustomOptionPickerDataBean mStartPickerDataBean;
    ThreeLevelLinkageUtils.CustomOptionPickerDataBean mEndPickerDataBean;

    /**
     * The course being edited, or the course just created. Save, delete and the notice dialog all
     * use it.
     */
    int courseId;
    /**
     * Read from the intent with a default of 1 and sent back unchanged by changeMember.
     */
    int is_potential;
    /**
     * Replaced by the name from the member details and sent back by changeMember.
     */
    String name = "";
    /**
     * 0 means add mode, which shows only the add button. Any other value shows save and delete
     * instead.
     */
    int activityType;
    /**
     * Day of month taken from the member details or the pay-day picker. 0 is shown as "--".
     */
    int payday;
    /**
     * Date string taken from the cache or the date picker. Both add and save refuse to send
     * without it.
     */
    String mDate;
    /**
     * startTime is never null after init. endTime starts empty and is derived from startTime
     * whenever startTime is known.
     */
    String startTime = "";
    String endTime = "";
    /**
     * When present, its id replaces the MemberId extra.
     */
    MemberModel.DataBean mDataBean;
    /**
     * In init it is set first from the MemberId extra, then from mDataBean's id, then from the
     * course trainer's id, and each later source overwrites the earlier one. It is the id sent to
     * getMemberDetails, changeMember and the course requests.
     */
    String id;
    /**
     * Null when no course is passed in. In that case no share data is fetched and the course
     * fields stay empty.
     */
    CurriculumDetailsModel mCurriculumModel;
    /**
     * Filled asynchronously by getShareData. The notice row shares whatever it holds at the moment
     * of the tap.
     */
    ShareModel mShareModel;
    /**
     * Handed over by the notice dialog so onActivityResult can forward head-photo results to it.
     */
    HeadImageView mHeadImageView;
    /**
     * Local paths currently in the photo grid. They are refreshed from the grid after a picker or
     * preview result and before the URL list is built.
     */
    List<String> mNinePhotos = new ArrayList<>();
    /**
     * One model per finished upload, tagged with its local path. Entries are only ever added, so a
     * path that was removed and later added again matches its earlier upload.
     */
    List<ImageUploadModel> mUploadModels = new ArrayList<>();
    /**
     * Willingness id, 1 by default. Values from 1 to 5 get an icon background, and any other value
     * shows the level text instead.
     */
    int mLevel = 1;
    int weekdays;
    /**
     * Comes from the member details or the course type dialog, and is sent back by changeMember.
     */
    int courseTypeId;
    /**
     * Set once the member's details have filled the form. Until then leaving saves nothing, so a
     * blank form is never sent over the member.
     */
    boolean isLoaded;
    /**
     * True while a photo is uploading; its result starts the next one.
     */
    boolean isUploading;

    /**
     * Called by the base activity during creation. The extras and cache are read before the
     * pickers are built so the wheels can be preselected. getMemberDetails runs only after the
     * pickers exist because its callback moves their selections.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come before any bound view below is touched.
        ButterKnife.bind(this);
        setTitle("卖课支持");
        // The extra section starts hidden even though the toggle's tag is later set to "show"; see
        // the toggle case in onViewClicked for how the two interact.
        mLlMoreInfo.setVisibility(View.GONE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mDataBean = getIntent().getParcelableExtra("MemberModel");
        activityType = getIntent().getIntExtra("SaleSupportActivityType", 0);
        mDate = ACache.getInstance().getAsString("Date");
        startTime = ACache.getInstance().getAsString("startTime");
        // Only the edit flows pass a course; when it is missing, the course-specific setup below
        // is skipped.
        mCurriculumModel = (CurriculumDetailsModel) getIntent().getSerializableExtra("CurriculumModel");
        id = getIntent().getStringExtra("MemberId");
        // A parcelled member takes priority over the plain MemberId extra.
        if (mDataBean != null)
            id = mDataBean.getId() + "";
        if (activityType == 0) {
            mLlSaveDelete.setVisibility(View.GONE);
            mTvAddArrange.setVisibility(View.VISIBLE);
        } else {
            mLlSaveDelete.setVisibility(View.VISIBLE);
            mTvAddArrange.setVisibility(View.GONE);
            // In edit mode the notice row appears only while the course has no notified_at value,
            // meaning no notice has been sent yet.
            if (mCurriculumModel != null && TextUtils.isEmpty(mCurriculumModel.getNotified_at()))
                mIrlNotice.setVisibility(View.VISIBLE);
            else mIrlNotice.setVisibility(View.GONE);
        }
        // The cache can return null; an empty string keeps the TextUtils checks and
        // setSelectionPosition working on a real string.
        if (startTime == null)
            startTime = "";
        // The date row shows the date followed by "-周" and the weekday that DateUtil derives from
        // that date.
        if (!TextUtils.isEmpty(mDate))
            mIrlDate.setLeftText(mDate + "-周" + DateUtil.getWeek(DateUtil.getWeek(mDate)));
        if (!TextUtils.isEmpty(startTime)) {
            // The default end time is the start time converted to DateUtil's numeric form, plus 1,
            // and converted back to text.
            float time = DateUtil.timeConvertsToNumber(startTime);
            endTime = DateUtil.numericalConversionToTime(time + 1);
            mIrlStartTime.setRightText(startTime);
            mIrlEndTime.setRightText(endTime);
        }
        if (mCurriculumModel != null) {
            // A course with a trainer shows the comment view, and the next check makes the
            // trainer's id the id used for every request.
            if (mCurriculumModel.getTrainer() != null) {
                mCommentView.setVisibility(View.VISIBLE);
            }
            if (mCurriculumModel.getTrainer() != null) {
                id = mCurriculumModel.getTrainer().getId() + "";
            }
            courseId = mCurriculumModel.getId();
            // Fetched only in this branch because the share request needs the course id.
            getShareData();
            mIrlArrangeType.setRightText(mCurriculumModel.getCourse_type());
            mEtEvaluate.setText(mCurriculumModel.getBuy_class_comment());
            // Stored photos arrive as one comma-separated string. They are copied into a resizable
            // ArrayList because Arrays.asList gives a fixed-size list, and the grid may add or
            // remove items.
            if (!TextUtils.isEmpty(mCurriculumModel.getBuy_class_photo())) {
                List<String> strings = Arrays.asList(mCurriculumModel.getBuy_class_photo().split(","));
                ArrayList<String> list = new ArrayList<>();
                list.addAll(strings);
                mSnplMomentAddPhotos.setData(list);
            }
            mEtRemark.setText(mCurriculumModel.getComment());
        }
        name = getIntent().getStringExtra("PotentialMembersName");
        is_potential = getIntent().getIntExtra("isPotential", 1);
        // With no id there is no member to open, so the potential-member row is hidden.
        if (id == null) {
            mIrlPotentialMember.setVisibility(View.GONE);
        }
        // One date picker serves both the date row and the birthday row. The date row also updates
        // mDate and shows the weekday; the birthday row gets only the plain date.
        ThreeLevelLinkageUtils.initDatePicker(new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (dateSetting == mIrlDate) {
                    mDate = ThreeLevelLinkageUtils.getDate(date);
                    dateSetting.setLeftText(ThreeLevelLinkageUtils.getDate(date) + "-周"
                            + DateUtil.getWeek(DateUtil.getWeek(ThreeLevelLinkageUtils.getDate(date))));
                } else
                    dateSetting.setRightText(ThreeLevelLinkageUtils.getDate(date));
            }
        }));
        // Writes the chosen time into whichever row timeSetting points at. The returned data bean
        // is discarded.
        ThreeLevelLinkageUtils.initCustomOptionPicker(this, new ThreeLevelLinkageUtils.CustomOptionPickerListener() {
            @Override
            public void onSelectResult(String content, int position) {
                timeSetting.setRightText(content);
            }
        });
        // Choosing a start time moves the end time to the start plus 1, turns the end wheel to
        // match and refreshes both rows. This keeps the end from falling behind the new start.
        mStartPickerDataBean = ThreeLevelLinkageUtils.initCustomOptionPicker(this, new ThreeLevelLinkageUtils.CustomOptionPickerListener() {
            @Override
            public void onSelectResult(String content, int position) {
                startTime = content;
                float time = DateUtil.timeConvertsToNumber(startTime);
                endTime = DateUtil.numericalConversionToTime(time + 1);
                mEndPickerDataBean.setSelectionPosition(endTime);
                mIrlEndTime.setRightText(endTime);
                mIrlStartTime.setRightText(content);
            }
        });
        mStartPickerDataBean.setSelectionPosition(startTime);
        // An end earlier than startTime is refused: the wheel goes back to the previous endTime
        // and a toast is shown. An end equal to the start is accepted.
        mEndPickerDataBean = ThreeLevelLinkageUtils.initCustomOptionPicker(this, new ThreeLevelLinkageUtils.CustomOptionPickerListener() {
            @Override
            public void onSelectResult(String content, int position) {
                if (DateUtil.timeConvertsToNumber(content) < DateUtil.timeConvertsToNumber(startTime)) {
                    mEndPickerDataBean.setSelectionPosition(endTime);
                    MyToast.show("结束时间不能小于开始时间");
                    return;
                }
                endTime = content;
                mIrlEndTime.setRightText(content);
            }
        });
        mEndPickerDataBean.setSelectionPosition(endTime);
        // The finish button calls returnData, which fires onTimeSelect below; cancel only
        // dismisses the picker.
        payDayTimePicker = ThreeLevelLinkageUtils.initPicker(new ThreeLevelLinkageUtils.PickerListener() {
            @Override
            public void onTopBarChildViewClick(View v) {
                if (v.getId() == R.id.tv_finish) {
                    payDayTimePicker.returnData();
                    payDayTimePicker.dismiss();
                } else if (v.getId() == R.id.iv_cancel) {
                    payDayTimePicker.dismiss();
                }
            }
        }, new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the day is kept. For example, picking the 5th formats as "05", which parses
                // to 5 and shows as "每月5日".
                payday = Integer.parseInt(ThreeLevelLinkageUtils.getDate("dd", date));
                mIrlPayDay.setRightText("每月" + payday + "日");
            }
        })
                .setType(new boolean[]{false, false, true, false, false, false}));
        mSnplMomentAddPhotos.setDelegate(this);
        mRlShowMoreInfo.setTag("show");
        getMemberDetails();
        // The switch only hides or shows the start and end rows. The create and update requests
        // still read those rows' text.
        mSwitchTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIrlStartTime.setVisibility(View.GONE);
                    mIrlEndTime.setVisibility(View.GONE);
                } else {
                    mIrlStartTime.setVisibility(View.VISIBLE);
                    mIrlEndTime.setVisibility(View.VISIBLE);
                }
            }
        });
        // All three watchers recompute the total on every edit to the price, paid hours or gift
        // hours.
        mIrlUnitPrice.getRightEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalPrice();
            }
        });
        mIrlClassHourCount.getRightEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalPrice();
            }
        });
        mIrlGiveClassHourCount.getRightEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalPrice();
            }
        });
    }

    /**
     * Needs both a unit price and a paid-hour count; if either is empty, zeros are shown. A
     * missing gift count is read through StringUtils.StringToInt.
     */
    private void totalPrice() {
        if (TextUtils.isEmpty(mIrlUnitPrice.getRightText()) || TextUtils.isEmpty(mIrlClassHourCount.getRightText()))
            mTvTotal.setText("总价0元,折合实际每节课0元");
        else {
            float unitPrice = Float.parseFloat(mIrlUnitPrice.getRightText());
            int hourCount = Integer.parseInt(mIrlClassHourCount.getRightText());
            int giveCount = StringUtils.StringToInt(mIrlGiveClassHourCount.getRightText());
            float totalPrice = unitPrice * hourCount;
            // Worked example: unit price 100, 10 paid hours and 2 gift hours give a total of 1000
            // and 1000 / 12 = 83.333…, which ROUND_UP turns into 83.34. Gift hours lower the
            // effective per-class price but never the total.
            // With no hours at all the per-class price is shown as 0 instead of dividing by 0.
            BigDecimal classPrice = new BigDecimal(hourCount + giveCount == 0 ? 0 : totalPrice / (hourCount + giveCount)).setScale(2, BigDecimal.ROUND_UP);
            mTvTotal.setText("总价" + totalPrice + "元,折合实际每节课" + classPrice.floatValue() + "元");
        }
    }

    /**
     * Sends a new arrangement with the fixed value "4", the date, both time rows, the remark, the
     * arrangement type text, the photo URLs from getImageUrl, the evaluation and the hint. Any
     * status other than 200 only shows a toast.
     */
    public void createCurriculum() {
        ApiManager.getInstance().getApiService().createCurriculum("4", mDate, mIrlStartTime.getRightText(), mIrlEndTime.getRightText(),
                null, id, null, null, "", mEtRemark.getText().toString(), 0, mIrlArrangeType.getRightText(),
                getImageUrl(), mEtEvaluate.getText().toString(), mEtHint.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CurriculumModel>() {
                    @Override
                    public void onResult(CurriculumModel t) {
                        if (t.status!=200) {
                            MyToast.show("添加安排失败");
                        } else {
                            MyToast.show("添加安排成功");
                            // The new course's id comes from the first returned entry, so the
                            // notice dialog and any later calls target it.
                            courseId = t.getData().get(0).getId();
                            DialogAssembly.sendNoticeDialog(SalesSupportActivity.this, courseId + "", id, new DialogAssembly.OnSendNoticeDialogListener() {
                                @Override
                                public void setHeadImageView(HeadImageView headImageView) {
                                    mHeadImageView = headImageView;
                                }

                                @Override
                                public void dialogDismiss() {
                                    // Dismissing the dialog posts a CalendarEvent for its
                                    // subscribers, then closes this screen and the activities held
                                    // by CacheActivity.
                                    EventBus.getDefault().post(new CalendarEvent());
                                    finish();
                                    CacheActivity.finishActivity();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Same fields and flow as createCurriculum, but it updates courseId instead of creating a
     * course. Its success also ends in the notice dialog.
     */
    public void putMultipleCurriculum() {
        ApiManager.getInstance().getApiService().putMultipleCurriculum(courseId + "", "4", mDate, mIrlStartTime.getRightText(), mIrlEndTime.getRightText(),
                null, id, null, null, "", mEtRemark.getText().toString(), 0, mIrlArrangeType.getRightText(),
                getImageUrl(), mEtEvaluate.getText().toString(), mEtHint.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult t) {
                        if (t.status!=200) {
                            MyToast.show("修改课程失败");
                        } else {
                            MyToast.show("修改课程成功");
                            DialogAssembly.sendNoticeDialog(SalesSupportActivity.this, courseId + "", id, new DialogAssembly.OnSendNoticeDialogListener() {
                                @Override
                                public void setHeadImageView(HeadImageView headImageView) {
                                    mHeadImageView = headImageView;
                                }

                                @Override
                                public void dialogDismiss() {
                                    EventBus.getDefault().post(new CalendarEvent());
                                    finish();
                                    CacheActivity.finishActivity();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The raw body is read as a string and its "data" field is pulled out. Gson parses that field
     * twice: once into MemberDetailsModel for the form and once into MemberModel.DataBean for the
     * comment view. Any exception is only printed, so the form stays unloaded and onDestroy sends
     * nothing.
     */
    public void getMemberDetails() {
        ApiManager.getInstance().getApiService().getMemberDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody t) {
                        try {
                            // bytes() reads the whole response body into memory before it is
                            // parsed.
                            String s = new String(t.bytes());
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            MemberDetailsModel model = new Gson().fromJson(data, MemberDetailsModel.class);
                            if (model != null) {
                                payday = model.getPayday();
                                name = model.getName();
                                mLevel = model.getWillingness_to_buy();
                                // Willingness levels are matched by comparing each cached entry's
                                // id string with mLevel. If nothing matches, or no list is
                                // cached, the label and description keep their previous text.
                                String cache = ACache.getInstance().getAsString("WillingnessLevel");
                                List<WillingnessLevelModel> list = new Gson().fromJson(cache, new TypeToken<List<WillingnessLevelModel>>() {
                                }.getType());
                                for (int i = 0; list != null && i < list.size(); i++) {
                                    if ((mLevel + "").equals(list.get(i).getId())) {
                                        setWillingnessLevel(list.get(i).getLevel());
                                        mTvDesire.setText(list.get(i).getContent());
                                    }
                                }
                                // Repeated here so the wheels match the start and end times that
                                // init worked out from the cache.
                                mStartPickerDataBean.setSelectionPosition(startTime);
                                mEndPickerDataBean.setSelectionPosition(endTime);
                                mIrlPotentialMember.setLeftText("潜在会员：" + model.getName());
                                mIrlBirthday.setRightText(model.getBirthday() == null ? "" : model.getBirthday());
                                mIrlUnitPrice.setRightText(model.getIntention_to_each_class_price() + "");
                                mIrlClassHourCount.setRightText(model.getIntentional_class_hours() + "", "0");
                                mIrlGiveClassHourCount.setRightText(model.getFree_class_hours() + "");
                                // A pay day of 0 is shown as "--" rather than as day 0.
                                mIrlPayDay.setRightText("每月" + (model.getPayday() == 0 ? "--" : model.getPayday()) + "日");
                                mIrlMobile.setRightText(model.getPhone() == null ? "" : model.getPhone());
                                mEtHobby.setText(model.getHobby() == null ? "" : model.getHobby());
                                courseTypeId = model.getCourse_type();
                                mIrlCurriculumType.setRightText(AppSPDataUtils.getCourseName(courseTypeId + ""));
                                mEtFamilySituation.setText(model.getFamily_and_relatives() == null ? "" : model.getFamily_and_relatives());
                                // Set only after every field is filled, which lets onDestroy send
                                // the form back.
                                isLoaded = true;
                            }
                            // The comment view is set up from the same data even when the details
                            // model was null.
                            MemberModel.DataBean dataBean = new Gson().fromJson(data, MemberModel.DataBean.class);
                            mCommentView.init(SalesSupportActivity.this, mCurriculumModel, dataBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends every member field from the form, converting number text with StringUtils. name,
     * mLevel, courseTypeId, payday and is_potential come from fields rather than views. On status
     * 200 it finishes the screen.
     */
    public void changeMember() {
        ApiManager.getInstance().getApiService().changeMember(id, name, mLevel, StringUtils.StringToFloat(mIrlUnitPrice.getRightText())
                , StringUtils.StringToInt(mIrlClassHourCount.getRightText("1")), StringUtils.StringToInt(mIrlGiveClassHourCount.getRightText())
                , courseTypeId, mIrlBirthday.getRightText(), payday, mIrlMobile.getRightText()
                , mEtHobby.getText().toString(), mEtFamilySituation.getText().toString(), is_potential)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {

                    @Override
                    public void onResult(BaseResult t) {
                        if (t.status == 200) {
                            finish();
                        }
                    }
                });
    }

    /**
     * mLevel picks the background: ids 1 to 5 get their icon and any other id gets a solid green.
     * The level text is written only when mLevel is above 5. For example, mLevel 7 with level "A"
     * shows "A" on green. A level of "待定" always turns the background grey.
     */
    private void setWillingnessLevel(String level) {
        if (mLevel > 5) {
            mTvLevel.setText(level);
        }
        switch (mLevel) {
            case 1:
                mTvLevel.setBackgroundResource(R.mipmap.ic_level_one);
                break;
            case 2:
                mTvLevel.setBackgroundResource(R.mipmap.ic_level_two);
                break;
            case 3:
                mTvLevel.setBackgroundResource(R.mipmap.ic_level_three);
                break;
            case 4:
                mTvLevel.setBackgroundResource(R.mipmap.ic_level_four);
                break;
            case 5:
                mTvLevel.setBackgroundResource(R.mipmap.ic_level_five);
                break;
            default:
                mTvLevel.setBackgroundColor(Color.parseColor("#ADDB31"));
                break;
        }
        if (level.equals("待定")) {
            mTvLevel.setBackgroundColor(Color.parseColor("#999999"));
        }
    }

    @OnClick({R.id.irl_notice, R.id.irl_arrange_type, R.id.irl_curriculum_type, R.id.irl_date, R.id.irl_start_time,
            R.id.irl_end_time, R.id.irl_birthday, R.id.rl_show_more_info, R.id.rl_willingness_level,
            R.id.irl_pay_day, R.id.tv_save, R.id.tv_add_arrange, R.id.tv_delete, R.id.irl_potential_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the member's detail screen with the same id this screen uses.
            case R.id.irl_potential_member:
                Intent potentialMemberDetails = new Intent(this, PotentialMemberDetailsActivity.class);
                potentialMemberDetails.putExtra("MemberId", id);
                startActivity(potentialMemberDetails);
                break;
            case R.id.irl_notice:
                // Shares mShareModel to WeChat in the scene mTargetScene; the model holds whatever
                // getShareData has loaded so far.
                ShareUtil.share(api, mShareModel, mTargetScene);
                break;
            case R.id.irl_arrange_type:
                // The chosen label is stored as the row text, and that text is sent as the
                // arrangement type.
                DialogAssembly.bottomDialog(this, "选择安排类型", new String[]{"体测", "体验课", "场地开发上课会员"}, 0, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BottomDialogAdapter dialogAdapter = (BottomDialogAdapter) adapter;
                        mIrlArrangeType.setRightText(dialogAdapter.getData().get(position));
                    }
                });
                break;
            case R.id.irl_curriculum_type:
                DialogAssembly.curriculumTypeDialog(this, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CurriculumTypeAdapter curriculumTypeAdapter = (CurriculumTypeAdapter) adapter;
                        // The type id is kept for changeMember, and its label is shown.
                        courseTypeId = curriculumTypeAdapter.getData().get(position).getId();
                        mIrlCurriculumType.setRightText(curriculumTypeAdapter.getData().get(position).getContent());
                    }
                });
                break;
            case R.id.irl_date:
                // dateSetting is assigned right after showDate, before any selection can fire the
                // callback that reads it.
                ThreeLevelLinkageUtils.showDate();
                dateSetting = mIrlDate;
                break;
            case R.id.irl_start_time:
                // Start and end each have their own picker listener; timeSetting is set here too.
                mStartPickerDataBean.getOptionsPickerView().show();
                timeSetting = mIrlStartTime;
                break;
            case R.id.irl_end_time:
                mEndPickerDataBean.getOptionsPickerView().show();
                timeSetting = mIrlEndTime;
                break;
            case R.id.irl_birthday:
                ThreeLevelLinkageUtils.showDate();
                dateSetting = mIrlBirthday;
                break;
            case R.id.irl_pay_day:
                payDayTimePicker.show();
                break;
            case R.id.rl_show_more_info:
                // The tag follows the last action, not what is on screen. Because the section
                // starts hidden with the tag "show", the first tap keeps it hidden and sets the
                // tag to "hide", and the second tap reveals it.
                if (mRlShowMoreInfo.getTag().equals("show")) {
                    mLlMoreInfo.setVisibility(View.GONE);
                    mRlShowMoreInfo.setTag("hide");
                    mIvShowHide.setImageResource(R.mipmap.ic_hide);
                } else {
                    mLlMoreInfo.setVisibility(View.VISIBLE);
                    mRlShowMoreInfo.setTag("show");
                    mIvShowHide.setImageResource(R.mipmap.ic_show_more);
                }
                break;
            case R.id.rl_willingness_level:
                DialogAssembly.willingnessLevelDialog(this, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WillingnessLevelAdapter willingnessLevelAdapter = (WillingnessLevelAdapter) adapter;
                        mTvDesire.setText(willingnessLevelAdapter.getData().get(position).getContent());
                        // The willingness id comes as a string and is parsed, so
                        // setWillingnessLevel and changeMember see the new level.
                        mLevel = Integer.parseInt(willingnessLevelAdapter.getData().get(position).getId());
                        setWillingnessLevel(willingnessLevelAdapter.getData().get(position).getLevel());
                    }
                });
                break;
            case R.id.tv_save:
                // Saving stops silently once complete_at holds anything other than the all-zero
                // timestamp, meaning the course is finished.
                if (!mCurriculumModel.getComplete_at().equals("0000-00-00 00:00:00"))
                    return;
                // The checks run in order (date, start, end), and only the first missing one is
                // reported.
                if (TextUtils.isEmpty(mDate)) {
                    MyToast.show("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    MyToast.show("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    MyToast.show("请选择结束时间");
                    return;
                }
                putMultipleCurriculum();
                break;
            case R.id.tv_add_arrange:
                if (TextUtils.isEmpty(mDate)) {
                    MyToast.show("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    MyToast.show("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    MyToast.show("请选择结束时间");
                    return;
                }
                // Records the analytics event before the request is sent, whatever its outcome.
                MobclickAgent.onEvent(this, "add_latent_course_button_click");
                createCurriculum();
                break;
            case R.id.tv_delete:
                // Deletion needs confirmation; cancelling does nothing.
                CenterDialog centerDialog = new CenterDialog(SalesSupportActivity.this);
                centerDialog.setTitle("确定删除课程")
                        .setOnCancelListener(new CenterDialog.OnDialogCancelClickListener() {
                            @Override
                            public void onItemClick(View view) {

                            }
                        })
                        .setOnConfirmListener(new CenterDialog.OnDialogConfirmClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                deleteCourse();
                            }
                        })
                        .builder();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; onResume and onPause must be paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Deletes courseId. On success it posts a CalendarEvent and finishes; onDestroy then still
     * sends the member fields if they had loaded.
     */
    public void deleteCourse() {
        ApiManager.getInstance().getApiService().deleteCourse(courseId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult t) {
                        if (t.status!=200) {
                            MyToast.show("删除失败");
                        } else {
                            MyToast.show("删除成功");
                            EventBus.getDefault().post(new CalendarEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * If the permissions are missing it asks for them, and EasyPermissions calls this method again
     * after they are granted because of the annotation. The picker may add only the grid's
     * remaining space: with a maximum of 9 and 4 photos, it allows 5.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            // 拍照时将拍到的图片存到 takePhotoDir 这个目录
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount() - mSnplMomentAddPhotos.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }


    /**
     * Left empty because the annotation on choicePhotoWrapper already reopens the picker after a
     * grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the result to EasyPermissions, which dispatches it to the callbacks above and to the
     * annotated method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 使用 easyPermissions 框架收拢权限相关代码
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the comment view first, whatever its request code.
        mCommentView.onActivityResult(requestCode, resultCode, data);
        // Head-photo results belong to the notice dialog's view and end here without touching the
        // grid.
        if (requestCode == HeadImageView.REQUEST_CODE_CHOOSE_PHOTO || requestCode == HeadImageView.REQUEST_CODE_TAKE_PHOTO) {
            if (mHeadImageView != null)
                mHeadImageView.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A picker result adds photos to the grid. A preview result replaces the whole grid and is
        // handled for any result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mSnplMomentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mSnplMomentAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
        // The count label and the upload queue are refreshed after any result that reaches this
        // point; for example, 3 photos show "3/9".
        mIrlImageCount.setRightText(mSnplMomentAddPhotos.getItemCount() + "/9");
        mNinePhotos = mSnplMomentAddPhotos.getData();
        testingNotUpdate();
    }

    /**
     * The upload file name is the text after the last "/", so "/x/y/a.jpg" becomes "a.jpg". The
     * file is sent as a multipart "file" part of type image/jpeg under "feedback". isUploading is
     * raised before the request, so testingNotUpdate starts nothing else until this one ends.
     */
    public void postImage(final String imagePath) {
        int start = imagePath.lastIndexOf("/");
        String imagePathName = imagePath.substring(start + 1, imagePath.length());
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imagePathName, requestFile);
        isUploading = true;
        ApiManager.getInstance().getApiService().postImage("feedback", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ImageUploadModel>>() {
                    @Override
                    public void onResult(BaseResult<ImageUploadModel> t) {
                        // Tagging the model with the local path is how testingNotUpdate and
                        // getImageUrl match the upload to its grid photo.
                        t.data.setImagePath(imagePath);
                        mUploadModels.add(t.data);
                        isUploading = false;
                        // Starts the next photo that has not been uploaded yet, which chains the
                        // uploads one after another.
                        testingNotUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the flag is cleared. The photo is retried the next time
                        // testingNotUpdate runs, which is after another activity result.
                        isUploading = false;
                    }
                });

    }

    /**
     * Starts an upload for only the first grid path that has no matching upload model, then
     * returns. Each successful upload calls this method again, so photos upload one at a time
     * until every path in mNinePhotos has a model. While an upload is running it does nothing.
     */
    private void testingNotUpdate() {
        if (isUploading)
            return;
        // isNot stays true only when no upload model carries the current grid path.
        boolean isNot;
        for (int i = 0; i < mNinePhotos.size(); i++) {
            isNot = true;
            for (int j = 0; j < mUploadModels.size(); j++) {
                if (mNinePhotos.get(i).equals(mUploadModels.get(j).getImagePath())) {
                    isNot = false;
                    break;
                }
            }
            if (isNot) {
                String imagePath = mNinePhotos.get(i);
                postImage(imagePath);
                return;
            }
        }
    }

    /**
     * Builds the URL list from the current grid. Each match is put in front of the string with a
     * trailing comma, so uploads uA and uB for grid photos A and B give "uB,uA,". Grid photos with
     * no upload contribute nothing, and an empty grid gives "".
     */
    private String getImageUrl() {
        // Re-read from the grid so deletions and reorders count.
        mNinePhotos = mSnplMomentAddPhotos.getData();
        String allImage = "";
        for (int i = 0; i < mNinePhotos.size(); i++) {
            for (int j = 0; j < mUploadModels.size(); j++) {
                if (mNinePhotos.get(i).equals(mUploadModels.get(j).getImagePath())) {
                    allImage = mUploadModels.get(j).getUrl() + "," + allImage;
                }
            }
        }
        return allImage;
    }

    /**
     * Left empty; reordering is picked up when getImageUrl re-reads the grid.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The add tile goes through the permission check before the picker opens.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing a tile does not remove its upload model.
        mNinePhotos = mSnplMomentAddPhotos.getData();
        mSnplMomentAddPhotos.removeItem(position);
        mIrlImageCount.setRightText(mSnplMomentAddPhotos.getItemCount() + "/9");
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Every grid photo starts out selected in the preview, and the preview's result replaces
        // the grid in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mSnplMomentAddPhotos.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    /**
     * Loads share info for the course. Glide then downloads its image, and the image is attached
     * as a bitmap only once it arrives, so a share made before then has no bitmap set here.
     */
    public void getShareData() {
        ApiManager.getInstance().getApiService().shareCourse(mCurriculumModel.getId() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> t) {
                        if (t.data != null) {
                            mShareModel = t.data;
                            Glide.with(SalesSupportActivity.this)
                                    .load(mShareModel.getImgUrl())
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
    protected void onDestroy() {
        super.onDestroy();
        // Member edits are pushed to the server every time this screen is destroyed, whether it is
        // left by saving, adding, deleting or going back, once the member's details have loaded.
        if (isLoaded)
            changeMember();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        // Layout handed to the base activity. Every @BindView id above has to exist in it for the
        // binding to succeed.
        return R.layout.activity_sales_support;
    }
}
