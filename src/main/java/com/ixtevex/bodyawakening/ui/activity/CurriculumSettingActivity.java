/*
 * Drives one screen for creating a course entry, or for editing, accepting, refusing, completing
 * or deleting an existing one. init reads the course, member and mode from the Intent and the
 * cached date and start time, then picks a mode branch that sets the title, the member row and the
 * server type value. An existing course then overrides row visibility and fills the fields. User
 * choices land in shared fields (mDate, the time rows, mIntegerList, mProgramsModelArrayList,
 * optionsBeanListJson, courseTypeId), and every create or update call reads them. Successful
 * server calls post CalendarEvent, mostly with SelectMemberEvent, on EventBus and finish the
 * screen.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CurriculumTypeAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.db.SelectMemberEvent;
import com.ixtevex.bodyawakening.event.CalendarEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.NewMemberModel;
import com.ixtevex.bodyawakening.model.ProgramsModel;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.room.MemberDataOperation;
import com.ixtevex.bodyawakening.ui.activity.memberlist.MemberDetailsActivity;
import com.ixtevex.bodyawakening.ui.dialog.CenterDialog;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.AppSPDataUtils;
import com.ixtevex.bodyawakening.utils.CacheActivity;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.ShareUtil;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The screen is set up from the Intent extras CurriculumModel, MemberModel, NewMember and
 * ActivityName, all read in init, and from the Date and startTime values cached in ACache.
 */
public class CurriculumSettingActivity extends BaseTopActivity {

    @BindView(R.id.irl_exercise_content)
    ItemRelativeLayout mIrlExerciseContent;
    @BindView(R.id.tv_muscle_increasing_part)
    ItemRelativeLayout mTvMuscleIncreasingPart;
    @BindView(R.id.irl_potential_member)
    ItemRelativeLayout mIrlPotentialMember;
    @BindView(R.id.irl_weekly_repetition)
    ItemRelativeLayout mIrlWeeklyRepetition;
    @BindView(R.id.irl_date)
    ItemRelativeLayout mIrlDate;
    @BindView(R.id.irl_start_time)
    ItemRelativeLayout mIrlStartTime;
    @BindView(R.id.irl_end_time)
    ItemRelativeLayout mIrlEndTime;

