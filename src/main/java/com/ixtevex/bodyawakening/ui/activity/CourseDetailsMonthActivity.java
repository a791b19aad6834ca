/*
 * Shows one month's course details. A month string from the intent is trimmed to its year-month
 * part and sent to the course-details API. The reply fills three count labels and three course
 * lists, which share one recycler view. Three label tabs swap which list the adapter holds and
 * which label is highlighted, with the completed list shown by default. Tapping the toolbar title
 * opens a popup of months from the same reply, and picking one replaces mMonth and repeats the
 * request. The title's tag, "hide" or "show", records whether the popup is open, and the popup's
 * dismiss listener keeps that tag in step.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CourseDetailsMonthAdapter;
import com.ixtevex.bodyawakening.adapter.MonthAdapter;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.http.ApiManager;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.CourseDetailsMonthModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.MonthListView;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 月份课程详情
 */
public class CourseDetailsMonthActivity extends BaseTopActivity {
    /**
     * Month key sent to the API and shown in the title. It is set from the intent, then replaced
     * by each month picked in the popup.
     */
    String mMonth;
    CourseDetailsMonthAdapter mAdapter;
    /**
     * Built anew on each showPop call, so it stays null until the title is first tapped.
     */
    PopupWindow popupWindow;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_complete_color)
    ImageView mIvCompleteColor;
    @BindView(R.id.tv_setting_complete_courses)
    TextView mTvSettingCompleteCourses;
    @BindView(R.id.iv_arrange_color)
    ImageView mIvArrangeColor;
    @BindView(R.id.tv_arranged_courses)
    TextView mTvArrangedCourses;
    @BindView(R.id.iv_surplus_color)
    ImageView mIvSurplusColor;
    @BindView(R.id.tv_residual_curriculum)
    TextView mTvResidualCurriculum;
    @BindView(R.id.tv_initials)
    TextView mTvInitials;
    @BindView(R.id.tv_complete_courses)
    TextView mTvCompleteCourses;
    @BindView(R.id.tv_setting_residual_curriculum)
    TextView mTvSettingResidualCurriculum;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_plan)
    TextView mTvPlan;
    /**
     * Content view of the month popup. It is built once in init, refilled by each reply and reused
     * by every popup.
     */
    MonthListView mMonthListView;
    /**
     * The three lists the adapter can show. They start empty, and each reply replaces them with
     * the server's lists.
     */
    List<CourseDetailsMonthModel.DataBean.CurrentMonthCompleteDataBean> mCompleteDataBeans = new ArrayList<>();
    List<CourseDetailsMonthModel.DataBean.CurrentMonthCompleteDataBean> mCurrentMonthPlanDataBeans = new ArrayList<>();
    List<CourseDetailsMonthModel.DataBean.CurrentMonthCompleteDataBean> mSurplusDataBeans = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_course_details_month;
    }

    /**
     * The "month" extra must be present, since its length is read without a null check.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("课程详情");
        mMonth = getIntent().getStringExtra("month");
        // Only a non-empty value containing "/" is trimmed. lastIndexOf is read from the value
        // before the replace, so "x/y/z" gives index 3, becomes "x-y-z", and is cut to "x-y".
        if (mMonth.length() > 0 && mMonth.lastIndexOf("/") != -1) {
            mMonth = mMonth.replace("/", "-").substring(0, mMonth.lastIndexOf("/"));
        }

        mAdapter = new CourseDetailsMonthAdapter(R.layout.item_curse_detail_month);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);//创建布局管理
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Puts a 1dp divider in the gray_f2 colour between rows.
        RecyclerViewDivider mItemDecoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, (int) OSUtil.dpToPixel(1), getResources().getColor(R.color.gray_f2));
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        getToolBarTitle().setText(mMonth);
        // setCompoundDrawables draws with the bounds it is given, so the arrow gets its natural
        // size here or it would not show.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_down_triangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getToolBarTitle().setCompoundDrawablePadding((int) OSUtil.dpToPixel(10));
        getToolBarTitle().setCompoundDrawables(null, null, drawable, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mMonthListView = new MonthListView(this);
        // The tag starts as "hide" because no popup exists yet; the first tap must take the
        // showPop branch.
        getToolBarTitle().setTag("hide");
        getToolBarTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag decides between opening and closing. showPop ignores a call while a
                // popup is already showing.
                if (getToolBarTitle().getTag().equals("hide")) {
                    getToolBarTitle().setTag("show");
                    showPop();
                } else {
                    getToolBarTitle().setTag("hide");
                    popupWindow.dismiss();
                }
            }
        });
        // Highlights the completed-list tab to match the list the first reply loads.
        mTvInitials.setTextColor(Color.parseColor("#474747"));
        mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
        mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));
        // The request is asynchronous, so the labels below are set before any data arrives.
        getCourseDetails();
        mTvComplete.setText(mMonth + "月已经安排的课程");
        mTvPlan.setText(mMonth + "月已经安排的课程");
    }

    /**
     * Runs the request on an io thread and delivers the reply on the main thread, where views may
     * be touched. A reply with null data changes nothing, so the previous month's values stay on
     * screen.
     */
    public void getCourseDetails() {
        ApiManager.getInstance().getApiService().getCourseDetails(mMonth).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<CourseDetailsMonthModel>>() {
                    @Override
                    public void onResult(BaseResult<CourseDetailsMonthModel> result) {
                        if (result.data != null) {
                            // Appending "" turns each count into a String for setText.
                            mTvSettingCompleteCourses.setText(result.data.getData().getCurrent_month_complete() + "");
                            mTvArrangedCourses.setText(result.data.getData().getCurrent_month_plan() + "");
                            mTvSettingResidualCurriculum.setText(result.data.getData().getSurplus() + "");
                            mCompleteDataBeans = result.data.getData().getCurrent_month_complete_data();
                            mCurrentMonthPlanDataBeans = result.data.getData().getCurrent_month_plan_data();
                            mSurplusDataBeans = result.data.getData().getSurplus_data();
                            // The adapter is only reloaded when the completed list is non-null.
                            // The plan and surplus lists may still be null, which is why they are
                            // checked one by one below.
                            if (mCompleteDataBeans != null) {
                                // All bars share one scale: the largest of the three first-entry
                                // counts, e.g. 3, 5 and 2 give 5. A list that is null or empty adds 0.
                                int maxProgress = Math.max(mCompleteDataBeans.isEmpty() ? 0 : mCompleteDataBeans.get(0).getCurrent_month_complete(),
                                        mCurrentMonthPlanDataBeans == null || mCurrentMonthPlanDataBeans.isEmpty() ? 0 : mCurrentMonthPlanDataBeans.get(0).getCurrent_month_plan());
                                // Folds in the surplus count. The scale is 0 only if all three
                                // lists are empty or null.
                                maxProgress = Math.max(maxProgress, mSurplusDataBeans == null || mSurplusDataBeans.isEmpty() ? 0 : mSurplusDataBeans.get(0).getCurrent_month_surplus());
                                // The scale is set before the data so rows bound by replaceData
                                // already use it.
                                mAdapter.setMaxProgress(maxProgress);
                                mAdapter.replaceData(mCompleteDataBeans);
                                // Resets the highlight to the completed tab, since the adapter now
                                // shows that list whichever tab was picked before.
                                mTvInitials.setTextColor(Color.parseColor("#474747"));
                                mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
                                mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));
                            }

                            // The month list is refreshed even when the completed list was null.
                            mMonthListView.setData(result.data.getMonth());
                        }
                    }
                });

    }

    /**
     * Each call builds a new popup around the same month view, rewiring its two listeners so they
     * close the current popup.
     */
    public void showPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // A tap on the month view's outer area closes the popup. The dismiss listener then sets
        // the tag back to "hide".
        mMonthListView.setLlMonthOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Adapter items are month strings. Picking one updates the title and tag, then fetches
        // that month's details before closing.
        mMonthListView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MonthAdapter monthAdapter = (MonthAdapter) adapter;
                mMonth = monthAdapter.getData().get(position);
                getToolBarTitle().setText(mMonth);
                getToolBarTitle().setTag("hide");
                getCourseDetails();
                mTvComplete.setText(mMonth + "月已经安排的课程");
                mTvPlan.setText(mMonth + "月已经安排的课程");
                popupWindow.dismiss();
            }
        });

        // Full-size and focusable, so the popup takes touch and key input while open.
        popupWindow = new PopupWindow(mMonthListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(false);
        //点击外部PopupWindow消失设置
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Puts the tag back to "hide" however the popup closes, so the next title tap opens it
        // again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getToolBarTitle().setTag("hide");
            }
        });
        // The toolbar's measured height serves both as the drop-down's vertical offset and as a
        // term in the height below.
        int measuredHeight = getToolBar().getMeasuredHeight();

        // From API 24 the height is set explicitly. On earlier versions it stays MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rectangle= new Rect();
            getToolBar().getGlobalVisibleRect(rectangle);

            //状态栏高度
            int statusHeight = 0;//表示获取到状态栏的高度
            // Looks up the system status bar height by name. An id of 0 means not found, which
            // leaves statusHeight at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Screen height minus toolbar bottom, plus toolbar height, minus status bar. For
            // example 1920 - 200 + 144 - 56 = 1808 pixels.
            int windowHeight = getToolBar().getResources().getDisplayMetrics().heightPixels - rectangle.bottom + Math.abs(measuredHeight) - statusHeight; //整体屏幕的高度 - toolbar的bottom
            popupWindow.setHeight(windowHeight);
        }
        // Anchors the popup under the toolbar, shifted down by the toolbar's measured height.
        popupWindow.showAsDropDown(getToolBar(), 0, measuredHeight);
    }

    /**
     * Binds views after the base class's onCreate returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each label loads one of the lists kept from the latest reply, highlights itself and dims the
     * other two. Before any reply arrives, every list is empty.
     */
    @OnClick({R.id.tv_complete_courses, R.id.tv_initials, R.id.tv_residual_curriculum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The tv_complete_courses label loads the plan list.
            case R.id.tv_complete_courses:
                mAdapter.replaceData(mCurrentMonthPlanDataBeans);
                mTvInitials.setTextColor(Color.parseColor("#9C9C9C"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#474747"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));
                break;
            // The tv_initials label loads the completed list, the same one each reply shows by
            // default.
            case R.id.tv_initials:
                mAdapter.replaceData(mCompleteDataBeans);
                mTvInitials.setTextColor(Color.parseColor("#474747"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#9C9C9C"));
                break;
            // The tv_residual_curriculum label loads the surplus list.
            case R.id.tv_residual_curriculum:
                mAdapter.replaceData(mSurplusDataBeans);
                mTvInitials.setTextColor(Color.parseColor("#9C9C9C"));
                mTvCompleteCourses.setTextColor(Color.parseColor("#9C9C9C"));
                mTvResidualCurriculum.setTextColor(Color.parseColor("#474747"));
                break;
        }
    }


}
