/*
 * Binds the views of a PotentialMemberDetailsActivity: 37 target fields are filled by id, and nine
 * of those views also get a click listener that forwards to the activity's onViewClicked. The
 * constructor keeps each of the nine clickable views in its own private field. This is needed
 * because unbind first nulls every target field and then still needs those views to remove their
 * listeners. unbind may run once; afterwards target is null and a second call throws.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class PotentialMemberDetailsActivity_ViewBinding implements Unbinder {
  private PotentialMemberDetailsActivity target;

  /**
   * Each of the nine View fields below holds one clickable view from the constructor until unbind
   * clears it, independent of the matching target field.
   */
  private View irlWechatBindView;

  private View irlBirthdayView;

  private View irlPayDayView;

  private View irlGenderView;

  private View tvAddArrangeView;

  private View tvSetPotentialView;

  private View tvDeleteView;

  private View rlWillingnessLevelView;

  private View irlCurriculumTypeView;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's window are found.
   */
  public PotentialMemberDetailsActivity_ViewBinding(PotentialMemberDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it. Each listener therefore holds
   * a reference to the activity until unbind removes it.
   */
  public PotentialMemberDetailsActivity_ViewBinding(final PotentialMemberDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each of the nine clickable views: first found as a plain View, then cast into the
    // target field, kept in a private field, and given a listener.
    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, so
    // the layout must contain every id bound here.
    target.mIvImageHead = Utils.findRequiredViewAsType(source, R.id.iv_image_head, "field 'mIvImageHead'", ImageView.class);
    target.mRtvBind = Utils.findRequiredViewAsType(source, R.id.rtv_bind, "field 'mRtvBind'", RoundTextView.class);
    target.mRtvBindPotential = Utils.findRequiredViewAsType(source, R.id.rtv_bind_potential, "field 'mRtvBindPotential'", RoundTextView.class);
    // The description names both the field and onViewClicked, so a failure message shows that the
    // view is also needed for the click handler.
    view = Utils.findRequiredView(source, R.id.irl_wechat_bind, "field 'mIrlWechatBind' and method 'onViewClicked'");
    target.mIrlWechatBind = Utils.castView(view, R.id.irl_wechat_bind, "field 'mIrlWechatBind'", ItemRelativeLayout.class);
    irlWechatBindView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view that arrive before the
    // runnable it posts to re-enable clicking has run, so a fast double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same method with the clicked view; the activity can tell
        // them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.mLlWechatBind = Utils.findRequiredViewAsType(source, R.id.ll_wechat_bind, "field 'mLlWechatBind'", LinearLayout.class);
    target.mIrlRemarkName = Utils.findRequiredViewAsType(source, R.id.irl_remark_name, "field 'mIrlRemarkName'", ItemRelativeLayout.class);
    target.mTvNameTip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'mTvNameTip'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvDesire = Utils.findRequiredViewAsType(source, R.id.tv_desire, "field 'mTvDesire'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mViewRowSpacing = Utils.findRequiredView(source, R.id.view_row_spacing, "field 'mViewRowSpacing'");
    view = Utils.findRequiredView(source, R.id.irl_birthday, "field 'mIrlBirthday' and method 'onViewClicked'");
    // castView checks the type of the view already found, without looking it up again.
    target.mIrlBirthday = Utils.castView(view, R.id.irl_birthday, "field 'mIrlBirthday'", ItemRelativeLayout.class);
    irlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.irl_pay_day, "field 'mIrlPayDay' and method 'onViewClicked'");
    target.mIrlPayDay = Utils.castView(view, R.id.irl_pay_day, "field 'mIrlPayDay'", ItemRelativeLayout.class);
    irlPayDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIrlMobile = Utils.findRequiredViewAsType(source, R.id.irl_mobile, "field 'mIrlMobile'", ItemRelativeLayout.class);
    // Bound as a TextView, so the view with id rv_hobby must be a TextView or a subclass; the same
    // holds for rv_situation.
    target.mRvHobby = Utils.findRequiredViewAsType(source, R.id.rv_hobby, "field 'mRvHobby'", TextView.class);
    target.mEtHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'mEtHobby'", EditText.class);
    target.mRvSituation = Utils.findRequiredViewAsType(source, R.id.rv_situation, "field 'mRvSituation'", TextView.class);
    target.mEtFamilySituation = Utils.findRequiredViewAsType(source, R.id.et_family_situation, "field 'mEtFamilySituation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.irl_gender, "field 'mIrlGender' and method 'onViewClicked'");
    target.mIrlGender = Utils.castView(view, R.id.irl_gender, "field 'mIrlGender'", ItemRelativeLayout.class);
    irlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIrlHeight = Utils.findRequiredViewAsType(source, R.id.irl_height, "field 'mIrlHeight'", ItemRelativeLayout.class);
    target.mIrlWeight = Utils.findRequiredViewAsType(source, R.id.irl_weight, "field 'mIrlWeight'", ItemRelativeLayout.class);
    target.mEtDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'mEtDescribe'", EditText.class);
    target.mTvProcessed = Utils.findRequiredViewAsType(source, R.id.tv_processed, "field 'mTvProcessed'", TextView.class);
    // Unlike rv_hobby and rv_situation, this one is bound as a RecyclerView.
    target.mRvCommunication = Utils.findRequiredViewAsType(source, R.id.rv_communication, "field 'mRvCommunication'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_arrange, "field 'mTvAddArrange' and method 'onViewClicked'");
    target.mTvAddArrange = Utils.castView(view, R.id.tv_add_arrange, "field 'mTvAddArrange'", TextView.class);
    tvAddArrangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_potential, "field 'mTvSetPotential' and method 'onViewClicked'");
    target.mTvSetPotential = Utils.castView(view, R.id.tv_set_potential, "field 'mTvSetPotential'", TextView.class);
    tvSetPotentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_willingness_level, "field 'mRlWillingnessLevel' and method 'onViewClicked'");
    // Cast to RelativeLayout, while the other clickable views are ItemRelativeLayout or TextView.
    target.mRlWillingnessLevel = Utils.castView(view, R.id.rl_willingness_level, "field 'mRlWillingnessLevel'", RelativeLayout.class);
    rlWillingnessLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mRtvName = Utils.findRequiredViewAsType(source, R.id.rtv_name, "field 'mRtvName'", RoundTextView.class);
    target.mRlHeadImage = Utils.findRequiredViewAsType(source, R.id.rl_head_image, "field 'mRlHeadImage'", RelativeLayout.class);
    target.mIrlUnitPrice = Utils.findRequiredViewAsType(source, R.id.irl_unit_price, "field 'mIrlUnitPrice'", ItemRelativeLayout.class);
    target.mIrlClassHourCount = Utils.findRequiredViewAsType(source, R.id.irl_class_hour_count, "field 'mIrlClassHourCount'", ItemRelativeLayout.class);
    target.mIrlGiveClassHourCount = Utils.findRequiredViewAsType(source, R.id.irl_give_class_hour_count, "field 'mIrlGiveClassHourCount'", ItemRelativeLayout.class);
    // Last clickable view; mTvTotalPrice and mTvWillingness after it get no listener.
    view = Utils.findRequiredView(source, R.id.irl_curriculum_type, "field 'mIrlCurriculumType' and method 'onViewClicked'");
    target.mIrlCurriculumType = Utils.castView(view, R.id.irl_curriculum_type, "field 'mIrlCurriculumType'", ItemRelativeLayout.class);
    irlCurriculumTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvWillingness = Utils.findRequiredViewAsType(source, R.id.tv_willingness, "field 'mTvWillingness'", TextView.class);
  }

  /**
   * Clears the target's view fields first, then removes the nine listeners through the private
   * view fields, which are still set.
   */
  @Override
  public void unbind() {
    PotentialMemberDetailsActivity target = this.target;
    // Checked before anything is cleared, so a second call throws without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled at once so the binding no longer holds the activity.
    this.target = null;

    // These assignments match the lookups in the constructor one for one, so a field added there
    // needs a matching line here.
    target.mIvImageHead = null;
    target.mRtvBind = null;
    target.mRtvBindPotential = null;
    target.mIrlWechatBind = null;
    target.mLlWechatBind = null;
    target.mIrlRemarkName = null;
    target.mTvNameTip = null;
    target.mTvName = null;
    target.mIvArrow = null;
    target.mTvDesire = null;
    target.mViewRowSpacing = null;
    target.mIrlBirthday = null;
    target.mIrlPayDay = null;
    target.mIrlMobile = null;
    target.mRvHobby = null;
    target.mEtHobby = null;
    target.mRvSituation = null;
    target.mEtFamilySituation = null;
    target.mIrlGender = null;
    target.mIrlHeight = null;
    target.mIrlWeight = null;
    target.mEtDescribe = null;
    target.mTvProcessed = null;
    target.mRvCommunication = null;
    target.mTvAddArrange = null;
    target.mTvSetPotential = null;
    target.mTvDelete = null;
    target.mRlWillingnessLevel = null;
    target.mTvLevel = null;
    target.mRtvName = null;
    target.mRlHeadImage = null;
    target.mIrlUnitPrice = null;
    target.mIrlClassHourCount = null;
    target.mIrlGiveClassHourCount = null;
    target.mIrlCurriculumType = null;
    target.mTvTotalPrice = null;
    target.mTvWillingness = null;

    // Setting the listener to null drops the anonymous listener, and with it the captured
    // activity, from the view.
    irlWechatBindView.setOnClickListener(null);
    // Nulling each view field lets the views be collected even if this binding object is kept.
    irlWechatBindView = null;
    irlBirthdayView.setOnClickListener(null);
    irlBirthdayView = null;
    irlPayDayView.setOnClickListener(null);
    irlPayDayView = null;
    irlGenderView.setOnClickListener(null);
    irlGenderView = null;
    tvAddArrangeView.setOnClickListener(null);
    tvAddArrangeView = null;
    tvSetPotentialView.setOnClickListener(null);
    tvSetPotentialView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlWillingnessLevelView.setOnClickListener(null);
    rlWillingnessLevelView = null;
    irlCurriculumTypeView.setOnClickListener(null);
    irlCurriculumTypeView = null;
  }
}
