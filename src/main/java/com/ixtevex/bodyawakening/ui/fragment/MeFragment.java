/*
 * Builds the coach's profile and statistics tab from four independent network requests. loadData
 * sets the current month and fires all four; it runs when the view is created, each time the
 * fragment is shown again, and whenever a MeInfoEvent arrives. Each response fills only its own
 * part of the screen on the main thread, so they may finish in any order. getUserInfo also writes
 * coach data and the merged role into ACache for other screens. The click handlers rely on that
 * state: mCoachInfoModel must have arrived before the profile or resume screens open, and mMonth
 * is passed to the monthly course screen.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CourseStatisticsAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.event.MeInfoEvent;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.model.CourseDetailsMonthModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.ui.activity.CourseDetailsMonthActivity;
import com.ixtevex.bodyawakening.ui.activity.LessonDetailsActivity;
import com.ixtevex.bodyawakening.ui.activity.MeInfoActivity;
import com.ixtevex.bodyawakening.ui.activity.ResumeActivity;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.RGlideUtil;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.RoundProgressBar;
import com.ixtevex.bodyawakening.view.StripShapeBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的：教练信息、会员数、本月课程统计、近六个月卖课统计
 */
public class MeFragment extends Fragment {
    Unbinder unbinder;
    TextView mTvDetail;
    LinearLayout mLlInfo;
    TextView mTvName;
    TextView mTvVipSign;
    TextView mTvLocal;
    TextView mTvMemberCount;
    TextView mTvCompleteCourses;
    TextView mTvTotalCourses;
    TextView mTvDate;
    RoundProgressBar mRpbStatistics;
    TextView mTvCompleteCoursesMonth;
    TextView mTvTotalCoursesMonth;
    LinearLayout mLlInfoStatistics;
    TextView mTvExtensionNumber;
    TextView mTvSinglePersonNumber;
    TextView mTvTotalMoney;
    StripShapeBar mHistogramOne;
    StripShapeBar mHistogramTwo;
    StripShapeBar mHistogramThree;
    StripShapeBar mHistogramFour;
    StripShapeBar mHistogramFive;
    StripShapeBar mHistogramSix;
    TextView mTvTotalSalesVolumeOne;
    TextView mTvTotalSalesVolumeTwo;
    TextView mTvTotalSalesVolumeThree;
    TextView mTvTotalSalesVolumeFour;
    TextView mTvTotalSalesVolumeFive;
    TextView mTvTotalSalesVolumeSix;
    TextView mTvMonthOne;
    TextView mTvMonthTwo;
    TextView mTvMonthThree;
    TextView mTvMonthFour;
    TextView mTvMonthFive;
    TextView mTvMonthSix;
    TextView mTvTip;
    RecyclerView mRecyclerView;
    LinearLayout mLlUserInfo;
    ImageView mIvHeadImage;
    View mView;
    View mView2;
    View mView3;
    LinearLayout mLlCourseStatistics;

    /**
     * Horizontal list of per-member progress, created per view and handed the full list on every
     * getCourseDetails response.
     */
    CourseStatisticsAdapter mAdapter;
    /**
     * Null until a getUserInfo response has been parsed; jumpMeInfoActivity and the resume click
     * check it and show a loading toast instead of opening a screen without data.
     */
    CoachInfoModel mCoachInfoModel;
    /**
     * 本月，yyyy-MM
     */
    String mMonth;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new CourseStatisticsAdapter(R.layout.item_me_course_progress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // 资料、简历修改后收到 MeInfoEvent 刷新
        EventBus.getDefault().register(this);
        // Loads right away, because onHiddenChanged only fires on later show and hide changes, not
        // on the first display.
        loadData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回本页时刷新统计
        if (!hidden) loadData();
    }

