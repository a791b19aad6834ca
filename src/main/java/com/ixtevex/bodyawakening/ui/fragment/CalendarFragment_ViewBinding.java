/*
 * Connects a CalendarFragment to its inflated layout: the constructor finds each required view by
 * id, checks its type and assigns it to the fragment's field. Four views also get debounced click
 * listeners that all forward to CalendarFragment.onViewClicked. The fragment holds this object as
 * its Unbinder and calls unbind in onDestroyView, which nulls every field, detaches the four
 * listeners and clears the target. A second unbind throws, so each binding is unbound at most
 * once.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.GridLayout;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private CalendarFragment target;

  /**
   * References to the clickable views are kept separately, because unbind nulls the fragment
   * fields before it detaches the listeners.
   */
  private View rlAddViewRef;
  private View rlZoomViewRef;
  private View tvExitFullScreenViewRef;
  private View tvInvitationViewRef;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error message.
    target.mTableTimeList = Utils.findRequiredViewAsType(source, R.id.mTableTimeList, "field 'mTableTimeList'", RecyclerView.class);
    target.mTableViewPager = Utils.findRequiredViewAsType(source, R.id.mTableViewPager, "field 'mTableViewPager'", ViewPager.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvCurrentMonth'", TextView.class);
    target.mIvInvitation = Utils.findRequiredViewAsType(source, R.id.iv_invitation, "field 'mIvInvitation'", ImageView.class);
    target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    target.mRlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'mRlTip'", RelativeLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // Found and cast in two steps because the same view needs both the field assignment and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'mRlAdd' and method 'onViewClicked'");
    target.mRlAdd = Utils.castView(view, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
    rlAddViewRef = view;
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap does not
    // start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'mIvZoom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zoom, "field 'mRlZoom' and method 'onViewClicked'");
    target.mRlZoom = Utils.castView(view, R.id.rl_zoom, "field 'mRlZoom'", RelativeLayout.class);
    rlZoomViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mLlUndetermined = Utils.findRequiredViewAsType(source, R.id.ll_undetermined, "field 'mLlUndetermined'", LinearLayout.class);
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Assigned as a plain View, so no type check is done.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    view = Utils.findRequiredView(source, R.id.tv_exit_full_screen, "field 'mTvExitFullScreen' and method 'onViewClicked'");
    target.mTvExitFullScreen = Utils.castView(view, R.id.tv_exit_full_screen, "field 'mTvExitFullScreen'", TextView.class);
    tvExitFullScreenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'mLlCalendar'", LinearLayout.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'mTvInvitation' and method 'onViewClicked'");
    target.mTvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
    tvInvitationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'mTvMessageNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener references that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableTimeList = null;
    target.mTableViewPager = null;
    target.tvCurrentMonth = null;
    target.mIvInvitation = null;
    target.mIvTip = null;
    target.mRlTip = null;
    target.mIvAdd = null;
    target.mRlAdd = null;
    target.mIvZoom = null;
    target.mRlZoom = null;
    target.mRlToolbar = null;
    target.mLlUndetermined = null;
    target.mGridLayout = null;
    target.mRecyclerView = null;
    target.mView = null;
    target.mView1 = null;
    target.mTvExitFullScreen = null;
    target.mLlContent = null;
    target.mLlCalendar = null;
    target.mViewTop = null;
    target.mTvInvitation = null;
    target.mTvMessageNumber = null;

    // Detaching the listeners stops the views from holding the anonymous listeners that reference
    // the fragment.
    rlAddViewRef.setOnClickListener(null);
    rlAddViewRef = null;
    rlZoomViewRef.setOnClickListener(null);
    rlZoomViewRef = null;
    tvExitFullScreenViewRef.setOnClickListener(null);
    tvExitFullScreenViewRef = null;
    tvInvitationViewRef.setOnClickListener(null);
    tvInvitationViewRef = null;
  }
}
