/*
 * Shows and edits one prospective member, identified by the "MemberId" intent extra. init binds
 * the views and registers for EventBus. It fills the willingness legend from the ACache list under
 * "WillingnessLevel", requests the member details and the share card, and wires the record list,
 * the pay-day and date pickers, and the price watchers. getMemberDetails fills the form and sets
 * isLoaded. After that, edits live in the views plus mLevel, courseTypeId and payday. onDestroy
 * sends them all through changeMember unless deleteMember succeeded first. Delete, "set potential"
 * and a successful save each finish the screen, and most of them also post a
 * PotentialMemberListEvent.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.BottomDialogAdapter;
import com.ixtevex.bodyawakening.adapter.CommunicationRecordAdapter;
import com.ixtevex.bodyawakening.adapter.CurriculumTypeAdapter;
import com.ixtevex.bodyawakening.adapter.LessonRecordAdapter;
import com.ixtevex.bodyawakening.adapter.WillingnessLevelAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.DataChildBean;
import com.ixtevex.bodyawakening.model.MemberDetailsModel;
import com.ixtevex.bodyawakening.model.PotentialMemberListEvent;
import com.ixtevex.bodyawakening.model.ShareModel;
import com.ixtevex.bodyawakening.model.WillingnessEvent;
import com.ixtevex.bodyawakening.model.WillingnessLevelModel;
import com.ixtevex.bodyawakening.ui.dialog.CenterDialog;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.AppSPDataUtils;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The layout comes from getContentView and the views are bound in init; onCreate only defers to
 * the base class.
 */
public class PotentialMemberDetailsActivity extends BaseTopActivity {

    private LessonRecordAdapter mAdapter;

    /**
     * The member id from the intent extra; every request and every launched screen in this class
     * is keyed by it.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.rtv_name)
    RoundTextView mRtvName;
    @BindView(R.id.iv_image_head)
    ImageView mIvImageHead;
    @BindView(R.id.ll_wechat_bind)
    LinearLayout mLlWechatBind;
    @BindView(R.id.rtv_bind)
    RoundTextView mRtvBind;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_name_tip)
    TextView mTvNameTip;
    @BindView(R.id.rtv_bind_potential)
    RoundTextView mRtvBindPotential;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_set_potential)
    TextView mTvSetPotential;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.irl_wechat_bind)
    ItemRelativeLayout mIrlWechatBind;
    @BindView(R.id.tv_desire)
    TextView mTvDesire;
    @BindView(R.id.rl_willingness_level)
    RelativeLayout mRlWillingnessLevel;
    @BindView(R.id.irl_remark_name)
    ItemRelativeLayout mIrlRemarkName;
    @BindView(R.id.et_describe)
    EditText mEtDescribe;
    @BindView(R.id.irl_head_image)
    RelativeLayout mRlHeadImage;
    @BindView(R.id.tv_processed)
    TextView mTvProcessed;
    @BindView(R.id.rv_communication)
    RecyclerView mRvCommunication;
    @BindView(R.id.tv_add_arrange)
    TextView mTvAddArrange;

    /**
     * ButterKnife.bind must run before any view field is touched, since setWillingness writes to
     * mTvWillingness right after. The EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        setTitle("潜在会员");
        id = getIntent().getStringExtra("MemberId");
        setWillingness();
        // getMemberDetails is called before mCommunicationRecordAdapter is created below. Its
        // result is delivered through AndroidSchedulers.mainThread(), so the callback cannot run
        // until this method has returned, and by then the adapter exists.
        getMemberDetails();
        getShareData();

        mCommunicationRecordAdapter = new CommunicationRecordAdapter(R.layout.item_communication_record);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRvCommunication.setLayoutManager(mLinearLayoutManager);
        // Draws a 1dp divider in the gray_f2 colour between communication records.
        RecyclerViewDivider decor = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRvCommunication.addItemDecoration(decor);
        mRvCommunication.setAdapter(mCommunicationRecordAdapter);
        // Tapping a record opens SalesSupportActivity in type 0 with the member id and the tapped
        // record itself, so that record can be viewed or edited there.
        mCommunicationRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent(PotentialMemberDetailsActivity.this, SalesSupportActivity.class);
                intent.putExtra("SaleSupportActivityType", 0);
                intent.putExtra("MemberId", id);
                intent.putExtra("CurriculumModel", mCommunicationRecordAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        // The picker uses a custom top bar. tv_finish calls returnData, which delivers the current
        // wheel value to onTimeSelect below before dismissing. iv_cancel dismisses without
        // delivering anything, so payday keeps its old value.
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
                // Only the day of the month is kept. For a selected date on the 15th, payday
                // becomes 15 and the row reads "每月15日".
                payday = Integer.parseInt(ThreeLevelLinkageUtils.getDate("dd", date));
                mIrlPayDay.setRightText("每月" + payday + "日");
            }
        }).setType(new boolean[]{false, false, true, false, false, false}));

        // One date picker is shared by every date row. onTimeSelect writes into whichever
        // ItemRelativeLayout dateSetting points at when the user confirms.
        ThreeLevelLinkageUtils.initDatePicker(new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateSetting.setRightText(ThreeLevelLinkageUtils.getDate(date));

            }
        }));
        // Each of the three price-related fields recomputes the summary after every change, so the
        // total always reflects the current unit price, paid hours and free hours.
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
     * Fills mTvTotalPrice from unit price, paid class hours and free class hours. An empty unit
     * price or paid count shows zeros and skips parsing. For example, 100 per class, 10 paid and 2
     * free gives total 1000.0, and 1000 / 12 = 83.333… rounds up to 83.34. The line then reads
     * "总价1000.0元,折合实际每节课83.34元".
     */
    private void totalPrice() {
        if (TextUtils.isEmpty(mIrlUnitPrice.getRightText()) || TextUtils.isEmpty(mIrlClassHourCount.getRightText())) {
            mTvTotalPrice.setText("总价0元,折合实际每节课0元");
            return;
        }
        float unitPrice = Float.parseFloat(mIrlUnitPrice.getRightText());
        int hourCount = Integer.parseInt(mIrlClassHourCount.getRightText());
        // Unlike the two required fields, the free-hour count goes through
        // StringUtils.StringToInt, so an empty field does not short-circuit the summary.
        int giveCount = StringUtils.StringToInt(mIrlGiveClassHourCount.getRightText());
        float total = unitPrice * hourCount;
        // The total is divided by paid plus free classes (0 when there are none), and ROUND_UP
        // rounds away from zero at two decimals, so any fraction of a cent raises the shown figure.
        BigDecimal value = new BigDecimal(hourCount + giveCount == 0 ? 0 : total / (hourCount + giveCount)).setScale(2, BigDecimal.ROUND_UP);
        // total is a float, so it prints in Java's float form, for example 1000.0 rather than
        // 1000.
        mTvTotalPrice.setText("总价" + total + "元," + "折合实际每节课" + value.floatValue() + "元");
    }


