/*
 * Connects DetailsOfPurchaseRecordActivity's view fields to its layout, and sends clicks on the
 * date row and the two record-set text views to the activity's onViewClicked. The constructor
 * looks up each view by id under a root view, casts it and stores it in the activity. unbind later
 * clears those fields and removes the three listeners, so it must come after construction and may
 * run only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

public class DetailsOfPurchaseRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DetailsOfPurchaseRecordActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners after it clears
   * the activity's own fields.
   */
  private View irlDateView;

  private View tvRecordSetView;

  private View tvNotRecordSetView;

  public DetailsOfPurchaseRecordActivity_ViewBinding(
      DetailsOfPurchaseRecordActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsOfPurchaseRecordActivity_ViewBinding(
      final DetailsOfPurchaseRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string only names the
    // field and method in that error. DebouncingOnClickListener drops a click that arrives while
    // an earlier debounced click is still pending, so a rapid double tap reaches onViewClicked
    // once.
    view = Utils.findRequiredView(source, R.id.irl_date, "field 'mIrlDate' and method 'onViewClicked'");
    target.mIrlDate = Utils.castView(view, R.id.irl_date, "field 'mIrlDate'", ItemRelativeLayout.class);
    irlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIrlUnitPrice = Utils.findRequiredViewAsType(source, R.id.irl_unit_price, "field 'mIrlUnitPrice'", ItemRelativeLayout.class);
    target.mIrlCount = Utils.findRequiredViewAsType(source, R.id.irl_count, "field 'mIrlCount'", ItemRelativeLayout.class);
    target.mIrlGiveCount = Utils.findRequiredViewAsType(source, R.id.irl_give_count, "field 'mIrlGiveCount'", ItemRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_record_set, "field 'mTvRecordSet' and method 'onViewClicked'");
    target.mTvRecordSet = Utils.castView(view, R.id.tv_record_set, "field 'mTvRecordSet'", TextView.class);
    tvRecordSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_record_set, "field 'mTvNotRecordSet' and method 'onViewClicked'");
    target.mTvNotRecordSet = Utils.castView(view, R.id.tv_not_record_set, "field 'mTvNotRecordSet'", TextView.class);
    tvNotRecordSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'mTvUnitPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsOfPurchaseRecordActivity target = this.target;
    // The field is read into a local and nulled before anything else, so a repeated unbind fails
    // here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrlDate = null;
    target.mIrlUnitPrice = null;
    target.mIrlCount = null;
    target.mIrlGiveCount = null;
    target.mTvRecordSet = null;
    target.mTvNotRecordSet = null;
    target.mTvUnitPrice = null;
    target.mTvTotalPrice = null;

    irlDateView.setOnClickListener(null);
    irlDateView = null;
    tvRecordSetView.setOnClickListener(null);
    tvRecordSetView = null;
    tvNotRecordSetView.setOnClickListener(null);
    tvNotRecordSetView = null;
  }
}
