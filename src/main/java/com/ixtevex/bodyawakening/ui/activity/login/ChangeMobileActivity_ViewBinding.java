/*
 * Binds ChangeMobileActivity's four view fields by id and attaches debounced click listeners to
 * the code label and the submit button. On unbind it removes both listeners and nulls the fields.
 * The label's listener calls onViewClicked(View) only. The submit button's listener calls the
 * no-argument onViewClicked first and then onViewClicked(View).
 */
package com.ixtevex.bodyawakening.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.ItemButton;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  /**
   * Kept so that unbind can detach the listener after the target's field has been set to null.
   */
  private View tvVerificationCodeView;

  private View ibSubmissionView;

  @UiThread
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'mTvVerificationCode' and method 'onViewClicked'");
    target.mTvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'mTvVerificationCode'", TextView.class);
    tvVerificationCodeView = view;
    // The DebouncingOnClickListener forwards the click to doClick and ignores a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_submission, "field 'mIbSubmission', method 'onViewClicked', and method 'onViewClicked'");
    target.mIbSubmission = Utils.castView(view, R.id.ib_submission, "field 'mIbSubmission'", ItemButton.class);
    ibSubmissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both overloads run for this button, in this order.
        target.onViewClicked();

        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtVerificationCode = null;
    target.mTvVerificationCode = null;
    target.mIbSubmission = null;

    // Listeners are removed through the held views, because the target's fields were already
    // nulled above.
    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
    ibSubmissionView.setOnClickListener(null);
    ibSubmissionView = null;
  }
}