    @Override
    public int getContentView() {
        return R.layout.activity_potential_member_details;
    }


    /**
     * The most recently parsed details; it stays null until the first response arrives.
     */
    MemberDetailsModel model;

    /**
     * Reads the whole response body as a string, takes its "data" member, and parses it twice:
     * once with Gson into model, and once as a JSONObject for course_statistics. Any exception is
     * caught and only printed. A failure while filling the form therefore leaves isLoaded false,
     * and onDestroy will not save.
     */
    public void getMemberDetails() {
        ApiManager.getInstance().getApiService().getMemberDetails(id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody result) {
                        try {
                            String json = new String(result.bytes());
                            JSONObject resultObject = new JSONObject(json);
                            String data = resultObject.optString("data");
                            model = new Gson().fromJson(data, MemberDetailsModel.class);
                            if (model != null) {
                                // The count shown is the number of communication records in this
                                // response, and the same list replaces the adapter's data.
                                mTvProcessed.setText(model.getCommunicationsBeans().size() + "次沟通记录");
                                mCommunicationRecordAdapter.replaceData(model.getCommunicationsBeans());
                                // mLevel and courseTypeId seed the values changeMember sends back.
                                // If the user never touches those pickers, the loaded values are
                                // saved unchanged.
                                mLevel = model.getWillingness_to_buy();
                                courseTypeId = model.getCourse_type();
                                String willingness = ACache.getInstance().getAsString("WillingnessLevel");
                                // Matches the numeric level against the cached list by string id.
                                // For example, mLevel 3 matches the entry whose id is "3", and
                                // that entry's level label styles tv_level. With no match,
                                // tv_level keeps its layout appearance.
                                List<WillingnessLevelModel> mList = new Gson().fromJson(willingness, new TypeToken<List<WillingnessLevelModel>>() {
                                }.getType());
                                for (int i = 0; i < mList.size(); i++) {
                                    if ((mLevel + "").equals(mList.get(i).getId())) {
                                        setWillingnessLevel(mList.get(i).getLevel());
                                    }
                                }
                                mIrlRemarkName.setRightText(model.getName() + "");
                                mIrlBirthday.setRightText(model.getBirthday() == null ? "" : model.getBirthday());
                                // A payday of 0 means none is set and shows as "每月--日"; the 0 is
                                // still kept in payday and sent on save.
                                mIrlPayDay.setRightText("每月" + (model.getPayday() == 0 ? "--" : model.getPayday()) + "日");
                                payday = model.getPayday();
                                mIrlMobile.setRightText(model.getPhone() == null ? "" : model.getPhone());
                                // Any gender other than 1 shows as 女. changeMember maps 男 to 1 and
                                // everything else to 0, so a loaded value other than 1 or 0 is
                                // saved back as 0.
                                mIrlGender.setRightText(model.getGender() == 1 ? "男" : "女");
                                mIrlHeight.setRightText(model.getHeight() + "", "0");
                                mIrlWeight.setRightText(model.getWeight() + "", "0.00");
                                mEtHobby.setText(model.getHobby() == null ? "" : model.getHobby());
                                mEtFamilySituation.setText(model.getFamily_and_relatives() == null ? "" : model.getFamily_and_relatives());
                                mEtDescribe.setText(model.getComment() == null ? "" : model.getComment());
                                mIrlUnitPrice.setRightText(model.getIntention_to_each_class_price() + "", "0.00");
                                mIrlClassHourCount.setRightText(model.getIntentional_class_hours() + "", "0");
                                mIrlGiveClassHourCount.setRightText(model.getFree_class_hours() + "", "0");
                                mIrlCurriculumType.setRightText(AppSPDataUtils.getCourseName(model.getCourse_type() + "") + "");
                                // An unbound member gets a yellow badge, and the bind row and name
                                // tip are shown so the invite can be shared. A bound member gets a
                                // green badge and both are hidden.
                                if (!model.isWechat_bound()) {
                                    mRtvBind.setTextColor(Color.parseColor("#9E6D18"));
                                    mRtvBind.getDelegate().setBackgroundColor(Color.parseColor("#EAD585"));
                                    mLlWechatBind.setVisibility(View.VISIBLE);
                                    mTvNameTip.setVisibility(View.VISIBLE);
                                    mRtvBind.setText("未绑定");
                                } else {
                                    mRtvBind.setTextColor(Color.parseColor("#417505"));
                                    mRtvBind.getDelegate().setBackgroundColor(Color.parseColor("#DCE9CD"));
                                    mLlWechatBind.setVisibility(View.GONE);
                                    mTvNameTip.setVisibility(View.GONE);
                                    mRtvBind.setText("已绑定");
                                }
                                // The first character of the name is the text avatar shown when
                                // there is no avatar URL. An empty name leaves the badge text
                                // unchanged.
                                if (model.getName().length() > 0) {
                                    mRtvName.setText(model.getName().substring(0, 1));
                                }
                                if (!TextUtils.isEmpty(model.getAvatar())) {
                                    RGlideUtil.setRoundImagePhone(PotentialMemberDetailsActivity.this, model.getAvatar(), mIvImageHead);
                                    mIvImageHead.setVisibility(View.VISIBLE);
                                    mRtvName.setVisibility(View.GONE);
                                } else {
                                    mRtvName.setVisibility(View.VISIBLE);
                                    mIvImageHead.setVisibility(View.GONE);

                                }
                                // Marks the form as filled. From here on, leaving the screen saves
                                // it, even if the statistics parsing below fails.
                                isLoaded = true;
                            }
                            // course_statistics is an object keyed by course name. Each value is
                            // parsed into a DataBeanBean, and its own "data" object is expanded
                            // into DataChildBean entries. A missing or empty "data" is treated as
                            // "{}", giving an empty child list instead of a parse error.
                            String statistics = new JSONObject(data).optString("course_statistics");
                            JSONObject courseStatistics = new JSONObject(statistics);
                            Iterator<String> keys = courseStatistics.keys();
                            while (keys.hasNext()) {
                                String courseName = keys.next();
                                String courseJson = courseStatistics.optString(courseName);
                                MemberDetailsModel.CourseStatisticsBean.DataBeanBean dataBeanBean = new Gson().fromJson(courseJson, MemberDetailsModel.CourseStatisticsBean.DataBeanBean.class);
                                dataBeanBean.setDataChildBeans(new ArrayList<DataChildBean>());
                                JSONObject child = new JSONObject(courseJson);
                                // Each course entry is tagged with the member's id. This
                                // dereferences model, so when model is null the statistics loop
                                // stops at its first course and the exception is caught below.
                                dataBeanBean.setId(model.getId() + "");
                                String childData = child.optString("data");
                                if (TextUtils.isEmpty(childData)) {
                                    childData = "{}";
                                }
                                JSONObject childObject = new JSONObject(childData);
                                Iterator<String> childKeys = childObject.keys();
                                while (childKeys.hasNext()) {
                                    String childJson = childObject.optString(childKeys.next());
                                    DataChildBean dataChildBean = new Gson().fromJson(childJson, DataChildBean.class);
                                    dataBeanBean.getDataChildBeans().add(dataChildBean);
                                }
                                dataBeanBean.setName(courseName);
                                // These lists are appended to and never cleared; init calls this
                                // method once per screen.
                                mDataBeanBeanList.add(dataBeanBean);
                            }
                            // mTabEntities ends up holding the course names in the same order as
                            // mDataBeanBeanList.
                            for (int i = 0; i < mDataBeanBeanList.size(); i++) {
                                mTabEntities.add(mDataBeanBeanList.get(i).getName());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

    }

    /**
     * Styles tv_level from mLevel. Levels 1 to 5 use a badge image and get no text here. Any other
     * level shows the label text on a plain #ADDB31 background. For example, level 7 with label
     * "A" shows "A" on green. The label "待定" overrides either case with a gray #999999 background.
     */
    private void setWillingnessLevel(String content) {
        if (mLevel > 5) {
            mTvLevel.setText(content);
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
        if (content.equals("待定")) {
            mTvLevel.setBackgroundColor(Color.parseColor("#999999"));
        }
    }


    /**
     * Calls setFormal with fixed arguments for this member. On status 200 it asks the list screen
     * to refresh and finishes. The finish runs onDestroy, so changeMember also sends the form's
     * current fields.
     */
    public void setPotential() {
        ApiManager.getInstance().
                getApiService().
                setFormal(id, "2019-04-01", 0, 0, 0, 2).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("设置失败");
                            return;
                        }
                        MyToast.show("设置成功");
                        EventBus.getDefault().post(new PotentialMemberListEvent());
                        finish();
                    }
                });

    }


