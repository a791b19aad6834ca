/*
 * Looks up each view of the sales support screen under a root view, stores it in the matching
 * field of SalesSupportActivity, and wires fourteen of those views to the activity's single
 * onViewClicked(View) handler through debouncing click listeners. The constructor needs the layout
 * already in place, because every lookup is required and fails if an id is missing or the view has
 * another type. unbind() undoes the work: it nulls every view field on the activity, then removes
 * each click listener through the private View fields that keep the clickable views, and rejects a
 * second call.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.CommentView;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

public class SalesSupportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null and uses that null as the sign that
   * bindings were already cleared.
   */
  private SalesSupportActivity target;

  /**
   * Each View field below keeps one clickable view only so unbind() can reach it again to detach
   * its listener after the activity's typed field has been nulled.
   */
  private View rlWillingnessLevelView;

  private View irlArrangeTypeView;

  private View irlDateView;

  private View irlStartTimeView;

  private View irlEndTimeView;

  private View irlPotentialMemberView;

  private View irlCurriculumTypeView;

  private View irlBirthdayView;

  private View irlPayDayView;

  private View rlShowMoreInfoView;

  private View tvAddArrangeView;

  private View tvSaveView;

  private View tvDeleteView;

  private View irlNoticeView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's window and the content view must already be set.
   */
  public SalesSupportActivity_ViewBinding(SalesSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is captured by the anonymous click listeners
   * below, so those listeners keep the activity reachable until unbind() removes them.
   */
  public SalesSupportActivity_ViewBinding(final SalesSupportActivity target, View source) {
    this.target = target;

    // Holder reused for each clickable view between its lookup, its cast into the typed field and
    // the listener registration.
    View view;
    // findRequiredViewAsType finds the id and casts in one step; the quoted description names the
    // field in the error raised when the lookup fails.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvDesire = Utils.findRequiredViewAsType(source, R.id.tv_desire, "field 'mTvDesire'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    // Clickable views are first found as a plain View so the same reference can be kept for
    // unbind() and given a listener; castView then checks the type for the typed field.
    view = Utils.findRequiredView(source, R.id.rl_willingness_level, "field 'mRlWillingnessLevel' and method 'onViewClicked'");
    target.mRlWillingnessLevel = Utils.castView(view, R.id.rl_willingness_level, "field 'mRlWillingnessLevel'", RelativeLayout.class);
    rlWillingnessLevelView = view;
    // Every clickable view routes to the same onViewClicked(View), so that method must tell views
    // apart by id; the debouncing listener ignores taps arriving in quick succession, which stops
    // a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShowMemberInfo = Utils.findRequiredViewAsType(source, R.id.tv_show_member_info, "field 'mTvShowMemberInfo'", TextView.class);
    // The arrange type, date, start time, end time, potential member, curriculum type, birthday,
    // pay day and notice rows all follow one pattern: find as View, cast to ItemRelativeLayout,
    // keep the reference, attach the shared handler.
    view = Utils.findRequiredView(source, R.id.irl_arrange_type, "field 'mIrlArrangeType' and method 'onViewClicked'");
    target.mIrlArrangeType = Utils.castView(view, R.id.irl_arrange_type, "field 'mIrlArrangeType'", ItemRelativeLayout.class);
    irlArrangeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_date, "field 'mIrlDate' and method 'onViewClicked'");
    target.mIrlDate = Utils.castView(view, R.id.irl_date, "field 'mIrlDate'", ItemRelativeLayout.class);
    irlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.irl_potential_member, "field 'mIrlPotentialMember' and method 'onViewClicked'");
    target.mIrlPotentialMember = Utils.castView(view, R.id.irl_potential_member, "field 'mIrlPotentialMember'", ItemRelativeLayout.class);
    irlPotentialMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unit price and class-hour rows are bound for reading and display only; they get no
    // listener and so need no View field for cleanup.
    target.mIrlUnitPrice = Utils.findRequiredViewAsType(source, R.id.irl_unit_price, "field 'mIrlUnitPrice'", ItemRelativeLayout.class);
    target.mIrlClassHourCount = Utils.findRequiredViewAsType(source, R.id.irl_class_hour_count, "field 'mIrlClassHourCount'", ItemRelativeLayout.class);
    target.mIrlGiveClassHourCount = Utils.findRequiredViewAsType(source, R.id.irl_give_class_hour_count, "field 'mIrlGiveClassHourCount'", ItemRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.irl_curriculum_type, "field 'mIrlCurriculumType' and method 'onViewClicked'");
    target.mIrlCurriculumType = Utils.castView(view, R.id.irl_curriculum_type, "field 'mIrlCurriculumType'", ItemRelativeLayout.class);
    irlCurriculumTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_birthday, "field 'mIrlBirthday' and method 'onViewClicked'");
    target.mIrlBirthday = Utils.castView(view, R.id.irl_birthday, "field 'mIrlBirthday'", ItemRelativeLayout.class);
    irlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_pay_day, "field 'mIrlPayDay' and method 'onViewClicked'");
    target.mIrlPayDay = Utils.castView(view, R.id.irl_pay_day, "field 'mIrlPayDay'", ItemRelativeLayout.class);
    irlPayDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIrlMobile = Utils.findRequiredViewAsType(source, R.id.irl_mobile, "field 'mIrlMobile'", ItemRelativeLayout.class);
    target.mRvHobby = Utils.findRequiredViewAsType(source, R.id.rv_hobby, "field 'mRvHobby'", TextView.class);
    target.mEtHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'mEtHobby'", EditText.class);
    target.mRvSituation = Utils.findRequiredViewAsType(source, R.id.rv_situation, "field 'mRvSituation'", TextView.class);
    target.mEtFamilySituation = Utils.findRequiredViewAsType(source, R.id.et_family_situation, "field 'mEtFamilySituation'", EditText.class);
    target.mLlMoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_more_info, "field 'mLlMoreInfo'", LinearLayout.class);
    // The row that toggles the extra member details is clickable, while the container it shows or
    // hides, mLlMoreInfo, is bound just above without a listener.
    view = Utils.findRequiredView(source, R.id.rl_show_more_info, "field 'mRlShowMoreInfo' and method 'onViewClicked'");
    target.mRlShowMoreInfo = Utils.castView(view, R.id.rl_show_more_info, "field 'mRlShowMoreInfo'", RelativeLayout.class);
    rlShowMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIrlImageCount = Utils.findRequiredViewAsType(source, R.id.irl_image_count, "field 'mIrlImageCount'", ItemRelativeLayout.class);
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    target.mEtEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'mEtEvaluate'", EditText.class);
    target.mIrlTextCount = Utils.findRequiredViewAsType(source, R.id.irl_text_count, "field 'mIrlTextCount'", ItemRelativeLayout.class);
    target.mSwitchTime = Utils.findRequiredViewAsType(source, R.id.switch_time, "field 'mSwitchTime'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_add_arrange, "field 'mTvAddArrange' and method 'onViewClicked'");
    target.mTvAddArrange = Utils.castView(view, R.id.tv_add_arrange, "field 'mTvAddArrange'", TextView.class);
    tvAddArrangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtHint = Utils.findRequiredViewAsType(source, R.id.et_hint, "field 'mEtHint'", EditText.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentView.class);
    target.mIvShowHide = Utils.findRequiredViewAsType(source, R.id.iv_show_hide, "field 'mIvShowHide'", ImageView.class);
    // Save and delete go through the same shared handler as the rows; the activity separates them
    // by id.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSaveDelete = Utils.findRequiredViewAsType(source, R.id.ll_save_delete, "field 'mLlSaveDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.irl_notice, "field 'mIrlNotice' and method 'onViewClicked'");
    target.mIrlNotice = Utils.castView(view, R.id.irl_notice, "field 'mIrlNotice'", ItemRelativeLayout.class);
    irlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  /**
   * Must be called at most once; a second call throws IllegalStateException because target was
   * already cleared.
   */
  @Override
  public void unbind() {
    SalesSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work makes a repeated call fail at the null check instead
    // of running the cleanup again.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity no longer holds the views;
    // a field added to the constructor needs a matching line here.
    target.mTvName = null;
    target.mIvArrow = null;
    target.mTvDesire = null;
    target.mTvLevel = null;
    target.mRlWillingnessLevel = null;
    target.mTvShowMemberInfo = null;
    target.mIrlArrangeType = null;
    target.mIrlDate = null;
    target.mIrlStartTime = null;
    target.mIrlEndTime = null;
    target.mIrlPotentialMember = null;
    target.mIrlUnitPrice = null;
    target.mIrlClassHourCount = null;
    target.mIrlGiveClassHourCount = null;
    target.mIrlCurriculumType = null;
    target.mIrlBirthday = null;
    target.mIrlPayDay = null;
    target.mIrlMobile = null;
    target.mRvHobby = null;
    target.mEtHobby = null;
    target.mRvSituation = null;
    target.mEtFamilySituation = null;
    target.mLlMoreInfo = null;
    target.mRlShowMoreInfo = null;
    target.mIrlImageCount = null;
    target.mSnplMomentAddPhotos = null;
    target.mEtEvaluate = null;
    target.mIrlTextCount = null;
    target.mSwitchTime = null;
    target.mTvAddArrange = null;
    target.mEtHint = null;
    target.mTvTotal = null;
    target.mCommentView = null;
    target.mIvShowHide = null;
    target.mTvSave = null;
    target.mTvDelete = null;
    target.mLlSaveDelete = null;
    target.mIrlNotice = null;
    target.mEtRemark = null;

    // Removing each listener drops the anonymous listener that captured target, so the view tree
    // no longer references the activity; a clickable view added above needs a matching pair of
    // lines here, or its listener stays attached.
    rlWillingnessLevelView.setOnClickListener(null);
    rlWillingnessLevelView = null;
    irlArrangeTypeView.setOnClickListener(null);
    irlArrangeTypeView = null;
    irlDateView.setOnClickListener(null);
    irlDateView = null;
    irlStartTimeView.setOnClickListener(null);
    irlStartTimeView = null;
    irlEndTimeView.setOnClickListener(null);
    irlEndTimeView = null;
    irlPotentialMemberView.setOnClickListener(null);
    irlPotentialMemberView = null;
    irlCurriculumTypeView.setOnClickListener(null);
    irlCurriculumTypeView = null;
    irlBirthdayView.setOnClickListener(null);
    irlBirthdayView = null;
    irlPayDayView.setOnClickListener(null);
    irlPayDayView = null;
    rlShowMoreInfoView.setOnClickListener(null);
    rlShowMoreInfoView = null;
    tvAddArrangeView.setOnClickListener(null);
    tvAddArrangeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    irlNoticeView.setOnClickListener(null);
    irlNoticeView = null;
  }
}
