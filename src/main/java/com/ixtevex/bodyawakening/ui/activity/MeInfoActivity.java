/*
 * Shows a coach's profile and edits it, with the profile taken from the launching intent and the
 * account state from a cached RoleModel. init fills the rows and builds two time pickers that
 * check each new start or end time against the other's last accepted value, held in startTime and
 * endTime. Row clicks open other screens, dialogs or those pickers; most edits change only the
 * displayed rows. In onDestroy, changeCoach reads the rows back and sends them to the server, and
 * isLogout and mCoachInfoModel decide whether that call is made.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.BottomDialogAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.event.LogoutEvent;
import com.ixtevex.bodyawakening.event.MeInfoEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.UserManager;
import com.ixtevex.bodyawakening.ui.activity.login.ChangeMobileActivity;
import com.ixtevex.bodyawakening.ui.activity.login.LoginActivity;
import com.ixtevex.bodyawakening.ui.dialog.CenterDialog;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.StringUtils;
import com.ixtevex.bodyawakening.utils.ThreeLevelLinkageUtils;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:我
 */
public class MeInfoActivity extends BaseTopActivity {
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.tv_login_out)
    TextView mTvLoginOut;
    @BindView(R.id.irl_name)
    ItemRelativeLayout mIrlName;
    @BindView(R.id.irl_sex)
    ItemRelativeLayout mIrlSex;
    @BindView(R.id.irl_mobile)
    ItemRelativeLayout mIrlMobile;
    @BindView(R.id.irl_use_term)
    ItemRelativeLayout mIrlUseTerm;
    @BindView(R.id.ll_hint)
    RelativeLayout mLlHint;
    @BindView(R.id.irl_height)
    ItemRelativeLayout mIrlHeight;
    @BindView(R.id.irl_weight)
    ItemRelativeLayout mIrlWeight;
    @BindView(R.id.irl_album_count)
    ItemRelativeLayout mIrlAlbumCount;
    @BindView(R.id.headImageView)
    HeadImageView mHeadImageView;
    @BindView(R.id.irl_tip)
    ItemRelativeLayout mIrlTip;
    @BindView(R.id.irl_schedule)
    ItemRelativeLayout mIrlSchedule;
    @BindView(R.id.irl_start_time)
    ItemRelativeLayout mIrlStartTime;
    @BindView(R.id.irl_end_time)
    ItemRelativeLayout mIrlEndTime;
    @BindView(R.id.irl_address)
    ItemRelativeLayout mIrlAddress;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_green_bottom)
    TextView mTvGreenBottom;
    @BindView(R.id.irl_month_plan)
    ItemRelativeLayout mIrlMonthPlan;
    @BindView(R.id.tv_fabulous)
    TextView mTvFabulous;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.irl_problem)
    ItemRelativeLayout mIrlProblem;
    @BindView(R.id.irl_user_agreement)
    ItemRelativeLayout mIrlUserAgreement;
    Unbinder unbinder;
    /**
     * These hold the last accepted picker values, and both pickers' checks read them.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Null when the intent carries no "CoachInfoModel" extra; the month-plan click, init's row
     * filling and the save in onDestroy all check for that. After init, only the event method
     * replaces it.
     */
    CoachInfoModel mCoachInfoModel;
    /**
     * Both pickers are built in init and only shown by the start-time and end-time row clicks;
     * their callbacks hold the checks on the chosen times.
     */
    ThreeLevelLinkageUtils.CustomOptionPickerDataBean mStartPickerDataBean;
    ThreeLevelLinkageUtils.CustomOptionPickerDataBean mEndPickerDataBean;

    /**
     * Pairs with MobclickAgent.onPause below so Umeng analytics can track the page's time in the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_me;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("我");
        MobclickAgent.onEvent(MeInfoActivity.this, "into_edit_coach_click");
        mCoachInfoModel = (CoachInfoModel) getIntent().getSerializableExtra("CoachInfoModel");
        // A RoleModel must already be cached under the key "RoleModel", because it is used without
        // a null check. Its VIP flag picks the labels, background and text colour of the use-term
        // row and the hint texts below.
        RoleModel mRoleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
        if (mRoleModel.isVip()) {
            mIrlUseTerm.setLeftText("VIP会员");
            mIrlUseTerm.setRightText(mRoleModel.getUsed_at() + "到期");
            mIrlUseTerm.setBackgroundColor(Color.parseColor("#FFFFC0"));
            mIrlUseTerm.setRightTextColor(getResources().getColor(R.color.black));
        } else {
            mIrlUseTerm.setLeftText(mRoleModel.getConfigModel().getUnlimitedUserName());
            mIrlUseTerm.setRightText(mRoleModel.getConfigModel().getUnlimitedUserExplain());
            mIrlUseTerm.setBackgroundColor(Color.parseColor("#ffffff"));
            mIrlUseTerm.setRightTextColor(getResources().getColor(R.color.red));
        }
        // The toolbar's right button opens the head image dialog; whatever that dialog starts
        // comes back through onActivityResult, which passes it to the same view.
        setmToolBarRightText("修改头像", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadImageView.showDialog();
            }
        });

        // Free-admission accounts get no hint row, so they have no route to PayActivity through
        // ll_hint.
        if (mRoleModel.isFreeAdmission()) {
            mLlHint.setVisibility(View.GONE);
        } else {
            mLlHint.setVisibility(View.VISIBLE);
        }
        if (mRoleModel.isVip()) {
            mTvHint.setText(mRoleModel.getConfigModel().getVipUserButtonDescription() );
            mTvGreenBottom.setText(mRoleModel.getConfigModel().getVipUserDescription());
        } else {
            mTvHint.setText(mRoleModel.getConfigModel().getUnlimitedUserButtonDescription());
            mTvGreenBottom.setText(mRoleModel.getConfigModel().getUnlimitedUserDescription());
        }
        // Without a model, the rows keep their layout defaults and startTime and endTime stay
        // empty. The start picker then accepts any time, because its check is skipped for an empty
        // endTime.
        if (mCoachInfoModel != null) {
            mIrlName.setRightText(mCoachInfoModel.getName());
            // Only gender 1 shows as "男"; any other value shows "女". changeCoach maps the text
            // back the same way, sending 1 for "男" and 0 otherwise.
            mIrlSex.setRightText(mCoachInfoModel.getGender() == 1 ? "男" : "女");
            mIrlMobile.setRightText(mCoachInfoModel.getPhone());
            mIrlHeight.setRightText(mCoachInfoModel.getHeight() + "");
            mIrlWeight.setRightText(mCoachInfoModel.getWeight() + "");
            mIrlAlbumCount.setRightText(mCoachInfoModel.getAvatar_number() + "");
            mIrlTip.getSwitchRight().setChecked(mCoachInfoModel.getNotify_before_course() == 1);
            mIrlSchedule.getSwitchRight().setChecked(mCoachInfoModel.getCourse_time_publicly() == 1);
            // The server's hour-minute-second times are cut to hour-minute, so the picker values,
            // the displayed rows and the later comparisons all use one format.
            startTime = DateUtil.dateFormatTransformation(mCoachInfoModel.getCourse_start_time(), DateUtil.HOUR_MINUTE_SECOND, DateUtil.HOUR_MINUTE);
            endTime = DateUtil.dateFormatTransformation(mCoachInfoModel.getCourse_end_time(), DateUtil.HOUR_MINUTE_SECOND, DateUtil.HOUR_MINUTE);
            mIrlStartTime.setRightText(startTime);
            mIrlEndTime.setRightText(endTime);
            mTvFabulous.setText(mCoachInfoModel.getLike_number() + "");
            mIrlMonthPlan.setRightText("已安排" + mCoachInfoModel.getMonth_plan() + "节");
            mTvChange.setText(mCoachInfoModel.getChange_avatar_number() + "");
            mIrlAddress.setRightText(mCoachInfoModel.getAddress());
        }
        mStartPickerDataBean = ThreeLevelLinkageUtils.initCustomOptionPicker(this, new ThreeLevelLinkageUtils.CustomOptionPickerListener() {
            @Override
            public void onSelectResult(String dateStr, int datePosition) {
                // Comparison goes through timeConvertsToNumber on both strings, and an equal start
                // and end is allowed. For example, with endTime "18:00", picking "18:00" is
                // accepted and "19:00" is rejected.
                MobclickAgent.onEvent(MeInfoActivity.this, "myclick1");
                // the start time may not be later than the accepted end time
                if (!TextUtils.isEmpty(endTime) && DateUtil.timeConvertsToNumber(dateStr) > DateUtil.timeConvertsToNumber(endTime)) {
                    // This rolls the start wheel back to the last accepted start time.
                    mStartPickerDataBean.setSelectionPosition(startTime);
                    MyToast.show("开始时间不能大于结束时间");
                    return;
                }
                // startTime changes only after the check passes, so a rejected pick leaves the
                // last accepted value in place for both pickers.
                startTime = dateStr;
                // This rewrites the end row with the current accepted end time.
                mIrlEndTime.setRightText(endTime);
                mIrlStartTime.setRightText(dateStr);
            }
        });
        // Preselects the wheel at the loaded start time, so the picker opens on the current value
        // instead of its first item.
        mStartPickerDataBean.setSelectionPosition(startTime);
        mEndPickerDataBean = ThreeLevelLinkageUtils.initCustomOptionPicker(this, new ThreeLevelLinkageUtils.CustomOptionPickerListener() {
            @Override
            public void onSelectResult(String dateStr, int datePosition) {

                // the end time may not be earlier than the start time
                if (DateUtil.timeConvertsToNumber(dateStr) < DateUtil.timeConvertsToNumber(startTime)) {
                    mEndPickerDataBean.setSelectionPosition(endTime);
                    MyToast.show("结束时间不能小于开始时间");
                } else {
                    MobclickAgent.onEvent(MeInfoActivity.this, "myclick2");
                    endTime = dateStr;
                    mIrlEndTime.setRightText(dateStr);
                }


            }

        });
        // Preselects the end wheel at the loaded end time, just as the start picker is preselected
        // above.
        mEndPickerDataBean.setSelectionPosition(endTime);

    }


    @OnClick({R.id.irl_address, R.id.irl_problem, R.id.irl_start_time, R.id.irl_end_time, R.id.irl_sex, R.id.irl_month_plan, R.id.irl_album_count, R.id.irl_mobile, R.id.ll_hint, R.id.irl_user_agreement, R.id.tv_login_out, R.id.irl_user_privacy})
    public void onViewClicked(View view) {
        // The ids handled here must match the @OnClick list above; irl_user_privacy has no bound
        // field and is reached only through that annotation.
        switch (view.getId()) {
            case R.id.irl_user_agreement:
                Intent userIntent = new Intent(MeInfoActivity.this, WebLoadingActivity.class);
                userIntent.putExtra("WebViewUrl", "https://www.docs-site.example/third/protocol/agreement/app/sample");
                userIntent.putExtra("WebViewTitle", "用户协议");
                startActivity(userIntent);
                break;
            case R.id.irl_user_privacy:
                Intent privateIntent = new Intent(MeInfoActivity.this, WebLoadingActivity.class);
                privateIntent.putExtra("WebViewUrl", "https://www.docs-site.example/third/protocol/privacy/app/sample");
                privateIntent.putExtra("WebViewTitle", "隐私协议");
                startActivity(privateIntent);
                break;
            case R.id.tv_login_out:
                new CenterDialog(MeInfoActivity.this)
                        .setTitle("提示")
                        .setContent("确定退出吗？")
                        .setOnConfirmListener("确认", getResources().getColor(R.color.red), new CenterDialog.OnDialogConfirmClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                // The flag is set before anything else, so the onDestroy that
                                // follows leaving this screen skips changeCoach and sends no
                                // profile update for a user who has logged out. The LogoutEvent
                                // goes to any subscribers, the stored login user is cleared and
                                // the login screen is opened; this activity is not finished here.
                                isLogout = true;
                                EventBus.getDefault().post(new LogoutEvent());
                                UserManager.getInstance().setLoginUser(null);
                                startActivity(new Intent(MeInfoActivity.this, LoginActivity.class));

                            }
                        }).builder();
                break;
            case R.id.irl_mobile:
                startActivity(new Intent(this, ChangeMobileActivity.class));
                break;
            case R.id.ll_hint:
                startActivity(new Intent(this, PayActivity.class));
                break;
            case R.id.irl_album_count:
                MobclickAgent.onEvent(this, "my_album_click");
                startActivity(new Intent(this, HistoryHeadImageActivity.class));
                break;
            case R.id.irl_month_plan:
                // The month comes from mCoachInfoModel; without it the row opens nothing.
                if (mCoachInfoModel == null) break;
                Intent intent = new Intent(this, CourseDetailsMonthActivity.class);
                intent.putExtra("month", mCoachInfoModel.getMonth());
                startActivity(intent);
                break;
            case R.id.irl_sex:
                // Picking a sex only changes the row text; it reaches the server later, when
                // changeCoach reads that text in onDestroy.
                DialogAssembly.bottomDialog(MeInfoActivity.this, new String[]{"男", "女"}, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BottomDialogAdapter dialogAdapter = (BottomDialogAdapter) adapter;
                        mIrlSex.setRightText(dialogAdapter.getData().get(position));
                    }

                });

                break;
            case R.id.irl_start_time:
                mStartPickerDataBean.getOptionsPickerView().show();
                break;
            case R.id.irl_end_time:
                mEndPickerDataBean.getOptionsPickerView().show();
                break;
            case R.id.irl_address:

                // The model goes out under the key "CaseModel" and may be null. A CoachInfoModel
                // posted on the EventBus updates this screen's model and address through the event
                // method.
                Intent intentMap = new Intent(this, InformationEditingActivity.class);
                intentMap.putExtra("CaseModel", mCoachInfoModel);
                startActivity(intentMap);
                break;
            case R.id.irl_problem:
                startActivity(new Intent(this, QuestionsAndSuggestionsActivity.class));
                break;
        }
    }

    /**
     * Every value is read back from the displayed rows, not from mCoachInfoModel, so unsaved edits
     * made on this screen are what gets sent; only the id comes from the model, which must
     * therefore be non-null. Height is sent as an int and weight as a float, parsed by
     * StringUtils. The request runs on the io scheduler and the result is handled on the main
     * thread.
     */
    public void changeCoach() {

        ApiManager.getInstance().getApiService().changeCoach(
                mCoachInfoModel.getId() + "",
                mIrlName.getRightText(),
                mIrlSex.getRightText().equals("男") ? 1 : 0,
                StringUtils.StringToInt(mIrlHeight.getRightText()),
                StringUtils.StringToFloat(mIrlWeight.getRightText()),
                mIrlStartTime.getRightText(),
                mIrlEndTime.getRightText(),
                mIrlTip.getSwitchRight().isChecked() ? 1 : 0,
                mIrlSchedule.getSwitchRight().isChecked() ? 1 : 0,
                "",
                ""
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        // Only status 200 counts as success; then a MeInfoEvent is posted for its
                        // subscribers, a success toast is shown and finish() is called.
                        if (result.status != 200) {
                            MyToast.show("修改失败");
                        } else {
                            EventBus.getDefault().post(new MeInfoEvent());
                            MyToast.show("修改成功");
                            finish();

                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the head image view, which handles the ones that belong to its
        // image dialog.
        mHeadImageView.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs on the main thread because it touches views. It replaces the whole model but refreshes
     * only the address row, so the other rows keep their current text, and a later save sends this
     * model's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CoachInfoModel coachInfoModel) {
        mCoachInfoModel = coachInfoModel;
        mIrlAddress.setRightText(coachInfoModel.getAddress());
    }

    /**
     * Set only by the logout confirmation.
     */
    boolean isLogout;

    // saves the edited profile when leaving, unless the user logged out
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in init, so posted events stop reaching
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        // isLogout is set only by the logout confirmation. Every other way out, including the back
        // button, sends the edited profile to the server from here, when a coach model was given.
        if (!isLogout && mCoachInfoModel != null) {
            changeCoach();
        }
    }


}
