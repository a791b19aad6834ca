/*
 * Binds the activity's submission-arrangements and select-potential-members text views plus the
 * name field from a root view, and routes clicks on both text views to the activity's single
 * onViewClicked handler. The constructor must run before the activity reads those fields. unbind
 * clears them, detaches the listeners and may run only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class NewAddPotentialMemberActivity_ViewBinding implements Unbinder {
  private NewAddPotentialMemberActivity target;

  /**
   * Kept only so unbind can remove the click listener; the typed field on the activity is nulled
   * separately.
   */
  private View tvSubmissionArrangementsView;

  private View tvSelectPotentialMembersView;

  /**
   * Uses the window's decor view as the search root, so the views must already be in the
   * activity's content when this runs.
   */
  public NewAddPotentialMemberActivity_ViewBinding(NewAddPotentialMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAddPotentialMemberActivity_ViewBinding(final NewAddPotentialMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id, so a renamed id breaks at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_submission_arrangements, "field 'mTvSubmissionArrangements' and method 'onViewClicked'");
    target.mTvSubmissionArrangements = Utils.castView(view, R.id.tv_submission_arrangements, "field 'mTvSubmissionArrangements'", TextView.class);
    tvSubmissionArrangementsView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_potential_members, "field 'mTvSelectPotentialMembers' and method 'onViewClicked'");
    target.mTvSelectPotentialMembers = Utils.castView(view, R.id.tv_select_potential_members, "field 'mTvSelectPotentialMembers'", TextView.class);
    tvSelectPotentialMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
  }

  @Override
  public void unbind() {
    NewAddPotentialMemberActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmissionArrangements = null;
    target.mTvSelectPotentialMembers = null;
    target.mEtName = null;

    tvSubmissionArrangementsView.setOnClickListener(null);
    tvSubmissionArrangementsView = null;
    tvSelectPotentialMembersView.setOnClickListener(null);
    tvSelectPotentialMembersView = null;
  }
}
