/*
 * Connects CurriculumSettingActivity to its layout and later disconnects it. The constructor finds
 * each view by id under a root view and stores it in the activity's field. On fourteen of those
 * views it installs a debouncing click listener that forwards the tapped view to
 * target.onViewClicked, which tells the views apart. unbind reverses this: it clears all
 * twenty-two view fields on the activity, removes the fourteen listeners and drops the kept views.
 * It may run only once per binding.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.CommentView;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

public class CurriculumSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private CurriculumSettingActivity target;

  /**
   * These ...View fields keep each clickable view only so that unbind can detach its listener.
   * Views with no click handler are not kept.
   */
  private View irlDateView;

  private View irlStartTimeView;

  private View irlEndTimeView;

  private View irlWeeklyRepetitionView;

  private View irlPotentialMemberView;

  private View irlExerciseContentView;

  private View tvSaveView;

  private View tvCompleteCoursesView;

  private View tvDeleteCoursesView;

  private View irlCurriculumTypeView;

  private View tvAddArrangeView;

  private View irlNoticeView;

  private View tvAcceptView;

  private View tvRefuseView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public CurriculumSettingActivity_ViewBinding(CurriculumSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted field and method
   * description in its message, when the id is missing from source; castView throws when the view
   * found is not of the expected class. A failure partway leaves the earlier fields assigned and
   * their listeners installed.
   */
  @UiThread
  public CurriculumSettingActivity_ViewBinding(final CurriculumSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain View first, so the same reference can be kept in a
    // ...View field for unbind and given a listener; castView then narrows it for the activity's
    // typed field.
    view = Utils.findRequiredView(source, R.id.irl_date, "field 'mIrlDate' and method 'onViewClicked'");
    target.mIrlDate = Utils.castView(view, R.id.irl_date, "field 'mIrlDate'", ItemRelativeLayout.class);
    irlDateView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on with a post to the main thread. Two taps in the same frame, even on
    // different views here, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time switch is bound without a click listener, so no reference to it is kept here.
    target.mSwitchTime = Utils.findRequiredViewAsType(source, R.id.switch_time, "field 'mSwitchTime'", Switch.class);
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
    view = Utils.findRequiredView(source, R.id.irl_weekly_repetition, "field 'mIrlWeeklyRepetition' and method 'onViewClicked'");
    target.mIrlWeeklyRepetition = Utils.castView(view, R.id.irl_weekly_repetition, "field 'mIrlWeeklyRepetition'", ItemRelativeLayout.class);
    irlWeeklyRepetitionView = view;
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
    view = Utils.findRequiredView(source, R.id.irl_exercise_content, "field 'mIrlExerciseContent' and method 'onViewClicked'");
    target.mIrlExerciseContent = Utils.castView(view, R.id.irl_exercise_content, "field 'mIrlExerciseContent'", ItemRelativeLayout.class);
    irlExerciseContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remark field and its show/hide row are also bound without listeners.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mIrlRemarkShowHide = Utils.findRequiredViewAsType(source, R.id.irl_remark_show_hide, "field 'mIrlRemarkShowHide'", ItemRelativeLayout.class);
    // The save, complete and delete buttons each forward to onViewClicked, like the rows above.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_courses, "field 'mTvCompleteCourses' and method 'onViewClicked'");
    target.mTvCompleteCourses = Utils.castView(view, R.id.tv_complete_courses, "field 'mTvCompleteCourses'", TextView.class);
    tvCompleteCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_courses, "field 'mTvDeleteCourses' and method 'onViewClicked'");
    target.mTvDeleteCourses = Utils.castView(view, R.id.tv_delete_courses, "field 'mTvDeleteCourses'", TextView.class);
    tvDeleteCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMuscleIncreasingPart = Utils.findRequiredViewAsType(source, R.id.tv_muscle_increasing_part, "field 'mTvMuscleIncreasingPart'", ItemRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.irl_curriculum_type, "field 'mIrlCurriculumType' and method 'onViewClicked'");
    target.mIrlCurriculumType = Utils.castView(view, R.id.irl_curriculum_type, "field 'mIrlCurriculumType'", ItemRelativeLayout.class);
    irlCurriculumTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_arrange, "field 'mTvAddArrange' and method 'onViewClicked'");
    target.mTvAddArrange = Utils.castView(view, R.id.tv_add_arrange, "field 'mTvAddArrange'", TextView.class);
    tvAddArrangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The operation row container is bound without a listener.
    target.mLlCurriculumOperation = Utils.findRequiredViewAsType(source, R.id.ll_curriculum_operation, "field 'mLlCurriculumOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.irl_notice, "field 'mIrlNotice' and method 'onViewClicked'");
    target.mIrlNotice = Utils.castView(view, R.id.irl_notice, "field 'mIrlNotice'", ItemRelativeLayout.class);
    irlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentView.class);
    // mViewBottom is stored as a plain View, so no cast or type check is applied.
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    // Accept and refuse are the last two clickable views; together with the ll_apply container
    // they finish the bindings.
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept' and method 'onViewClicked'");
    target.mTvAccept = Utils.castView(view, R.id.tv_accept, "field 'mTvAccept'", TextView.class);
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onViewClicked'");
    target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_apply is the last lookup; if it is absent, the constructor throws after every listener
    // above is already installed.
    target.mLlApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before the null check lets the fields below be cleared after
    // this.target is already null.
    CurriculumSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two activity fields are cleared, so the activity's fields no longer point at its
    // views after unbind.
    target.mIrlDate = null;
    target.mSwitchTime = null;
    target.mIrlStartTime = null;
    target.mIrlEndTime = null;
    target.mIrlWeeklyRepetition = null;
    target.mIrlPotentialMember = null;
    target.mIrlExerciseContent = null;
    target.mEtRemark = null;
    target.mIrlRemarkShowHide = null;
    target.mTvSave = null;
    target.mTvCompleteCourses = null;
    target.mTvDeleteCourses = null;
    target.mTvMuscleIncreasingPart = null;
    target.mIrlCurriculumType = null;
    target.mTvAddArrange = null;
    target.mLlCurriculumOperation = null;
    target.mIrlNotice = null;
    target.mCommentView = null;
    target.mViewBottom = null;
    target.mTvAccept = null;
    target.mTvRefuse = null;
    target.mLlApply = null;

    // Each kept view has its listener removed before the reference is dropped, so later taps
    // cannot call onViewClicked on an unbound activity.
    irlDateView.setOnClickListener(null);
    irlDateView = null;
    irlStartTimeView.setOnClickListener(null);
    irlStartTimeView = null;
    irlEndTimeView.setOnClickListener(null);
    irlEndTimeView = null;
    irlWeeklyRepetitionView.setOnClickListener(null);
    irlWeeklyRepetitionView = null;
    irlPotentialMemberView.setOnClickListener(null);
    irlPotentialMemberView = null;
    irlExerciseContentView.setOnClickListener(null);
    irlExerciseContentView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCompleteCoursesView.setOnClickListener(null);
    tvCompleteCoursesView = null;
    tvDeleteCoursesView.setOnClickListener(null);
    tvDeleteCoursesView = null;
    irlCurriculumTypeView.setOnClickListener(null);
    irlCurriculumTypeView = null;
    tvAddArrangeView.setOnClickListener(null);
    tvAddArrangeView = null;
    irlNoticeView.setOnClickListener(null);
    irlNoticeView = null;
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}
