/*
 * Binds PayActivity's background image, three price labels, three plan buttons and back button
 * from a root view. Clicks on the plan buttons and the back button go to
 * PayActivity.onViewClicked, which branches on the clicked view's id. Bindings must exist before
 * PayActivity.init writes prices into the labels. unbind clears every field, detaches the four
 * listeners and may run only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * This field and the three below hold the clicked views only so unbind can detach their
   * listeners; each is paired with one button as assigned in the constructor.
   */
  private View view2131231006;

  private View view2131231228;

  private View view2131231229;

  private View view2131231230;

  /**
   * Searches the window's decor view, so the content layout must already be set.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description when the id is missing, so a layout
    // change surfaces at bind time.
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
    target.mTvMoneyOneMonth = Utils.findRequiredViewAsType(source, R.id.tv_money_one_month, "field 'mTvMoneyOneMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_purchase_one_month, "field 'mRtvPurchaseOneMonth' and method 'onViewClicked'");
    target.mRtvPurchaseOneMonth = Utils.castView(view, R.id.rtv_purchase_one_month, "field 'mRtvPurchaseOneMonth'", RoundTextView.class);
    view2131231228 = view;
    // The debouncing listener drops a click arriving while an earlier one is still being handled,
    // which keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvMoneyThreeMonth = Utils.findRequiredViewAsType(source, R.id.tv_money_three_month, "field 'mTvMoneyThreeMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_purchase_three_month, "field 'mRtvPurchaseThreeMonth' and method 'onViewClicked'");
    target.mRtvPurchaseThreeMonth = Utils.castView(view, R.id.rtv_purchase_three_month, "field 'mRtvPurchaseThreeMonth'", RoundTextView.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvMoneyOneYear = Utils.findRequiredViewAsType(source, R.id.tv_money_one_year, "field 'mTvMoneyOneYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_purchase_one_year, "field 'mRtvPurchaseOneYear' and method 'onViewClicked'");
    target.mRtvPurchaseOneYear = Utils.castView(view, R.id.rtv_purchase_one_year, "field 'mRtvPurchaseOneYear'", RoundTextView.class);
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button shares the same handler; onViewClicked finishes the activity for this id
    // before any dialog logic.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackground = null;
    target.mTvMoneyOneMonth = null;
    target.mRtvPurchaseOneMonth = null;
    target.mTvMoneyThreeMonth = null;
    target.mRtvPurchaseThreeMonth = null;
    target.mTvMoneyOneYear = null;
    target.mRtvPurchaseOneYear = null;
    target.mIvBack = null;

    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
  }
}