    /**
     * The start and end time option pickers. Picking a start always moves the end picker's
     * selection along, so both must exist before the user can open either one.
     */
    ThreeLevelLinkageUtils.CustomOptionPickerDataBean mStartPickerDataBean;
    ThreeLevelLinkageUtils.CustomOptionPickerDataBean mEndPickerDataBean;
    @BindView(R.id.switch_time)
    Switch mSwitchTime;
    @BindView(R.id.irl_notice)
    ItemRelativeLayout mIrlNotice;
    /**
     * Weekdays of a repeating course. When it is non-empty the course counts as part of a series,
     * and both save and delete then ask whether to act on this course only or on the rest of the
     * series. It is sent with every create and update call.
     */
    ArrayList<Integer> mIntegerList = new ArrayList<>();
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_add_arrange)
    TextView mTvAddArrange;
    @BindView(R.id.rl_curriculum_operation)
    LinearLayout mLlCurriculumOperation;
    @BindView(R.id.tv_accept)
    TextView mTvAccept;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.ll_apply)
    LinearLayout mLlApply;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.irl_curriculum_type)
    ItemRelativeLayout mIrlCurriculumType;
    @BindView(R.id.comment_view)
    CommentView mCommentView;
    /**
     * Selected program ids. They are passed to ExerciseContentActivity for preselection and sent
     * as the programs parameter on create and update.
     */
    ArrayList<Integer> mProgramsModelArrayList = new ArrayList<>();
    /**
     * Option ids chosen by the latest call to setMyocutaneousRegionText. They are passed to
     * ExerciseContentActivity as MyocutaneousRegionList.
     */
    ArrayList<Integer> mOptionsBeanList = new ArrayList<>();
    /**
     * Maps a program id string to its chosen option ids. Entries are added or replaced and never
     * removed here, so options for several programs can build up; for example {"3":[7,9]}.
     */
    Map<String, ArrayList<Integer>> optionsBeanListMap = new HashMap<>();
    /**
     * JSON form of optionsBeanListMap, rebuilt after each change and sent as the options
     * parameter. It stays empty until options are first set.
     */
    String optionsBeanListJson = "";
    /**
     * The course being edited, or null when a new course is being created; much of the code treats
     * null as the create case.
     */
    CurriculumDetailsModel mCurriculumModel;
    @BindView(R.id.tv_complete_courses)
    TextView mTvCompleteCourses;
    @BindView(R.id.tv_delete_courses)
    TextView mTvDeleteCourses;
    /**
     * Chosen date in the format DateUtil.getWeek and isGreaterThanToday receive. Save, add and
     * accept refuse to proceed while it is empty.
     */
    String mDate;
    String startTime = "";
    /**
     * End time, derived from the start time plus 1 in DateUtil's numeric form unless the user
     * picks an end time directly.
     */
    String endTime = "";
    /**
     * Id of the course the update, delete, complete and share calls use. It is empty for a new
     * course until createCurriculum copies it from the server result.
     */
    String courseId = "";
    /**
     * Course type id sent on create and update. It comes from the existing course or from the
     * course type dialog.
     */
    String courseTypeId = "";
    private IWXAPI api;
    MemberModel.DataBean mMemberModel;
    @BindView(R.id.irl_remark_show_hide)
    ItemRelativeLayout mIrlRemarkShowHide;
    @BindView(R.id.v_bottom)
    View mViewBottom;
    /**
     * Screen mode from the ActivityName extra, 1 when absent. 1 is self training and 2 is a
     * private entry; 3 and 6 take the member from the MemberModel extra; 4 and 5 take the trainer
     * from the course, and 5 adds accept and refuse buttons.
     */
    int activityType;
    List<ProgramsModel> mProgramsModels = new ArrayList<>();
    List<ProgramsModel.OptionsBean> mOptionsBeans = new ArrayList<>();
    NewMemberModel mNewMemberModel;
    /**
     * 需要通知的会员id
     */
    String id;
    /**
     * Scene value passed to ShareUtil.share when the notice row is tapped.
     */
    private int mTargetScene = 0;
    /**
     * Share data from getShareData. It stays null until that request returns, and it is only
     * requested in modes 4 and 5.
     */
    ShareModel mShareModel;
    /**
     * Head image view handed over by the send-notice dialog. onActivityResult forwards photo
     * results to it.
     */
    HeadImageView mHeadImageView;
    /**
     * Entry kind sent to the server as a string.
     */
    int type = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before the mode branches below touch them.
        ButterKnife.bind(this);
        // Registration lets event() receive ProgramsModel posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        // Reads the course, the member and the mode; the course and member extras may be absent.
        mCurriculumModel = (CurriculumDetailsModel) getIntent().getSerializableExtra("CurriculumModel");
        mMemberModel = getIntent().getParcelableExtra("MemberModel");
        mNewMemberModel = (NewMemberModel) getIntent().getSerializableExtra("NewMember");
        activityType = getIntent().getIntExtra("ActivityName", 1);
        String title = "新增课程";
        // The cached date and start time act as defaults for a new course; an existing course
        // replaces the date and, when it has one, the start time.
        mDate = ACache.getInstance().getAsString("Date");
        startTime = ACache.getInstance().getAsString("startTime");
        if (mCurriculumModel != null) {
            mDate = mCurriculumModel.getDate();
            if (!TextUtils.isEmpty(mCurriculumModel.getStart_time())) {
                // A start time longer than 5 characters, such as "09:30:00", is cut to
                // hour:minute, giving "09:30"; a value of 5 characters or fewer is used as is.
                if (mCurriculumModel.getStart_time().length() > 5) {
                    startTime = DateUtil.dateFormatTransformation(mCurriculumModel.getStart_time(), DateUtil.HOUR_MINUTE_SECOND, DateUtil.HOUR_MINUTE);
                } else {
                    startTime = mCurriculumModel.getStart_time();
                }
            }
        }
        // Null is turned into an empty string so that the isEmpty checks and picker preselection
        // below see an empty start time.
        if (startTime == null) {
            startTime = "";
        }
        if (!TextUtils.isEmpty(mDate)) {
            // The label shows the date, then 周 followed by weekday text DateUtil derives from the
            // date.
            mIrlDate.setLeftText(mDate + " 周" + DateUtil.getWeek(DateUtil.getWeek(mDate)));
        }
        if (!TextUtils.isEmpty(startTime)) {
            // With a start time, both time rows are filled and the end defaults to the start's
            // numeric value plus 1, converted back to text.
            endTime = DateUtil.numericalConversionToTime(DateUtil.timeConvertsToNumber(startTime) + 1);
            mIrlStartTime.setRightText(startTime);
            mIrlEndTime.setRightText(endTime);
        }
        // This test runs first, so an existing course without a trainer shows as self training
        // unless its type is 2, which the next test opens as 私事. Both keep modes 4 and 5 from
        // calling getTrainer().getName() on a null
        // trainer. type is sent to the server: 1 self training, 2 private, 0 for every other mode.
        if (activityType == 1 || (mCurriculumModel != null && mCurriculumModel.getTrainer() == null && mCurriculumModel.getType() != 2)) {
            title = "自己训练";
            mIrlPotentialMember.setRightText("");
            mIrlPotentialMember.setLeftText("自己训练");
            mIrlNotice.setVisibility(View.GONE);
            type = 1;
        } else if (activityType == 2 || (mCurriculumModel != null && mCurriculumModel.getType() == 2)) {
            title = "私事";
            mIrlPotentialMember.setRightText("");
            mIrlPotentialMember.setLeftText("私事");
            mIrlNotice.setVisibility(View.GONE);
            type = 2;
        } else if (activityType == 3) {
            // Modes 3 and 6 read the name and id from the MemberModel extra, so that extra must be
            // present; the id later opens member details and is sent as the course's member.
            mIrlPotentialMember.setLeftText("会员：" + mMemberModel.getName());
            id = mMemberModel.getId() + "";
            mIrlPotentialMember.setLeftText(mMemberModel.getName());
            mIrlNotice.setVisibility(View.GONE);
        } else if (activityType == 6) {
            mIrlPotentialMember.setLeftText("会员：" + mMemberModel.getName());
            id = mMemberModel.getId() + "";
            mIrlNotice.setVisibility(View.GONE);
            mIrlPotentialMember.setLeftText(mMemberModel.getName());
        } else if (activityType == 4 || activityType == 5) {
            if (activityType == 5) {
                title = mCurriculumModel.getTrainer().getName() + "申请的课程";
            } else {
                title = mCurriculumModel.getTrainer().getName() + "的课程";
            }
            // Modes 4 and 5 hide the add button and show the course operations and the comment
            // view in its place.
            mTvAddArrange.setVisibility(View.GONE);
            mLlCurriculumOperation.setVisibility(View.VISIBLE);
            mCommentView.setVisibility(View.VISIBLE);
            mViewBottom.setVisibility(View.GONE);
            if (mCurriculumModel != null) {
                mIrlPotentialMember.setLeftText("会员：" + mCurriculumModel.getTrainer().getName());
                id = mCurriculumModel.getTrainer().getId() + "";
                // The comment view needs member data. Without a MemberModel extra,
                // getMemberDetails fetches it by the trainer id and initialises the view when the
                // reply arrives.
                if (mMemberModel != null) {
                    mCommentView.init(this, mCurriculumModel, mMemberModel);
                } else {
                    id = mCurriculumModel.getTrainer().getId() + "";
                    getMemberDetails();
                }
            }
            getShareData();
        } else {
            title = "";
        }
        // An existing course overrides what the mode branches set. In particular, the notice row
        // becomes visible again whenever notified_at is empty, but only where the mode 4 and 5
        // branch ran getShareData, whose data the row sends; self training and 私事 keep it hidden.
        if (mCurriculumModel != null) {
            MobclickAgent.onEvent(this, "newaddclick2");
            courseId = mCurriculumModel.getId() + "";
            mEtRemark.setText(mCurriculumModel.getComment());
            if (mCurriculumModel.getWeekdays() != null) {
                // The course's weekday list replaces the default empty list, and the same list is
                // then passed to WeeklyRepetitionActivity.
                mIntegerList = mCurriculumModel.getWeekdays();
                setWeekdaysText(mIntegerList);
            }
            if (TextUtils.isEmpty(mCurriculumModel.getNotified_at()) && type == 0 && (activityType == 4 || activityType == 5)) {
                mIrlNotice.setVisibility(View.VISIBLE);
            } else {
                mIrlNotice.setVisibility(View.GONE);
            }
            // Mode 5 swaps the operation row for the accept and refuse row; every other mode with
            // a course shows the operation row.
            if (activityType == 5) {
                mTvAddArrange.setVisibility(View.GONE);
                mLlCurriculumOperation.setVisibility(View.GONE);
                mLlApply.setVisibility(View.VISIBLE);
            } else {
                mTvAddArrange.setVisibility(View.GONE);
                mLlApply.setVisibility(View.GONE);
                mLlCurriculumOperation.setVisibility(View.VISIBLE);
            }
            // Any completion timestamp other than the zero value marks the course as completed.
            // Save and complete are then grayed out, and their click handlers return early on the
            // same test. getComplete_at must not return null here.
            if (!mCurriculumModel.getComplete_at().equals("0000-00-00 00:00:00")) {
                mTvSave.setBackgroundColor(getResources().getColor(R.color.gray));
                mTvCompleteCourses.setBackgroundColor(getResources().getColor(R.color.gray));
            }
            if (mCurriculumModel.getTrainer() != null) {
                mIrlPotentialMember.setLeftText("会员：" + mCurriculumModel.getTrainer().getName());
            }
            // Keeping the existing course type means a save resends it unchanged unless the user
            // picks another.
            courseTypeId = mCurriculumModel.getCourse_type();
            mIrlCurriculumType.setRightText(AppSPDataUtils.getCourseName(mCurriculumModel.getCourse_type()));
        } else {
            // A new course shows only the add button.
            mLlCurriculumOperation.setVisibility(View.GONE);
            mLlApply.setVisibility(View.GONE);
            mTvAddArrange.setVisibility(View.VISIBLE);
        }
        setTitle(title);
        // The remark switch starts checked, which sends 0 as the remark flag; unchecked sends 1.
        mIrlRemarkShowHide.getSwitchRight().setChecked(true);
        //初始化日期选择
        ThreeLevelLinkageUtils.initDatePicker(new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date updates mDate and the date label the same way the initial label
                // was built.
                mDate = ThreeLevelLinkageUtils.getDate(date);
                mIrlDate.setLeftText(ThreeLevelLinkageUtils.getDate(date) + " 周" + DateUtil.getWeek(DateUtil.getWeek(ThreeLevelLinkageUtils.getDate(date))));
            }
        }), DateUtil.stringConvertsToDate(startTime));
        mStartPickerDataBean = ThreeLevelLinkageUtils.initCustomOptionPicker(this, new ThreeLevelLinkageUtils.CustomOptionPickerListener() {
            @Override
            public void onSelectResult(String com_id, int indexPath) {
                // Picking a start time always resets the end to start plus 1 and moves the end
                // picker to match, which discards an end time chosen earlier.
                startTime = com_id;
                float evaluation = DateUtil.timeConvertsToNumber(startTime);
                endTime = DateUtil.numericalConversionToTime(evaluation + 1);
                mEndPickerDataBean.setSelectionPosition(endTime);
                mIrlEndTime.setRightText(endTime);
                mIrlStartTime.setRightText(com_id);
            }
        });
        // Preselects the current start time, which may be empty for a new course with nothing
        // cached.
        mStartPickerDataBean.setSelectionPosition(startTime);

        mEndPickerDataBean = ThreeLevelLinkageUtils.initCustomOptionPicker(this, new ThreeLevelLinkageUtils.CustomOptionPickerListener() {
            @Override
            public void onSelectResult(String com_id, int indexPath) {
                // An end earlier than the start is rejected, and the picker jumps back to the
                // previous end; an end equal to the start is accepted.
                if (DateUtil.timeConvertsToNumber(com_id) < DateUtil.timeConvertsToNumber(startTime)) {
                    mEndPickerDataBean.setSelectionPosition(endTime);
                    MyToast.show("结束时间不能小于开始时间");
                    return;
                }
                endTime = com_id;
                mIrlEndTime.setRightText(com_id);
            }
        });
        mEndPickerDataBean.setSelectionPosition(endTime);
        mSwitchTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only hides the time rows. The create and update calls
                // still read the rows' texts, so the last shown times are sent.
                if (isChecked) {
                    MobclickAgent.onEvent(CurriculumSettingActivity.this, "addclick2");
                    mIrlStartTime.setVisibility(View.GONE);
                    mIrlEndTime.setVisibility(View.GONE);
                } else {
                    mIrlStartTime.setVisibility(View.VISIBLE);
                    mIrlEndTime.setVisibility(View.VISIBLE);
                }
            }
        });
        // Program names are resolved from mProgramsModels. Until this request returns,
        // setExerciseContentText finds no matches and shows an empty name.
        getPrograms();
    }

    /**
     * onResume 的时候调用 {@link MobclickAgent#onResume(Context)}
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * onPause 的时候调用 {@link MobclickAgent#onPause(Context)}
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.irl_date, R.id.irl_start_time, R.id.irl_end_time, R.id.irl_exercise_content, R.id.irl_weekly_repetition,
            R.id.tv_save, R.id.tv_add_arrange, R.id.tv_accept, R.id.tv_refuse, R.id.irl_potential_member, R.id.irl_curriculum_type,
            R.id.tv_delete_courses, R.id.irl_notice, R.id.tv_complete_courses})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.irl_date:
                ThreeLevelLinkageUtils.showDate();
                break;
            case R.id.irl_start_time:
                mStartPickerDataBean.getOptionsPickerView().show();
                break;
            case R.id.irl_end_time:
                mEndPickerDataBean.getOptionsPickerView().show();
                break;
            case R.id.irl_exercise_content:
                MobclickAgent.onEvent(CurriculumSettingActivity.this, "addclick4");
                // Request code 2. The current program and option selections go along for
                // preselection, and the reply is handled in onActivityResult.
                Intent intent = new Intent(this, ExerciseContentActivity.class);
                intent.putIntegerArrayListExtra("ProgramsList", mProgramsModelArrayList);
                intent.putIntegerArrayListExtra("MyocutaneousRegionList", mOptionsBeanList);
                startActivityForResult(intent, 2);
                break;
            case R.id.irl_weekly_repetition:
                MobclickAgent.onEvent(CurriculumSettingActivity.this, "addclick3");
                // Request code 1. The current weekdays and the chosen date go along, and the reply
                // is handled in onActivityResult.
                Intent i = new Intent(this, WeeklyRepetitionActivity.class);
                i.putIntegerArrayListExtra("IntegerList", mIntegerList);
                i.putExtra("Date", mDate);
                i.putExtra("ActivityType", 0);
                startActivityForResult(i, 1);
                break;
            case R.id.tv_save:
                // A completed course cannot be saved. This line needs mCurriculumModel to be set.
                if (!mCurriculumModel.getComplete_at().equals("0000-00-00 00:00:00")) {
                    return;
                }
                if (TextUtils.isEmpty(mDate)) {
                    MyToast.show("请选择日期");
                    return;
                }
                // For a series, choice 0 updates only this course through putCurriculum and any
                // other choice updates the rest through putMultipleCurriculum; a single course
                // always goes through putMultipleCurriculum.
                if (mIntegerList.size() > 0) {
                    DialogAssembly.bottomDialog(CurriculumSettingActivity.this, new String[]{"仅保存对本节课程的修改", "保存对本系列余下课程的修改"}, new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (position == 0) {
                                putCurriculum();
                            } else {
                                putMultipleCurriculum();
                            }
                        }
                    });
                } else {
                    putMultipleCurriculum();
                }
                break;
            case R.id.tv_add_arrange:
                if (TextUtils.isEmpty(mDate)) {
                    MyToast.show("请选择日期");
                    return;
                }
                createCurriculum();
                break;
            case R.id.tv_accept:
                if (TextUtils.isEmpty(mDate)) {
                    MyToast.show("请选择日期");
                    return;
                }
                // Accepting an application saves the current fields through putMultipleCurriculum,
                // whose result handler shows the accept messages in mode 5.
                putMultipleCurriculum();
                break;
            case R.id.tv_refuse:
                new CenterDialog(this).setTitle("确定拒绝课程").setOnCancelListener(new CenterDialog.OnDialogCancelClickListener() {
                    @Override
                    public void onItemClick(View view) {
                    }
                }).setOnConfirmListener(new CenterDialog.OnDialogConfirmClickListener() {
                    @Override
                    public void onItemClick(View view) {
                        // Refusing deletes the course; in mode 5 deleteCourse shows the refuse
                        // messages.
                        deleteCourse();
                    }
                }).builder();

                break;
            case R.id.irl_potential_member:
                // id is never set for self training or private entries, so tapping this row does
                // nothing in those modes.
                if (!TextUtils.isEmpty(id)) {
                    Intent intent1 = new Intent(CurriculumSettingActivity.this, MemberDetailsActivity.class);
                    intent1.putExtra("MemberId", id + "");
                    intent1.putExtra("ActivityType", 1);
                    startActivity(intent1);
                }
                break;
            case R.id.irl_curriculum_type:
                MobclickAgent.onEvent(CurriculumSettingActivity.this, "course_type_click");
                DialogAssembly.curriculumTypeDialog(CurriculumSettingActivity.this, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CurriculumTypeAdapter curriculumTypeAdapter = (CurriculumTypeAdapter) adapter;
                        // The chosen type's id becomes courseTypeId, which the next create or
                        // update sends.
                        courseTypeId = curriculumTypeAdapter.getData().get(position).getId() + "";
                        mIrlCurriculumType.setRightText(curriculumTypeAdapter.getData().get(position).getContent());
                    }
                });
                break;
            case R.id.tv_delete_courses:
                // A series offers deleting only this course or the rest of the series; a single
                // course is deleted after a confirmation dialog.
                if (mIntegerList.size() > 0) {
                    DialogAssembly.bottomDialog(CurriculumSettingActivity.this, "", new String[]{"仅删除本节课程", "删除同系列余下的课程"}, getResources().getColor(R.color.red), new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (position == 0) {
                                deleteThisSectionCourse();
                            } else {
                                deleteMultipleCourse();
                            }
                        }
                    });
                } else {
                    new CenterDialog(this).setTitle("确定删除课程").setOnCancelListener(new CenterDialog.OnDialogCancelClickListener() {
                        @Override
                        public void onItemClick(View view) {
                        }
                    }).setOnConfirmListener(new CenterDialog.OnDialogConfirmClickListener() {
                        @Override
                        public void onItemClick(View view) {
                            deleteCourse();
                        }
                    }).builder();
                }
                break;
            case R.id.tv_complete_courses:
                if (!mCurriculumModel.getComplete_at().equals("0000-00-00 00:00:00")) {
                    return;
                }
                // A course dated after today cannot be completed; the dialog only informs the user
                // and has no action.
                if (DateUtil.isGreaterThanToday(mDate, DateUtil.YEAR_MONTH_DAY)) {
                    new CenterDialog(this).setTitle("不可设置未来可成为完成课程").setOnDialogItemOneListener("确定", new CenterDialog.OnDialogItemOneClickListener() {
                        @Override
                        public void onItemClick(View view) {
                        }
                    }).builder();
                } else {
                    new CenterDialog(this).setTitle("确定课程已经完成").setOnCancelListener(new CenterDialog.OnDialogCancelClickListener() {
                        @Override
                        public void onItemClick(View view) {
                        }
                    }).setOnConfirmListener(new CenterDialog.OnDialogConfirmClickListener() {
                        @Override
                        public void onItemClick(View view) {
                            completeCourse();
                        }
                    }).builder();
                }
                break;
            case R.id.irl_notice:
                // Shares mShareModel, which is null until getShareData has returned.
                ShareUtil.share(api, mShareModel, mTargetScene);
                break;
            default:
                break;
        }
    }

    /**
     * 新增课程
     */
    public void createCurriculum() {
        Map<Integer, Integer> options = new HashMap<>();
        options.put(1, 1);
        Map<Object, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("program_options[]", options);
        // Every create and update call sends the same field set: type, date, the texts of both
        // time rows, weekdays, member id, program ids, option JSON, remark, remark flag and course
        // type. Empty strings fill the remaining parameters.
        ApiManager.getInstance().getApiService().createCurriculum(type + "", mDate, mIrlStartTime.getRightText(),
                mIrlEndTime.getRightText(), mIntegerList, id, mProgramsModelArrayList,
                optionsBeanListJson, "", mEtRemark.getText().toString(), mIrlRemarkShowHide.getSwitchRight().isChecked() ? 0 : 1, courseTypeId, "", "", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CurriculumModel>() {
                    @Override
                    public void onResult(CurriculumModel result) {
                        // Status 200 is success; any other status only shows a failure toast and
                        // the screen stays open.
                        if (result.status != 200) {
                            MyToast.show("添加课程失败");
                        } else {
                            MyToast.show("添加课程成功");
                            // The member is stored locally. A member with WeChat bound skips the
                            // notice dialog and the screen closes at once.
                            if (mMemberModel != null) {
                                MemberDataOperation.insert(CurriculumSettingActivity.this, mMemberModel);
                                if (mMemberModel.isWechat_bound()) {
                                    EventBus.getDefault().post(new CalendarEvent());
                                    finish();
                                    CacheActivity.finishActivity();
                                    return;
                                }
                            }
                            MobclickAgent.onEvent(CurriculumSettingActivity.this, "addclick5");

                            // The new course id is taken from the first item of the result data,
                            // which must exist, and is then used by the notice dialog.
                            courseId = result.getData().get(0).getId() + "";
                            // The notice dialog gets the course and member ids. Its head image
                            // view is kept for photo results, and closing the dialog refreshes the
                            // calendar and finishes the screen.
                            DialogAssembly.sendNoticeDialog(CurriculumSettingActivity.this, courseId, id, new DialogAssembly.OnSendNoticeDialogListener() {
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
     * 修改课程
     */
    public void putCurriculum() {
        // Updates only the course with courseId. Unlike the create path, closing the notice dialog
        // also posts SelectMemberEvent.
        ApiManager.getInstance().getApiService().putCurriculum(courseId, type + "", mDate, mIrlStartTime.getRightText(),
                mIrlEndTime.getRightText(), mIntegerList, id, mProgramsModelArrayList,
                optionsBeanListJson, "", mEtRemark.getText().toString(), mIrlRemarkShowHide.getSwitchRight().isChecked() ? 0 : 1, courseTypeId, "", "", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("修改课程失败");
                        } else {
                            if (mMemberModel != null) {
                                MemberDataOperation.insert(CurriculumSettingActivity.this, mMemberModel);
                                if (mMemberModel.isWechat_bound()) {
                                    EventBus.getDefault().post(new CalendarEvent());
                                    finish();
                                    CacheActivity.finishActivity();
                                    return;
                                }
                            }
                            MobclickAgent.onEvent(CurriculumSettingActivity.this, "lessondetailclick1");
                            MyToast.show("修改课程成功");
                            DialogAssembly.sendNoticeDialog(CurriculumSettingActivity.this, courseId, id, new DialogAssembly.OnSendNoticeDialogListener() {
                                @Override
                                public void setHeadImageView(HeadImageView headImageView) {
                                    mHeadImageView = headImageView;
                                }
                                @Override
                                public void dialogDismiss() {
                                    EventBus.getDefault().post(new SelectMemberEvent());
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
     * 修改多条课程
     */
    public void putMultipleCurriculum() {
        // Updates the course with courseId through the multiple-course endpoint. It is used for a
        // single course, for the rest of a series and for accepting an application.
        ApiManager.getInstance().getApiService().putMultipleCurriculum(courseId, type + "", mDate, mIrlStartTime.getRightText(),
                mIrlEndTime.getRightText(), mIntegerList, id, mProgramsModelArrayList,
                optionsBeanListJson, "", mEtRemark.getText().toString(), mIrlRemarkShowHide.getSwitchRight().isChecked() ? 0 : 1, courseTypeId, "", "", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            if (activityType == 5) {
                                MyToast.show("接受课程失败");
                            } else {
                                MyToast.show("修改课程失败");
                            }
                        } else {
                            // An accepted application closes at once without the notice dialog;
                            // every other successful update shows the dialog first.
                            if (activityType == 5) {
                                MyToast.show("接受课程成功");
                                MobclickAgent.onEvent(CurriculumSettingActivity.this, "acceptkcclick");
                                EventBus.getDefault().post(new SelectMemberEvent());
                                EventBus.getDefault().post(new CalendarEvent());
                                finish();
                                CacheActivity.finishActivity();

                            } else {
                                MobclickAgent.onEvent(CurriculumSettingActivity.this, "lessondetailclick3");
                                DialogAssembly.sendNoticeDialog(CurriculumSettingActivity.this, courseId, id, new DialogAssembly.OnSendNoticeDialogListener() {
                                    @Override
                                    public void setHeadImageView(HeadImageView headImageView) {
                                        mHeadImageView = headImageView;
                                    }
                                    @Override
                                    public void dialogDismiss() {
                                        EventBus.getDefault().post(new SelectMemberEvent());
                                        EventBus.getDefault().post(new CalendarEvent());
                                        finish();
                                        CacheActivity.finishActivity();
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * 删除课程
     */
    public void deleteCourse() {
        // Used for both delete and refuse. On success it refreshes members and the calendar, then
        // finishes without calling CacheActivity.finishActivity.
        ApiManager.getInstance().getApiService().deleteCourse(courseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            if (activityType == 5) {
                                MyToast.show("拒绝失败");
                            } else {
                                MyToast.show("删除失败");
                            }
                        } else {
                            if (activityType == 5) {
                                MyToast.show("拒绝成功");
                                MobclickAgent.onEvent(CurriculumSettingActivity.this, "rejectkcclick");
                            } else {
                                MyToast.show("删除成功");
                            }
                            EventBus.getDefault().post(new SelectMemberEvent());
                            EventBus.getDefault().post(new CalendarEvent());
                            finish();
                        }
                    }
                });
    }


    /**
     * 删除本节课程
     */
    public void deleteThisSectionCourse() {
        // Deletes only this course of a series; it is reached from the series choice dialog.
        ApiManager.getInstance().getApiService().deleteThisSectionCourse(courseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("删除失败");
                        } else {
                            MyToast.show("删除成功");
                            MobclickAgent.onEvent(CurriculumSettingActivity.this, "lessondetailclick2");
                            EventBus.getDefault().post(new SelectMemberEvent());
                            EventBus.getDefault().post(new CalendarEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * 删除同系列的课程
     */
    public void deleteMultipleCourse() {
        // Deletes the remaining courses of the series; it is reached from the series choice
        // dialog.
        ApiManager.getInstance().getApiService().deleteMultipleCourse(courseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("删除失败");
                        } else {
                            MyToast.show("删除成功");
                            MobclickAgent.onEvent(CurriculumSettingActivity.this, "lessondetailclick4");
                            EventBus.getDefault().post(new SelectMemberEvent());
                            EventBus.getDefault().post(new CalendarEvent());
                            finish();
                        }
                    }
                });
    }

    /**
     * 完成课程
     */
    public void completeCourse() {
        ApiManager.getInstance().getApiService().completeCourse(courseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        // On failure nothing is shown and the screen stays open.
                        if (result.status == 200) {
                            MobclickAgent.onEvent(CurriculumSettingActivity.this, "course_complete_click");
                            EventBus.getDefault().post(new SelectMemberEvent());
                            EventBus.getDefault().post(new CalendarEvent());
                            finish();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The head image request codes go to the send-notice dialog's head image view
        if (requestCode != HeadImageView.REQUEST_CODE_CHOOSE_PHOTO
                && requestCode != HeadImageView.REQUEST_CODE_TAKE_PHOTO) {
            // RESULT_OK results go to the comment view. Other results that carry data are read as
            // replies from the weekday screen or the exercise content screen.
            if (resultCode != Activity.RESULT_OK) {
                if (data != null) {
                    if (resultCode == 1) {
                        mIntegerList = data.getIntegerArrayListExtra("IntegerList");
                        setWeekdaysText(mIntegerList);
                    } else if (requestCode == 2) {
                        setExerciseContentText(data.getIntegerArrayListExtra("ProgramsList"));
                    }
                }
            } else {
                mCommentView.onActivityResult(requestCode, resultCode, data);
            }
        } else if (mHeadImageView != null) {
            mHeadImageView.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ProgramsModel programsModel) {
        // Uses every option of the posted program with no filter, because the null list skips
        // filtering in setMyocutaneousRegionText.
        setMyocutaneousRegionText(programsModel.getId() + "", null, programsModel.getOptions());
    }

    /**
     * 获取分享数据
     */
    public void getShareData() {
        // Needs mCurriculumModel. After the share data arrives, the image is loaded and turned
        // into a bitmap on mShareModel, so a share made before the image loads has no bitmap.
        ApiManager.getInstance().getApiService().shareCourse(mCurriculumModel.getId() + "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> result) {
                        if (result.data != null) {
                            mShareModel = result.data;
                            Glide.with(CurriculumSettingActivity.this).load(mShareModel.getImgUrl()).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    mShareModel.setBitmap(ShareUtil.drawableToBitmap(drawable));
                                }
                            });
                        }
                    }
                });

    }


    /**
     * 设置星期的显示文字
     *
     * @param integerList 循环课程日期
     */
    private void setWeekdaysText(List<Integer> integerList) {
        // A null or empty list leaves the row's previous text unchanged.
        if (integerList == null || integerList.size() == 0) {
            return;
        }
        String week = "";
        for (int i = 0; i < integerList.size(); i++) {
            // Each weekday value plus 1 is passed to DateUtil.getWeek, and the results are joined
            // with no separator; for example [0,2] gives 周 plus getWeek(1), then 周 plus
            // getWeek(3).
            week += "周" + DateUtil.getWeek((integerList.get(i) + 1));
        }
        mIrlWeeklyRepetition.setRightText(week);
    }

    /**
     * 设置肌肉部位显示文字
     *
     * @param optionId 训练内容id
     * @param list     先前数据
     */
    private void setMyocutaneousRegionText(String optionId, ArrayList<Integer> list, List<ProgramsModel.OptionsBean> optionsList) {
        List<ProgramsModel.OptionsBean> optionsBeanList = new ArrayList<>();
        ArrayList<Integer> selectedIds = new ArrayList<>();
        // With a previous selection, optionsList is narrowed to the options whose ids appear in
        // list, kept in optionsList order; for options 5, 6, 7 and list [7,5] the result is 5 then
        // 7. A duplicate id in list adds that option twice.
        if (list != null) {
            for (int i = 0; i < optionsList.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (optionsList.get(i).getId() == list.get(j)) {
                        optionsBeanList.add(optionsList.get(i));
                    }
                }
            }
            optionsList = optionsBeanList;
        }

        String name = "";
        for (int i = 0; i < optionsList.size(); i++) {
            name += optionsList.get(i).getName() + " ";
            selectedIds.add(optionsList.get(i).getId());
        }

        // No matching options hides the muscle row.
        if (optionsList.size() == 0) {
            mTvMuscleIncreasingPart.setVisibility(View.GONE);
        } else {
            mTvMuscleIncreasingPart.setVisibility(View.VISIBLE);
        }
        mOptionsBeanList = selectedIds;

        // Only this program's entry is replaced; entries for other programs stay in the map and go
        // into the JSON.
        optionsBeanListMap.put(optionId, selectedIds);

        Gson gson = new Gson();
        // The whole map is serialized again, so the JSON always matches the map as it now stands.
        optionsBeanListJson = gson.toJson(optionsBeanListMap);
        mTvMuscleIncreasingPart.setRightText(name);
    }

    /**
     * 设置锻炼内容显示文字
     *
     * @param list 先前已选的的id
     */
    private void setExerciseContentText(ArrayList<Integer> list) {
        // A null list, for example when the exercise screen returns no programs, keeps the
        // previous selection.
        if (list == null) {
            return;
        }
        List<ProgramsModel> programsModels = new ArrayList<>();
        // Names follow mProgramsModels order. An id with no match in mProgramsModels is still
        // stored but shows no name; for list [2,4] where only 4 is known as A, the row shows "A ".
        for (int i = 0; i < mProgramsModels.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (mProgramsModels.get(i).getId() == list.get(j)) {
                    programsModels.add(mProgramsModels.get(i));
                }
            }
        }

        String name = "";
        for (int i = 0; i < programsModels.size(); i++) {
            name += programsModels.get(i).getName() + " ";
        }
        // The returned list replaces the selection that later create and update calls send.
        mProgramsModelArrayList = list;
        mIrlExerciseContent.setRightText(name);
    }

    /**
     * 获取全部训练内容
     */
    public void getPrograms() {
        ApiManager.getInstance().getApiService().getPrograms().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<List<ProgramsModel>>>() {
                    // Hold the last program_options key and its selection while the reply is
                    // processed.
                    int id = 0;
                    ArrayList<Integer> selectList = new ArrayList<>();

                    @Override
                    public void onResult(BaseResult<List<ProgramsModel>> result) {
                        if (result.data != null) {
                            // Names can only be resolved after this assignment, which is why the
                            // existing course's programs are shown here and not in init.
                            mProgramsModels = result.data;
                            if (mCurriculumModel != null) {
                                if (mCurriculumModel.getPrograms() != null) {
                                    setExerciseContentText(mCurriculumModel.getPrograms());
                                }
                            }
                            // Every program_options entry goes into optionsBeanListMap; the entry
                            // read last sets id and selectList for the muscle row. If
                            // the map is empty, id stays 0 and mOptionsBeans keeps its earlier
                            // value, so an empty initial list hides the muscle row and records key
                            // "0".
                            if (mCurriculumModel != null && mCurriculumModel.getProgram_options() != null) {
                                Set<String> stringSet = mCurriculumModel.getProgram_options().keySet();
                                for (String str : stringSet) {
                                    selectList = mCurriculumModel.getProgram_options().get(str);
                                    optionsBeanListMap.put(str, selectList);
                                    // Each key must be a numeric string, since Integer.parseInt
                                    // throws on anything else.
                                    id = Integer.parseInt(str);
                                }
                                // Finds the options of the program whose id matches the last key;
                                // with no match, mOptionsBeans keeps its earlier value.
                                for (ProgramsModel programsModel : result.data) {
                                    if (id == programsModel.getId()) {
                                        mOptionsBeans = programsModel.getOptions();
                                    }
                                }
                                setMyocutaneousRegionText(id + "", selectList, mOptionsBeans);
                            }
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取成员信息
     */
    public void getMemberDetails() {
        ApiManager.getInstance().getApiService().getMemberDetails(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody body) {
                        try {
                            // The reply body is parsed as JSON and its data field is decoded into
                            // a member. Gson returns null for an empty data field, and any parse
                            // error is only printed, so the comment view then stays uninitialised.
                            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
                            String data = jsonObject.optString("data");
                            MemberModel.DataBean model = new Gson().fromJson(data, MemberModel.DataBean.class);
                            if (model != null) {
                                mCommentView.init(CurriculumSettingActivity.this, mCurriculumModel, model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        // Layout holding every view bound by the @BindView fields above.
        return R.layout.activity_curriculum_setting;
    }
}
