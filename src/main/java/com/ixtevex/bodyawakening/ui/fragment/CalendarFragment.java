/*
 * Shows a weekly timetable: an hour column on the left, a ViewPager of TableFragment pages, and a
 * seven-column strip of dates for the current week. onCreateView first works out the week's start
 * date into mMondayDate. initRw then builds and measures the hour list and sets up the date strip
 * and its ten-minute refresh timer, and initViewpager builds the pages and opens on the middle
 * one. Each page change moves mMondayDate seven days forward or back and redraws the strip and
 * month label. Clicks wired by CalendarFragment_ViewBinding reach onViewClicked, and an EventBus
 * subscription keeps the message badge current.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtevex.bodyawakening.MainActivity;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.CalendarAdapter;
import com.ixtevex.bodyawakening.adapter.CommonTabPagerAdapter;
import com.ixtevex.bodyawakening.adapter.TableTimeAdapter;
import com.ixtevex.bodyawakening.event.MessageCornerMarkerEvent;
import com.ixtevex.bodyawakening.model.CurriculumModel;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.ui.activity.MessageActivity;
import com.ixtevex.bodyawakening.ui.activity.SelectMembersActivity;
import com.ixtevex.bodyawakening.ui.activity.WeeklyRepetitionActivity;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.utils.TimeUtil;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.ixtevex.bodyawakening.view.GridLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarFragment extends Fragment {
    Unbinder unbinder;
    RecyclerView mTableTimeList;
    ViewPager mTableViewPager;
    TextView tvCurrentMonth;
    ImageView mIvInvitation;
    ImageView mIvTip;
    RelativeLayout mRlTip;
    ImageView mIvAdd;
    RelativeLayout mRlAdd;
    ImageView mIvZoom;
    RelativeLayout mRlZoom;
    RelativeLayout mRlToolbar;
    LinearLayout mLlUndetermined;
    GridLayout mGridLayout;
    RecyclerView mRecyclerView;
    View mView;
    View mView1;
    TextView mTvExitFullScreen;
    LinearLayout mLlContent;
    LinearLayout mLlCalendar;
    ImageView mViewTop;
    TextView mTvInvitation;
    TextView mTvMessageNumber;
    private TableTimeAdapter adapter;
    private CommonTabPagerAdapter commonTabPagerAdapter;
    /**
     * Index of the last selected pager page; onPageSelected compares the new index against it to
     * choose the direction of the seven-day shift.
     */
    int currentPosition;
    private int timeListWidth;
    private int timeListHeight;
    boolean isTouchPager;
    boolean isTouchCalendar;
    MainActivity mMainActivity;
    private CalendarAdapter mAdapter;
    UserInfoModel mUserInfo;
    CurriculumModel mCurriculumModel;
    /**
     * Height of mLlContent recorded when entering full screen, so the exit branch of onViewClicked
     * can restore it.
     */
    int llContentHeight;
    /**
     * Pixel offset from the previous onPageScrolled call, -1 before the first one; used with
     * isLeft to track swipe direction.
     */
    private int lastValue = -1;
    private boolean isLeft = true;
    /**
     * Date string in DateUtil.YEAR_MONTH_DAY form for the first day of the displayed week; the
     * date strip and month label are always rebuilt from it.
     */
    String mMondayDate;
    Handler mHandler;

    /**
     * Arguments are an empty Bundle; all state is set up later in onCreateView.
     */
    public static CalendarFragment newInstance() {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the message badge is updated
        // while the view exists.
        EventBus.getDefault().register(this);
        mMondayDate = getMondayDate(DateUtil.getSystemTime());
        // initRw() must run before initViewpager(), because it measures the time list and fills
        // timeListWidth and timeListHeight, which every TableFragment receives.
        initRw();
        initViewpager();
        return view;
    }

    /**
     * Builds a fresh list of 201 TableFragment instances on each call, indexed 0 to 200, each
     * given the hour list's measured width and height.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fs = new ArrayList<>();
        for (int i = 0; i < 201; i++) {
            fs.add(TableFragment.newInstance(timeListWidth, timeListHeight, i));
        }
        return fs;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    private void initViewpager() {
        commonTabPagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), getFragments());
        mTableViewPager.setAdapter(commonTabPagerAdapter);
        // Keeps three pages on each side of the current one alive, so nearby weeks are not rebuilt
        // on every swipe.
        mTableViewPager.setOffscreenPageLimit(3);
        // 201 / 2 is 100 in integer division, so the pager opens on page 100 with 100 pages of
        // swiping available in each direction.
        mTableViewPager.setCurrentItem(getFragments().size() / 2);
        mTableViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
        // Records page 100 as the starting point for direction checks in onPageSelected.
        currentPosition = mTableViewPager.getCurrentItem();
        mTableViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //positionOffset表示移动的百分比
                //positionOffsetPixels表示移动的像素
                if (positionOffset != 0) {
                    // Compares this pixel offset with the previous one: an equal or smaller offset
                    // sets isLeft false, a larger one sets it true; calls with a zero offset only
                    // store the value.
                    if (lastValue >= positionOffsetPixels) {
                        isLeft = false;
                        Log.e("onPageSelected", "右滑");
                    } else if (lastValue < positionOffsetPixels) {
                        isLeft = true;
                        Log.e("onPageSelected", "左滑");
                    }
                }

                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                MobclickAgent.onEvent(getActivity(), "rrlpqclick6");
                // A higher index means a forward swipe: moving from page 100 to 101 adds 7 days to
                // mMondayDate, and moving from 100 to 99 subtracts 7.
                if (currentPosition < position) {
                    mMondayDate = DateUtil.getFrontAndRearDate(mMondayDate, 7);
                    mAdapter.replaceData(getCalendarDatas(mMondayDate));
                    // The label uses the month of the week's first day, so a week that spans two
                    // months shows the earlier one.
                    tvCurrentMonth.setText(DateUtil.dateFormatTransformation(mMondayDate, DateUtil.YEAR_MONTH_DAY, DateUtil.MONTH) + "月");
                    Log.e("onPageSelected", "+7");
                } else {
                    mMondayDate = DateUtil.getFrontAndRearDate(mMondayDate, -7);
                    mAdapter.replaceData(getCalendarDatas(mMondayDate));
                    tvCurrentMonth.setText(DateUtil.dateFormatTransformation(mMondayDate, DateUtil.YEAR_MONTH_DAY, DateUtil.MONTH) + "月");
                    Log.e("onPageSelected", "-7");
                }
                currentPosition = position;
                // Every page change hides mLlUndetermined, whichever way the swipe went.
                mLlUndetermined.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRlTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
    }

    /**
     * Order inside matters: the hour list is measured before any page exists, and mAdapter is
     * created before the timer and page listener use it.
     */
    private void initRw() {
        tvCurrentMonth.setText(DateUtil.dateFormatTransformation(mMondayDate, DateUtil.YEAR_MONTH_DAY, DateUtil.MONTH) + "月");
        // Hour labels run from the BeginTime to the EndTime string resources in steps of 3,600,000
        // ms, which is one hour.
        ArrayList<String> listFormATimetoBtime = TimeUtil.getListFormATimetoBtime(this.getString(R.string.BeginTime), this.getString(R.string.EndTime), 60 * 60 * 1000);
        adapter = new TableTimeAdapter(R.layout.time_item, listFormATimetoBtime);
        mTableTimeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTableTimeList.setAdapter(adapter);
        // Measuring with UNSPECIFIED specs yields the list's natural size without a parent limit,
        // so pages can match the full height of all hour rows.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTableTimeList.measure(w, h);
        timeListHeight = mTableTimeList.getMeasuredHeight();
        timeListWidth = mTableTimeList.getMeasuredWidth();

        // The cast requires the host activity to be MainActivity, whose fullScreen and
        // nonFullScreen methods onViewClicked calls.
        mMainActivity = (MainActivity) getActivity();
        // Read from the ACache entry "userInfo"; this is null when nothing is cached under that
        // key.
        mUserInfo = (UserInfoModel) ACache.getInstance().getAsObject("userInfo");
        initPagerAdapterData();
        mGridLayout.init(getActivity());
        mAdapter = new CalendarAdapter(R.layout.item_calendar, getActivity());
        mAdapter.setFullScreen(false);
        // Seven columns, one cell for each date returned by getCalendarDatas.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(getCalendarDatas(mMondayDate));
        //定时器
        mHandler = new Handler();
        // The runnable reposts itself, so the first refresh comes 10 minutes after setup (600000
        // ms) and then repeats every 10 minutes on the main thread, until onDestroyView removes it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                mAdapter.notifyDataSetChanged();
                mHandler.postDelayed(this, 10 * 60 * 1000);
            }
        };
        mHandler.postDelayed(runnable, 10 * 60 * 1000);//每十分钟执行一次runnable.

        // Starts the badge with the cached "MessageModel" string; later MessageCornerMarkerEvent
        // posts overwrite it.
        mTvMessageNumber.setText(ACache.getInstance().getAsString("MessageModel"));
    }

    /**
     * Returns seven date strings: the given date first, then the date plus one through plus six
     * days, using getFrontAndRearDate offsets.
     */
    public List<String> getCalendarDatas(String date) {
        List<String> data = new ArrayList<>();
        data.add(date);
        for (int i = 1; i < 7; i++) {
            data.add(DateUtil.getFrontAndRearDate(date, i));
        }
        return data;
    }

    public void initPagerAdapterData() {
    }

    /**
     * Forwards results to the page currently shown, for example from the request started with code
     * 1 in the tv_invitation branch; the cast requires every entry in the adapter's list to be a
     * TableFragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((TableFragment) commonTabPagerAdapter.getFragmentList().get(mTableViewPager.getCurrentItem())).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves the date back by (week - 1) days: a date whose getWeek value is 1 comes back
     * unchanged, and one whose value is 3 moves back two days.
     */
    public String getMondayDate(String date) {
        int week = DateUtil.getWeek(date);
        date = DateUtil.getFrontAndRearDate(date, -(week - 1));
        return date;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The timer started in initRw stops with the view; a new view starts its own.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called only through the listeners set up by CalendarFragment_ViewBinding, for four view ids.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                RoleModel asObject = (RoleModel) ACache.getInstance().getAsObject("RoleModel");
                // Adding is blocked only when a RoleModel is cached, isInducement is true and the
                // mandatory level is 3; in that case a limit dialog is shown instead.
                if (asObject != null && asObject.isInducement()) {
                    if (asObject.getMandatoryLevel() == 3) {
                        DialogAssembly.limitReminderDialog(getActivity(), 1);
                        return;
                    }
                }
                startActivity(new Intent(getActivity(), SelectMembersActivity.class));
                break;
            case R.id.rl_zoom:
                MobclickAgent.onEvent(getActivity(), "allscreen");
                mRlToolbar.setVisibility(View.GONE);
                mTvExitFullScreen.setVisibility(View.VISIBLE);
                mMainActivity.fullScreen();
                // The current height must be saved before the layout params below turn mLlContent
                // into MATCH_PARENT, or the exit branch would have nothing to restore.
                llContentHeight = mLlContent.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mLlContent.setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) OSUtil.dpToPixel(30));
                // In full screen the date strip shrinks to 30 dp; the exit branch sets it back to
                // 50 dp.
                mLlCalendar.setLayoutParams(layoutParams);
                mAdapter.setFullScreen(true);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_exit_full_screen:
                MobclickAgent.onEvent(getActivity(), "outallscreen");
                mRlToolbar.setVisibility(View.VISIBLE);
                mTvExitFullScreen.setVisibility(View.GONE);
                mMainActivity.nonFullScreen(mMainActivity.frameLayoutHeightNotToolbar);
                // layoutParams was declared in the rl_zoom case; switch cases share one scope, so
                // this case assigns it without declaring it again.
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, llContentHeight);
                mLlContent.setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) OSUtil.dpToPixel(50));
                mLlCalendar.setLayoutParams(layoutParams);
                mAdapter.setFullScreen(false);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_invitation:
                Intent intent = new Intent(getActivity(), WeeklyRepetitionActivity.class);
                intent.putExtra("ActivityType", 1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly; only while the
     * fragment is registered, between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageCornerMarkerEvent event) {
        mTvMessageNumber.setText(event.getNumber() + "");
    }
}
