/*
 * Connects MainActivity's annotated fields to views in its layout and routes clicks on the three
 * tab containers to onViewClicked. The constructor looks up each view by id and assigns it to the
 * activity. It also keeps the three clickable views, so that unbind can later detach their
 * listeners and clear every field. Each instance binds one activity, and calling unbind a second
 * time throws.
 */
package com.ixtevex.bodyawakening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already undone.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View rlCalendarView;
  private View rlMemberView;
  private View rlMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The string
    // names the field for that error message.
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
    target.mIvCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
    target.mTvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'mTvCalendar'", TextView.class);
    target.mIvMembershipList = Utils.findRequiredViewAsType(source, R.id.iv_membership_list, "field 'mIvMembershipList'", ImageView.class);
    target.mTvMembershipList = Utils.findRequiredViewAsType(source, R.id.tv_membership_list, "field 'mTvMembershipList'", TextView.class);
    target.mIvMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'mIvMe'", ImageView.class);
    target.mTvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'mTvMe'", TextView.class);
    // Each clickable tab is looked up once, stored both as a typed field and as a plain View, and
    // given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_calendar, "field 'mRlCalendar' and method 'onViewClicked'");
    target.mRlCalendar = Utils.castView(view, R.id.rl_calendar, "field 'mRlCalendar'", RelativeLayout.class);
    rlCalendarView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap gives one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member, "field 'mRlMember' and method 'onViewClicked'");
    target.mRlMember = Utils.castView(view, R.id.rl_member, "field 'mRlMember'", RelativeLayout.class);
    rlMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me, "field 'mRlMe' and method 'onViewClicked'");
    target.mRlMe = Utils.castView(view, R.id.rl_me, "field 'mRlMe'", RelativeLayout.class);
    rlMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomNav = Utils.findRequiredViewAsType(source, R.id.ll_bottom_nav, "field 'mLlBottomNav'", LinearLayout.class);
    target.mTvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'mTvApplyNumber'", TextView.class);
    target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'mTvMemberNumber'", TextView.class);
    target.mToolBarBack = Utils.findRequiredViewAsType(source, R.id.tool_bar_back, "field 'mToolBarBack'", ImageView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'mToolBarTitle'", TextView.class);
    target.mToolBarRight = Utils.findRequiredViewAsType(source, R.id.tool_bar_right, "field 'mToolBarRight'", ImageView.class);
    target.mToolBarRightText = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_Text, "field 'mToolBarRightText'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragment = null;
    target.mIvCalendar = null;
    target.mTvCalendar = null;
    target.mIvMembershipList = null;
    target.mTvMembershipList = null;
    target.mIvMe = null;
    target.mTvMe = null;
    target.mRlCalendar = null;
    target.mRlMember = null;
    target.mRlMe = null;
    target.mLlBottomNav = null;
    target.mTvApplyNumber = null;
    target.mTvMemberNumber = null;
    target.mToolBarBack = null;
    target.mToolBarTitle = null;
    target.mToolBarRight = null;
    target.mToolBarRightText = null;
    target.mToolBar = null;
    target.mFrameLayout = null;

    // Removing the listeners drops their references to the activity through the captured target.
    rlCalendarView.setOnClickListener(null);
    rlCalendarView = null;
    rlMemberView.setOnClickListener(null);
    rlMemberView = null;
    rlMeView.setOnClickListener(null);
    rlMeView = null;
  }
}
