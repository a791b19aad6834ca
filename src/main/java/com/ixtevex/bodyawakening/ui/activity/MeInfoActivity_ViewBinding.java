/*
 * Connects MeInfoActivity's layout to its fields and its click handler. The constructor finds each
 * id under source, casts the view to the field's type and stores it in target. Twelve clickable
 * views also get a debouncing listener that forwards the tapped View to target.onViewClicked, and
 * each of those views is kept in a private field so it can be detached later. unbind must follow
 * construction exactly once: it nulls the 23 view fields and removes the twelve listeners, and a
 * second call throws.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.HeadImageView;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

/**
 * Binds MeInfoActivity's @BindView fields and routes its @OnClick views to onViewClicked(View).
 * Written by hand in the form ButterKnife generates (no annotation processor runs). unbind()
 * clears the fields and the listeners again.
 */
public class MeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null first and uses that to detect a repeated call.
   */
  private MeInfoActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener and
   * drop the reference.
   */
  private View tvLoginOutView;

  private View irlSexView;

  private View irlMobileView;

  private View llHintView;

  private View irlAlbumCountView;

  private View irlStartTimeView;

  private View irlEndTimeView;

  private View irlAddressView;

  private View irlMonthPlanView;

  private View irlProblemView;

  private View irlUserAgreementView;

  private View irlUserPrivacyView;

  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. Each listener therefore holds the
   * activity until unbind removes that listener.
   */
  @UiThread
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id; the quoted text names the
    // field in that error.
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    // Views that are both a field and a click target are found once with findRequiredView, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'mTvLoginOut' and method 'onViewClicked'");
    target.mTvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'mTvLoginOut'", TextView.class);
    // Kept so that unbind can clear this listener.
    tvLoginOutView = view;
    // DebouncingOnClickListener ignores a tap that comes too soon after the previous one, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes its own View, so onViewClicked must tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Field only: there is no listener, so unbind has nothing to detach here beyond nulling the
    // field.
    target.mIrlName = Utils.findRequiredViewAsType(source, R.id.irl_name, "field 'mIrlName'", ItemRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.irl_sex, "field 'mIrlSex' and method 'onViewClicked'");
    target.mIrlSex = Utils.castView(view, R.id.irl_sex, "field 'mIrlSex'", ItemRelativeLayout.class);
    irlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_mobile, "field 'mIrlMobile' and method 'onViewClicked'");
    target.mIrlMobile = Utils.castView(view, R.id.irl_mobile, "field 'mIrlMobile'", ItemRelativeLayout.class);
    irlMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one
    // call.
    target.mIrlUseTerm = Utils.findRequiredViewAsType(source, R.id.irl_use_term, "field 'mIrlUseTerm'", ItemRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'mLlHint' and method 'onViewClicked'");
    // Cast to RelativeLayout, so ll_hint must be a RelativeLayout or a subclass in the layout, or
    // castView throws.
    target.mLlHint = Utils.castView(view, R.id.ll_hint, "field 'mLlHint'", RelativeLayout.class);
    llHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIrlHeight = Utils.findRequiredViewAsType(source, R.id.irl_height, "field 'mIrlHeight'", ItemRelativeLayout.class);
    target.mIrlWeight = Utils.findRequiredViewAsType(source, R.id.irl_weight, "field 'mIrlWeight'", ItemRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.irl_album_count, "field 'mIrlAlbumCount' and method 'onViewClicked'");
    target.mIrlAlbumCount = Utils.castView(view, R.id.irl_album_count, "field 'mIrlAlbumCount'", ItemRelativeLayout.class);
    irlAlbumCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // HeadImageView is a custom view type; the view with this id must be that class or a subclass
    // of it.
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'mHeadImageView'", HeadImageView.class);
    target.mIrlTip = Utils.findRequiredViewAsType(source, R.id.irl_tip, "field 'mIrlTip'", ItemRelativeLayout.class);
    target.mIrlSchedule = Utils.findRequiredViewAsType(source, R.id.irl_schedule, "field 'mIrlSchedule'", ItemRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.irl_start_time, "field 'mIrlStartTime' and method 'onViewClicked'");
    target.mIrlStartTime = Utils.castView(view, R.id.irl_start_time, "field 'mIrlStartTime'", ItemRelativeLayout.class);
    irlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_end_time, "field 'mIrlEndTime' and method 'onViewClicked'");
    target.mIrlEndTime = Utils.castView(view, R.id.irl_end_time, "field 'mIrlEndTime'", ItemRelativeLayout.class);
    irlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_address, "field 'mIrlAddress' and method 'onViewClicked'");
    target.mIrlAddress = Utils.castView(view, R.id.irl_address, "field 'mIrlAddress'", ItemRelativeLayout.class);
    irlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvGreenBottom = Utils.findRequiredViewAsType(source, R.id.tv_green_bottom, "field 'mTvGreenBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.irl_month_plan, "field 'mIrlMonthPlan' and method 'onViewClicked'");
    target.mIrlMonthPlan = Utils.castView(view, R.id.irl_month_plan, "field 'mIrlMonthPlan'", ItemRelativeLayout.class);
    irlMonthPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'mTvFabulous'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.irl_problem, "field 'mIrlProblem' and method 'onViewClicked'");
    target.mIrlProblem = Utils.castView(view, R.id.irl_problem, "field 'mIrlProblem'", ItemRelativeLayout.class);
    irlProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_user_agreement, "field 'mIrlUserAgreement' and method 'onViewClicked'");
    target.mIrlUserAgreement = Utils.castView(view, R.id.irl_user_agreement, "field 'mIrlUserAgreement'", ItemRelativeLayout.class);
    irlUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // irl_user_privacy has no field, only a click listener; its View is still kept so that unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.irl_user_privacy, "method 'onViewClicked'");
    irlUserPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below can still reach the
    // activity.
    MeInfoActivity target = this.target;
    // A second unbind lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds none of the bound views, and any field read afterwards
    // is null.
    target.mSvContent = null;
    target.mTvLoginOut = null;
    target.mIrlName = null;
    target.mIrlSex = null;
    target.mIrlMobile = null;
    target.mIrlUseTerm = null;
    target.mLlHint = null;
    target.mIrlHeight = null;
    target.mIrlWeight = null;
    target.mIrlAlbumCount = null;
    target.mHeadImageView = null;
    target.mIrlTip = null;
    target.mIrlSchedule = null;
    target.mIrlStartTime = null;
    target.mIrlEndTime = null;
    target.mIrlAddress = null;
    target.mTvHint = null;
    target.mTvGreenBottom = null;
    target.mIrlMonthPlan = null;
    target.mTvFabulous = null;
    target.mTvChange = null;
    target.mIrlProblem = null;
    target.mIrlUserAgreement = null;

    // Removing the listeners breaks the chain from each view back to the activity captured inside
    // its listener.
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    irlSexView.setOnClickListener(null);
    irlSexView = null;
    irlMobileView.setOnClickListener(null);
    irlMobileView = null;
    llHintView.setOnClickListener(null);
    llHintView = null;
    irlAlbumCountView.setOnClickListener(null);
    irlAlbumCountView = null;
    irlStartTimeView.setOnClickListener(null);
    irlStartTimeView = null;
    irlEndTimeView.setOnClickListener(null);
    irlEndTimeView = null;
    irlAddressView.setOnClickListener(null);
    irlAddressView = null;
    irlMonthPlanView.setOnClickListener(null);
    irlMonthPlanView = null;
    irlProblemView.setOnClickListener(null);
    irlProblemView = null;
    irlUserAgreementView.setOnClickListener(null);
    irlUserAgreementView = null;
    // Last listener view; after this the binding holds no references to views or to the activity.
    irlUserPrivacyView.setOnClickListener(null);
    irlUserPrivacyView = null;
  }
}