    /**
     * isDelete is set before finish because finish leads to onDestroy. Without the flag, onDestroy
     * would send changeMember for a member that was just deleted. A failed delete leaves the flag
     * false, and the screen stays open.
     */
    public void deleteMember() {
        ApiManager.getInstance().
                getApiService().
                deleteMember(id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status != 200) {
                            MyToast.show("修改失败");
                            return;
                        }
                        MyToast.show("修改成功");
                        isDelete = true;
                        EventBus.getDefault().post(new PotentialMemberListEvent());
                        finish();
                    }
                });
    }

    /**
     * Leaving the screen by any route (back, finish after a set or arrange action, finish after a
     * save) sends every field to changeMember. The exceptions are a successful delete and a form
     * whose details never loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This is the screen's only save path; there is no explicit save button, so edits persist
        // only when the activity is destroyed. A form whose details never loaded is not saved.
        if (!isDelete && isLoaded)
            changeMember();
    }

    /**
     * Gathers every editable field into one changeMember request. Willingness, course type and pay
     * day come from fields rather than views, because their rows display labels, not ids. Height
     * goes through StringToInt, while weight and unit price go through StringToFloat. On status
     * 200 it finishes and posts a list refresh. Because onDestroy calls this method, the response
     * usually arrives after the screen is already gone.
     */
    public void changeMember() {
        ApiManager.getInstance().getApiService().
                changeMember(id,
                        mIrlRemarkName.getRightText(),
                        mLevel,
                        StringUtils.StringToFloat(mIrlUnitPrice.getRightText()),
                        StringUtils.StringToInt(mIrlClassHourCount.getRightText("1")),
                        StringUtils.StringToInt(mIrlGiveClassHourCount.getRightText()),
                        courseTypeId,
                        mIrlBirthday.getRightText(),
                        payday,
                        mIrlMobile.getRightText(),
                        mEtHobby.getText().toString(),
                        mEtFamilySituation.getText().toString(),
                        1,
                        "男".equals(mIrlGender.getRightText()) ? 1 : 0,
                        StringUtils.StringToInt(mIrlHeight.getRightText()),
                        StringUtils.StringToFloat(mIrlWeight.getRightText()),
                        0, mEtDescribe.getText().toString()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {
                        if (result.status == 200) {
                            finish();
                            EventBus.getDefault().post(new PotentialMemberListEvent());
                        }
                    }
                });
    }


    /**
     * Set only after a successful delete, so onDestroy skips the save.
     */
    boolean isDelete = false;

    /**
     * Set once getMemberDetails has filled the form; until then onDestroy saves nothing.
     */
    boolean isLoaded = false;

    /**
     * One click handler covers every listed view id, dispatching on the clicked view's id.
     */
    @OnClick({R.id.tv_delete, R.id.tv_set_potential, R.id.irl_wechat_bind, R.id.irl_curriculum_type, R.id.irl_birthday, R.id.irl_pay_day, R.id.irl_gender, R.id.tv_add_arrange, R.id.rl_willingness_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the purchase-record screen for this member and finishes. The finish makes
            // onDestroy save the form first.
            case R.id.tv_set_potential:
                Intent intent = new Intent(PotentialMemberDetailsActivity.this, DetailsOfPurchaseRecordActivity.class);
                intent.putExtra("MemberId", id + "");
                startActivity(intent);
                finish();
                break;
            case R.id.irl_wechat_bind:
                // Shares mShareModel as filled by getShareData. mTargetScene stays 0 because this
                // class never reassigns it.
                ShareUtil.share(api, mShareModel, mTargetScene);
                break;
            case R.id.irl_curriculum_type:
                // Choosing a course type updates both the saved id and the row label; only
                // courseTypeId is sent on save.
                DialogAssembly.curriculumTypeDialog(this, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CurriculumTypeAdapter curriculumTypeAdapter = (CurriculumTypeAdapter) adapter;
                        courseTypeId = curriculumTypeAdapter.getData().get(position).getId();
                        mIrlCurriculumType.setRightText(curriculumTypeAdapter.getData().get(position).getContent());
                    }
                });
                break;
            case R.id.irl_birthday:
                ThreeLevelLinkageUtils.showDate();
                // Assigned after showDate, but the date callback only fires when the user confirms
                // a date, so it writes into the birthday row.
                dateSetting = mIrlBirthday;
                break;
            case R.id.tv_delete:
                // The delete request is sent only from the dialog's confirm button.
                new CenterDialog(this)
                        .setTitle("提示")
                        .setContent("确定要删除吗？")
                        .setOnConfirmListener("确认", getResources().getColor(R.color.red), new CenterDialog.OnDialogConfirmClickListener() {
                            @Override
                            public void onItemClick(View clickView) {
                                deleteMember();
                            }
                        }).builder();
                break;
            case R.id.tv_add_arrange:
                // Same target as tapping a record, but without the "CurriculumModel" extra.
                Intent arrangeIntent = new Intent(this, SalesSupportActivity.class);
                arrangeIntent.putExtra("SaleSupportActivityType", 0);
                arrangeIntent.putExtra("MemberId", id);
                startActivity(arrangeIntent);
                break;
            case R.id.rl_willingness_level:
                // Applies the same styling as setWillingnessLevel, using the picked item's label.
                // The item's id must be numeric because Integer.parseInt converts it to mLevel.
                // mTvDesire shows the item's description text.
                DialogAssembly.willingnessLevelDialog(this, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        WillingnessLevelAdapter willingnessLevelAdapter = (WillingnessLevelAdapter) adapter;
                        mTvDesire.setText(willingnessLevelAdapter.getData().get(position).getContent());
                        // The chosen level is kept in mLevel so that changeMember saves it.
                        mLevel = Integer.parseInt(willingnessLevelAdapter.getData().get(position).getId());
                        if (mLevel > 5) {
                            mTvLevel.setText(willingnessLevelAdapter.getData().get(position).getLevel());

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
                        if (willingnessLevelAdapter.getData().get(position).getLevel().equals("待定")) {
                            mTvLevel.setBackgroundColor(Color.parseColor("#999999"));
                        }
                    }
                });
                break;
            case R.id.irl_pay_day:
                payDayTimePicker.show();
                break;
            case R.id.irl_gender:
                // Only the row text changes; changeMember converts 男 or 女 to its numeric code when
                // saving.
                DialogAssembly.bottomDialog(this, new String[]{
                        "男", "女"
                }, new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BottomDialogAdapter bottomDialogAdapter = (BottomDialogAdapter) adapter;
                        mIrlGender.setRightText(bottomDialogAdapter.getData().get(position));
                    }
                });
                break;

        }
    }

    /**
     * The date row that the shared date picker writes into; the birthday click sets it.
     */
    ItemRelativeLayout dateSetting;
    @BindView(R.id.irl_height)
    ItemRelativeLayout mIrlHeight;
    @BindView(R.id.irl_weight)
    ItemRelativeLayout mIrlWeight;
    @BindView(R.id.irl_birthday)
    ItemRelativeLayout mIrlBirthday;
    @BindView(R.id.irl_mobile)
    ItemRelativeLayout mIrlMobile;
    @BindView(R.id.irl_gender)
    ItemRelativeLayout mIrlGender;
    @BindView(R.id.et_family_situation)
    EditText mEtFamilySituation;
    @BindView(R.id.rv_hobby)
    TextView mRvHobby;
    @BindView(R.id.et_hobby)
    EditText mEtHobby;
    @BindView(R.id.rv_situation)
    TextView mRvSituation;
    @BindView(R.id.irl_unit_price)
    ItemRelativeLayout mIrlUnitPrice;
    @BindView(R.id.irl_curriculum_type)
    ItemRelativeLayout mIrlCurriculumType;
    @BindView(R.id.irl_class_hour_count)
    ItemRelativeLayout mIrlClassHourCount;
    @BindView(R.id.irl_give_class_hour_count)
    ItemRelativeLayout mIrlGiveClassHourCount;

    /**
     * Built in init; the pay-day row shows it and its own top bar dismisses it.
     */
    TimePickerView payDayTimePicker;

    @BindView(R.id.irl_pay_day)
    ItemRelativeLayout mIrlPayDay;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_willingness)
    TextView mTvWillingness;
    @BindView(R.id.view_row_spacing)
    View mViewRowSpacing;

    private ArrayList<String> mTabEntities = new ArrayList<>();


    List<MemberDetailsModel.CourseStatisticsBean.DataBeanBean> mDataBeanBeanList = new ArrayList<>();
    List<Fragment> mCourseStatisticsFragmentList = new ArrayList<>();

    /**
     * Both are sent by changeMember. courseTypeId changes through the course-type dialog and
     * payday through the pay-day picker. A payday of 0 is displayed as "--".
     */
    int courseTypeId, payday;

    /**
     * The willingness id as an int. getMemberDetails compares it as a string against the cached
     * entries' ids.
     */
    int mLevel;

    CommunicationRecordAdapter mCommunicationRecordAdapter;

    /**
     * Filled asynchronously by getShareData; its bitmap is set later still, when Glide finishes
     * loading the image.
     */
    ShareModel mShareModel;
    IWXAPI api;

    /**
     * Rebuilds the legend whenever a WillingnessEvent is posted. It runs on the main thread
     * because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WillingnessEvent event) {
        setWillingness();
    }

    private int mTargetScene = 0;

    /**
     * Builds the legend from the cached willingness list as "level:content。" for each entry, in
     * list order. For example, entries A/高 and B/低 give "A:高。B:低。". The same "WillingnessLevel"
     * cache key is read by getMemberDetails.
     */
    private void setWillingness(){
        String willingness = ACache.getInstance().getAsString("WillingnessLevel");
        List<WillingnessLevelModel> mList = new Gson().fromJson(willingness, new TypeToken<List<WillingnessLevelModel>>() {
        }.getType());
        String level = "";
        for (WillingnessLevelModel model : mList) {
            level = level + model.getLevel() + ":" + model.getContent() + "。";
        }
        mTvWillingness.setText(level);
    }
    public void getShareData() {
        // Fetches this member's share card through bindWechat, which the WeChat-bind row shares. A
        // response with null data leaves mShareModel unchanged.
        ApiManager.getInstance().getApiService().bindWechat(id + "").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseResult<ShareModel>>() {
                    @Override
                    public void onResult(BaseResult<ShareModel> result) {
                        if (result.data != null) {
                            mShareModel = result.data;
                            // mShareModel is assigned before its image loads. onResourceReady
                            // later converts the drawable and stores the bitmap on that same model
                            // object.
                            Glide.with(PotentialMemberDetailsActivity.this)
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
}