    public void loadData() {
        // Set first because getCourseDetails reads it and the monthly-course click passes it on;
        // recomputed on each load so the tab follows month changes, e.g. a clock in month 5 gives
        // a value ending in "-05".
        mMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Calendar.getInstance().getTime());
        RoleModel roleModel = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
        mTvVipSign.setText("VIP");
        // The badge uses the RoleModel cached by an earlier getUserInfo; the request fired below
        // updates the cache but not the badge, so a role change appears on the next load.
        mTvVipSign.setVisibility(roleModel != null && roleModel.isVip() ? View.VISIBLE : View.GONE);
        getUserInfo();
        getMemberCount();
        getCourseDetails();
        getSellingLessonsList();
    }

    /**
     * 教练信息。购买意愿等级与课程类型是 JSON 列表，原样存入缓存；教练存为 CoachId
     */
    public void getUserInfo() {
        // The body is parsed by hand so the list fields can be cached as raw JSON text; all cache
        // writes come before the view check, so the cache is refreshed even when the view is gone.
        ApiManager.getInstance().getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody body) {
                        try {
                            JSONObject data = new JSONObject(new String(body.bytes())).getJSONObject("data");
                            // optString gives an empty string for an absent key, so a missing list
                            // overwrites the old entry with empty text rather than deleting it.
                            ACache.getInstance().put("WillingnessLevel", data.optString("purchase_willingness_level"));
                            ACache.getInstance().put("curriculumType", data.optString("course_type"));
                            ACache.getInstance().put("headImage", data.optString("avatar"));
                            mCoachInfoModel = new Gson().fromJson(data.toString(), CoachInfoModel.class);
                            // The Serializable overload of put is chosen here, so the whole coach
                            // model is stored as a serialized object under CoachId.
                            ACache.getInstance().put("CoachId", mCoachInfoModel);
                            // 角色（is_free、is_vip、is_inducement、is_force、used_at）随教练资料到来，并入缓存的 RoleModel
                            RoleModel role = new Gson().fromJson(data.toString(), RoleModel.class);
                            // The role is rebuilt from the response each time; the config model
                            // and last schedule-dialog value are copied from the previously cached
                            // role so this refresh does not drop them.
                            RoleModel cached = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
                            if (cached != null) {
                                role.setConfigModel(cached.getConfigModel());
                                role.setLastShowOnScheduleDialog(cached.getLastShowOnScheduleDialog());
                            }
                            ACache.getInstance().put("RoleModel", role);
                            // Stops before touching views once the view field is null, as after
                            // the view has been torn down.
                            if (mTvName == null) return;
                            RGlideUtil.setHImage(getActivity(), data.optString("avatar"), mIvHeadImage);
                            mTvName.setText(mCoachInfoModel.getName());
                            mTvLocal.setText(mCoachInfoModel.getAddress());
                        } catch (Exception e) {
                            // Failures are only logged; cache writes and mCoachInfoModel set
                            // before the failing step remain in place.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 会员数：按字母分组的会员列表各组人数之和
     */
    public void getMemberCount() {
        ApiManager.getInstance().getApiService().getMemberList("letter")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody body) {
                        try {
                            JSONObject data = new JSONObject(new String(body.bytes())).getJSONObject("data");
                            int count = 0;
                            // Each key of data is a letter group whose value must be an array, and
                            // the count is the sum of their lengths, e.g. groups of 2 and 3
                            // members give 5; a non-array value throws and the label keeps its old
                            // text.
                            Iterator<String> keys = data.keys();
                            while (keys.hasNext()) {
                                count += data.getJSONArray(keys.next()).length();
                            }
                            if (mTvMemberCount != null) mTvMemberCount.setText("会员 " + count + " 人");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 本月课程：已完成/已安排，逐个会员的进度
     */
    public void getCourseDetails() {
        ApiManager.getInstance().getApiService().getCourseDetails(mMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<CourseDetailsMonthModel>>() {
                    @Override
                    public void onResult(BaseResult<CourseDetailsMonthModel> result) {
                        // A non-200 status, missing data or a response arriving after the views
                        // are gone leaves the section unchanged.
                        if (result.status != 200 || result.data == null || mTvDate == null) return;
                        CourseDetailsMonthModel.DataBean data = result.data.getData();
                        // The label month is the part of mMonth after the dash, parsed to drop the
                        // leading zero: "-05" gives "5月".
                        String month = Integer.parseInt(mMonth.substring(5)) + "月";
                        mTvDate.setText(mMonth.replace("-", "."));
                        int complete = data.getCurrent_month_complete(), plan = data.getCurrent_month_plan();
                        mTvCompleteCoursesMonth.setText(month + "已完成 " + complete + " 节");
                        mTvTotalCoursesMonth.setText(month + "已安排 " + plan + " 节");
                        // Completion is an integer percent rounded down, e.g. 7 done of 9 planned
                        // gives 700 / 9 = 77%; zero planned shows 0% instead of dividing by zero.
                        mTvCompleteCourses.setText("完成度 " + (plan == 0 ? 0 : complete * 100 / plan) + "%");
                        mTvTotalCourses.setText("本月共 " + plan + " 节课");
                        mRpbStatistics.setMaxProgress(plan);
                        mRpbStatistics.setProgress(complete);
                        List<CoachInfoModel.StatisticsBean.CourseProgress> list = new ArrayList<>();
                        // A null per-member list leaves the built list empty, and it is still
                        // passed to replaceData so the old items do not stay on screen.
                        if (data.getCurrent_month_plan_data() != null) {
                            for (CourseDetailsMonthModel.DataBean.CurrentMonthCompleteDataBean bean : data.getCurrent_month_plan_data()) {
                                list.add(new CoachInfoModel.StatisticsBean.CourseProgress(bean.getName(),
                                        bean.getCurrent_month_complete(), bean.getCurrent_month_plan()));
                            }
                        }
                        mAdapter.replaceData(list);
                    }
                });
    }

    /**
     * 卖课统计：本月的次数、人数、金额，及近六个月金额柱状图。数据按月份 yyyy.MM 为键
     */
    public void getSellingLessonsList() {
        ApiManager.getInstance().getApiService().getSellingLessonsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody body) {
                        try {
                            // data maps month keys formatted yyyy.MM to objects holding
                            // total_price, expand_frequency and a trainers object; a month absent
                            // from data counts as zero everywhere.
                            JSONObject data = new JSONObject(new String(body.bytes())).getJSONObject("data");
                            // Checked after parsing but before any view is used, so a response
                            // arriving after teardown only parses.
                            if (mTvTip == null) return;
                            StripShapeBar[] bars = {mHistogramOne, mHistogramTwo, mHistogramThree, mHistogramFour, mHistogramFive, mHistogramSix};
                            TextView[] volumes = {mTvTotalSalesVolumeOne, mTvTotalSalesVolumeTwo, mTvTotalSalesVolumeThree, mTvTotalSalesVolumeFour, mTvTotalSalesVolumeFive, mTvTotalSalesVolumeSix};
                            TextView[] months = {mTvMonthOne, mTvMonthTwo, mTvMonthThree, mTvMonthFour, mTvMonthFive, mTvMonthSix};
                            int[] money = new int[6];
                            int max = 0, total = 0;
                            // Starts on the 1st of the month five months back and moves forward
                            // one month per pass, so index 0 is the oldest month and index 5 the
                            // current one; e.g. in month 3 the keys run from month 10 of the
                            // previous year through 11, 12, 01 and 02 to 03.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.add(Calendar.MONTH, -5);
                            // 从五个月前到本月
                            for (int i = 0; i < 6; i++) {
                                String key = new SimpleDateFormat("yyyy.MM", Locale.CHINA).format(calendar.getTime());
                                JSONObject month = data.optJSONObject(key);
                                money[i] = month == null ? 0 : month.optInt("total_price");
                                max = Math.max(max, money[i]);
                                total += money[i];
                                months[i].setText((calendar.get(Calendar.MONTH) + 1) + "月");
                                volumes[i].setText(money[i] + "");
                                // Only the last pass, the current month, feeds the summary line:
                                // its sale count, the number of keys in its trainers object as
                                // buyers, and its amount.
                                if (i == 5) {
                                    mTvExtensionNumber.setText("本月卖课 " + (month == null ? 0 : month.optInt("expand_frequency")) + " 次");
                                    JSONObject trainers = month == null ? null : month.optJSONObject("trainers");
                                    mTvSinglePersonNumber.setText("买课 " + (trainers == null ? 0 : trainers.length()) + " 人");
                                    mTvTotalMoney.setText("金额 " + money[i] + " 元");
                                }
                                calendar.add(Calendar.MONTH, 1);
                            }
                            // Bars are scaled after the loop because the shared maximum is known
                            // only once all six months are read; amounts 0, 100, 300, 200, 0, 50
                            // give max 300 and total 650, so the fourth bar shows 200 of 300.
                            for (int i = 0; i < 6; i++) {
                                bars[i].setMaxProgress(max);
                                bars[i].setProgress(money[i]);
                            }
                            mTvTip.setText("近六个月卖课共" + total + "元");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 打开个人资料（工具栏“设置”也走这里）
     */
    public void jumpMeInfoActivity() {
        if (mCoachInfoModel == null) {
            MyToast.show("正在加载，请稍后");
            return;
        }
        Intent intent = new Intent(getActivity(), MeInfoActivity.class);
        intent.putExtra("CoachInfoModel", mCoachInfoModel);
        startActivity(intent);
    }

    /**
     * Routes clicks by view id; the header row and avatar both open the profile, and the two
     * course-statistics views both open the monthly detail.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
            case R.id.iv_head_image:
                jumpMeInfoActivity();
                break;
            case R.id.ll_info:
                if (mCoachInfoModel == null) {
                    MyToast.show("正在加载，请稍后");
                    return;
                }
                // The resume screen gets the same coach object as the profile, but under the key
                // CoachModel rather than CoachInfoModel.
                Intent intent = new Intent(getActivity(), ResumeActivity.class);
                intent.putExtra("CoachModel", mCoachInfoModel);
                startActivity(intent);
                break;
            case R.id.tv_detail:
            case R.id.ll_course_statistics:
                Intent monthIntent = new Intent(getActivity(), CourseDetailsMonthActivity.class);
                // mMonth is always set by now, since loadData runs in onCreateView before anything
                // can be clicked.
                monthIntent.putExtra("month", mMonth);
                startActivity(monthIntent);
                break;
            case R.id.ll_info_statistics:
                // Opens the sales detail screen, the same one SellingLessonsActivity reuses, with
                // no extras.
                startActivity(new Intent(getActivity(), LessonDetailsActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MeInfoEvent event) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onCreateView: a recreated view registers again without duplicates, and no
        // event reaches a torn-down view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
