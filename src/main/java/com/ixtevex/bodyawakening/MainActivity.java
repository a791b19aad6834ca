/*
 * Hosts three tabs (schedule, members, me) in one container and switches between them by showing
 * and hiding fragments rather than replacing them. init builds or recovers the fragments, adds a
 * hidden status-bar strip, and measures the container height with and without the toolbar. Each
 * tab click drives switchFragment and tabStateChange together and posts refresh events. Activity
 * results go to the calendar or member fragment depending on the result code. EventBus subscribers
 * keep the two badges on the bottom navigation current, and fullScreen and nonFullScreen let
 * callers hide or restore that navigation.
 */
package com.ixtevex.bodyawakening;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ixtevex.bodyawakening.base.BaseTopActivity;
import com.ixtevex.bodyawakening.event.CalendarCornerMarkerEvent;
import com.ixtevex.bodyawakening.event.CalendarEvent;
import com.ixtevex.bodyawakening.event.MemberCornerMarkerEvent;
import com.ixtevex.bodyawakening.event.RefreshEvent;
import com.ixtevex.bodyawakening.model.MemberListEvent;
import com.ixtevex.bodyawakening.model.RoleModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.ui.fragment.CalendarFragment;
import com.ixtevex.bodyawakening.ui.fragment.MeFragment;
import com.ixtevex.bodyawakening.ui.fragment.MemberFragment;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.view.DialogAssembly;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseTopActivity {

    @BindView(R.id.fragment)
    FrameLayout mFragment;
    @BindView(R.id.iv_calendar)
    ImageView mIvCalendar;
    @BindView(R.id.tv_calendar)
    TextView mTvCalendar;
    @BindView(R.id.iv_membership_list)
    ImageView mIvMembershipList;
    @BindView(R.id.tv_membership_list)
    TextView mTvMembershipList;
    @BindView(R.id.iv_me)
    ImageView mIvMe;
    @BindView(R.id.tv_me)
    TextView mTvMe;
    @BindView(R.id.rl_calendar)
    RelativeLayout mRlCalendar;
    @BindView(R.id.rl_member)
    RelativeLayout mRlMember;
    @BindView(R.id.rl_me)
    RelativeLayout mRlMe;
    @BindView(R.id.ll_bottom_nav)
    LinearLayout mLlBottomNav;
    @BindView(R.id.tv_apply_number)
    TextView mTvApplyNumber;
    @BindView(R.id.tv_member_number)
    TextView mTvMemberNumber;
    FragmentManager fm;
    /**
     * These fragments are created or recovered in init and never replaced afterwards.
     * switchFragment, the toolbar listeners and onActivityResult all assume they are non-null once
     * init has run.
     */
    CalendarFragment mCalendarFragment;
    MemberFragment mMemberFragment;
    MeFragment mMeFragment;
    /**
     * Container height with the toolbar still visible. It is set after the first layout pass and
     * stays 0 until then.
     */
    public int frameLayoutHeightHaveToolbar;
    /**
     * Container height after the toolbar is set to GONE. It is taken one layout pass later and
     * stays 0 until both posted runnables have run.
     */
    public int frameLayoutHeightNotToolbar;
    UserInfoModel mUserInfoModel;
    int mToolbarHeight;

    @BindView(R.id.tool_bar_back)
    ImageView mToolBarBack;
    @BindView(R.id.toolBar_title)
    TextView mToolBarTitle;
    @BindView(R.id.tool_bar_right)
    ImageView mToolBarRight;
    @BindView(R.id.tool_bar_right_Text)
    TextView mToolBarRightText;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.fl_top)
    FrameLayout mFrameLayout;


    @Override
    protected void init(Bundle savedInstanceState) {

            // Must come first, because init below reads the bound fields.
            ButterKnife.bind(this);
        hideBackBtn();
        hideToolBar();
        isNeedToDoubleClickExit = true;//开启双击退出应用
        init();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void setImmersionBar() {
        // Sets the navigation bar to the snow color and asks for dark status-bar icons. The 0.2
        // value is the darkening applied where dark icons are unsupported.
        ImmersionBar.with(this).navigationBarColor(R.color.snow)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * All three fragments are added once and later only shown or hidden, so each keeps its state
     * across tab switches. The calendar tab starts visible. When the activity is recreated from
     * saved state, the fragment manager has already restored the three; they are found by tag and
     * reused instead of being added again.
     */
    private void init() {
        fm = getSupportFragmentManager();
        mCalendarFragment = (CalendarFragment) fm.findFragmentByTag("calendar");
        mMemberFragment = (MemberFragment) fm.findFragmentByTag("member");
        mMeFragment = (MeFragment) fm.findFragmentByTag("me");
        FragmentTransaction ft = fm.beginTransaction();
        // Only the calendar fragment is checked. All three are added in one transaction, so if it
        // was restored the other two were restored with it.
        if (mCalendarFragment == null) {
            mCalendarFragment = CalendarFragment.newInstance();
            mMemberFragment = MemberFragment.newInstance();
            mMeFragment = MeFragment.newInstance();
            ft.add(R.id.fragment, mCalendarFragment, "calendar");
            ft.add(R.id.fragment, mMemberFragment, "member");
            ft.add(R.id.fragment, mMeFragment, "me");
        }
        // Show and hide run on both paths, so a restored activity also reopens on the calendar
        // tab.
        ft.show(mCalendarFragment);
        ft.hide(mMemberFragment);
        ft.hide(mMeFragment);
        ft.commit();
        tabStateChange(0);

        int statusBarHeight = 0;
        // The status-bar height comes from the platform dimension. If that lookup fails, the id is
        // 0 and the strip gets zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        //动态添加一条view在顶部布局上,用于修饰状态栏
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(BodyApplication.GRIDVIEW_WIDTH, statusBarHeight);
        View view = new View(this);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        view.setLayoutParams(layoutParams);
        mFrameLayout.addView(view);
        // The strip's container starts hidden; onViewClicked shows it only on the member and me
        // tabs.
        mFrameLayout.setVisibility(View.GONE);

        // Heights are read in posted runnables because measured sizes are valid only after a
        // layout pass. The second reading is posted only after the toolbar is hidden, so it waits
        // for the relayout that hiding causes.
        mFragment.post(new Runnable() {
            @Override
            public void run() {
                frameLayoutHeightHaveToolbar = mFragment.getMeasuredHeight();
                mToolBar.setVisibility(View.GONE);
                mToolBar.post(new Runnable() {
                    @Override
                    public void run() {
                        frameLayoutHeightNotToolbar = mFragment.getMeasuredHeight();
                    }
                });
            }
        });
        mUserInfoModel = (UserInfoModel)
                ACache.getInstance().getAsObject("userInfo");

        // Logs the base64 SHA digest of each signing certificate of this package under the KeyHash
        // tag. Lookup and digest failures are caught and ignored, so startup goes on.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.ixtevex.bodyawakening",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
        // When the cached role model asks for it, shows the reminder dialog and records today's
        // date as the last time it was shown. The model is then written back so the cache holds
        // the new date. If no role model is cached, nothing happens.
        RoleModel rm=(RoleModel) ACache.getInstance().getAsObject("RoleModel");
        if(rm!=null){
            if(rm.isShowOnScheduleDialog()){
                DialogAssembly.limitReminderDialog(this,2);
                rm.setLastShowOnScheduleDialog(DateUtil.getSystemTime(DateUtil.YEAR_MONTH_DAY));
                ACache.getInstance().put("RoleModel",rm);
            }
        }
    }

    @OnClick({R.id.rl_calendar, R.id.rl_member, R.id.rl_me})
    public void onViewClicked(View view) {
        // Only the member and me tabs show the toolbar and the status strip; the calendar tab
        // hides both. Each branch also posts EventBus events that subscribers elsewhere react to.
        switch (view.getId()) {
            case R.id.rl_calendar:
                switchFragment(0);
                tabStateChange(0);
                EventBus.getDefault().post(new RefreshEvent());
                EventBus.getDefault().post(new MemberListEvent());
                mToolBar.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.GONE);
                // Records the tab click for analytics under a separate event id per tab.
                MobclickAgent.onEvent(this, "myclick3");
                break;
            case R.id.rl_member:
                switchFragment(1);
                tabStateChange(1);
                mToolBarTitle.setText("会员列表");
                mToolBarRightText.setText("新增会员");
                // Two tabs share the right-hand toolbar text, so its listener is replaced on every
                // switch. The last tab clicked decides what a tap on it does.
                mToolBarRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMemberFragment.newAddMember(0);
                    }
                });
                EventBus.getDefault().post(new CalendarEvent());
                mToolBar.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(this, "rrlpqclick7");
                break;
            case R.id.rl_me:
                switchFragment(2);
                tabStateChange(2);
                mToolBarTitle.setText("我的");
                mToolBarRightText.setText("设置");
                mToolBarRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMeFragment.jumpMeInfoActivity();
                    }
                });
                EventBus.getDefault().post(new CalendarEvent());
                EventBus.getDefault().post(new MemberListEvent());
                mToolBar.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(this, "rrlpqclick8");
                break;
        }
    }

    /**
     * 0为日程，1为会员，2为我的
     *
     * @param type
     */
    private void switchFragment(int type) {
        // Hides the other two fragments and shows the chosen one in a single transaction. A type
        // outside 0 to 2 commits nothing and leaves the current tab visible.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (type) {
            case 0:
                fragmentTransaction.hide(mMemberFragment).hide(mMeFragment).show(mCalendarFragment).commit();
                break;
            case 1:
                fragmentTransaction.hide(mCalendarFragment).hide(mMeFragment).show(mMemberFragment).commit();
                break;
            case 2:
                fragmentTransaction.hide(mMemberFragment).hide(mCalendarFragment).show(mMeFragment).commit();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so analytics can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by result code alone, ignoring the request code. Any RESULT_OK goes to the
        // calendar fragment; every other result goes to the member fragment.
        if (resultCode == RESULT_OK) mCalendarFragment.onActivityResult(requestCode, resultCode, data);
        else mMemberFragment.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * bottom nav 状态改变
     *
     * @param type
     */
    public void tabStateChange(int type) {
        // The selected tab gets its selection icon and red text, and the other two get unchecked
        // icons and black text. Types other than 0 to 2 change nothing.
        switch (type) {
            case 0:
                mIvCalendar.setImageResource(R.mipmap.calendar_selection);
                mTvCalendar.setTextColor(Color.parseColor("#ff0000"));
                mIvMembershipList.setImageResource(R.mipmap.member_unchecked);
                mTvMembershipList.setTextColor(Color.parseColor("#000000"));
                mIvMe.setImageResource(R.mipmap.my_unchecked);
                mTvMe.setTextColor(Color.parseColor("#000000"));
                break;
            case 1:
                mIvCalendar.setImageResource(R.mipmap.calendar_unchecked);
                mTvCalendar.setTextColor(Color.parseColor("#000000"));
                mIvMembershipList.setImageResource(R.mipmap.member_selection);
                mTvMembershipList.setTextColor(Color.parseColor("#ff0000"));
                mIvMe.setImageResource(R.mipmap.my_unchecked);
                mTvMe.setTextColor(Color.parseColor("#000000"));
                break;
            case 2:
                mIvCalendar.setImageResource(R.mipmap.calendar_unchecked);
                mTvCalendar.setTextColor(Color.parseColor("#000000"));
                mIvMembershipList.setImageResource(R.mipmap.member_unchecked);
                mTvMembershipList.setTextColor(Color.parseColor("#000000"));
                mIvMe.setImageResource(R.mipmap.my_selection);
                mTvMe.setTextColor(Color.parseColor("#ff0000"));
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pure delegation; no touch handling is added here.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    public void fullScreen() {
        // Hides the bottom nav and sets the container to MATCH_PARENT height so the fragment fills
        // the freed space.
        mLlBottomNav.setVisibility(View.GONE);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFragment.setLayoutParams(ll);
    }

    public void nonFullScreen(int height) {
        // Restores the container to the caller's pixel height before showing the bottom nav again.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mFragment.setLayoutParams(ll);
        mLlBottomNav.setVisibility(View.VISIBLE);
    }

    /**
     * Running total of the numbers carried by CalendarCornerMarkerEvent, shown on the calendar
     * badge.
     */
    int curriculumConflict = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CalendarCornerMarkerEvent event) {
        // Each event adds to the total instead of replacing it. For example, +2, then +1, then -3
        // gives 2, 3 and then 0, and the 0 hides the badge. Only exactly zero hides it, so a
        // negative total is shown.
        curriculumConflict = curriculumConflict + event.getNumber();
        if (curriculumConflict == 0) {
            mTvApplyNumber.setVisibility(View.GONE);
        } else {
            mTvApplyNumber.setVisibility(View.VISIBLE);
        }
        mTvApplyNumber.setText(curriculumConflict + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MemberCornerMarkerEvent event) {
        // The member badge takes the event's number as an absolute count, not a delta. Zero hides
        // the badge, and the text is updated either way.
        if (event.getNumber() == 0) mTvMemberNumber.setVisibility(View.GONE);
        else mTvMemberNumber.setVisibility(View.VISIBLE);
        mTvMemberNumber.setText(event.getNumber() + "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity.
        ImmersionBar.with(this).destroy();

    }
}
