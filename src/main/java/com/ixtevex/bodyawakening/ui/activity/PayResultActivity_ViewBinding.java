/*
 * Looks up four TextViews of a PayResultActivity by id in the constructor and stores them in its
 * fields. unbind clears those fields and drops the target, so each binding object can be unbound
 * once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.mTvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mTvPayResult'", TextView.class);
    target.mTvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'mTvPaySuccess'", TextView.class);
    target.mTvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'mTvCountTime'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayResult = null;
    target.mTvPaySuccess = null;
    target.mTvCountTime = null;
    target.mTvPhone = null;
  }
}
