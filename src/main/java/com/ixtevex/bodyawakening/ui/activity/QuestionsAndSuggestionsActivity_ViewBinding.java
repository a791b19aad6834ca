/*
 * Connects QuestionsAndSuggestionsActivity to its layout: the constructor finds each view by id,
 * casts it and stores it in the activity's fields, and gives the submit button a debounced
 * listener that calls onViewClicked. unbind reverses this by clearing the fields and the listener.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.ItemButton;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

public class QuestionsAndSuggestionsActivity_ViewBinding implements Unbinder {
  private QuestionsAndSuggestionsActivity target;

  /**
   * The submit button is kept separately so unbind can remove its listener after the activity's
   * field has been cleared.
   */
  private View ibSubmissionView;

  public QuestionsAndSuggestionsActivity_ViewBinding(QuestionsAndSuggestionsActivity target) {
    // Without an explicit root, the views are searched in the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsAndSuggestionsActivity_ViewBinding(final QuestionsAndSuggestionsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has a different type.
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", BGASortableNinePhotoLayout.class);
    target.mIrlImageCount = Utils.findRequiredViewAsType(source, R.id.irl_image_count, "field 'mIrlImageCount'", ItemRelativeLayout.class);
    target.mEtProposal = Utils.findRequiredViewAsType(source, R.id.et_proposal, "field 'mEtProposal'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_submission, "field 'mIbSubmission' and method 'onViewClicked'");
    target.mIbSubmission = Utils.castView(view, R.id.ib_submission, "field 'mIbSubmission'", ItemButton.class);
    ibSubmissionView = view;
    // DebouncingOnClickListener drops taps that come right after the previous one, so a quick
    // double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionsAndSuggestionsActivity target = this.target;
    // Calling unbind a second time fails, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnplMomentAddPhotos = null;
    target.mIrlImageCount = null;
    target.mEtProposal = null;
    target.mEtMobile = null;
    target.mIbSubmission = null;

    ibSubmissionView.setOnClickListener(null);
    ibSubmissionView = null;
  }
}
