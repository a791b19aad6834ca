/*
 * Connects DetailsOfSalesRecordActivity's annotated fields to views in its layout. It sends clicks
 * on the date row, the course-type row and the save and delete buttons to the activity's single
 * onViewClicked handler. The constructor finds each view by id under a root view, checks its type
 * and stores it in the activity. unbind clears every field and removes the four listeners, so it
 * must follow construction and may run only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.ItemButton;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

public class DetailsOfSalesRecordActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this reference, and a null value marks the bindings as already released.
   */
  private DetailsOfSalesRecordActivity target;

  /**
   * References to the four clickable views, held only so unbind can remove their listeners.
   */
  private View irlDateView;

  private View irlTypeView;

  private View ibSaveView;

  private View ibDeleteView;

  public DetailsOfSalesRecordActivity_ViewBinding(
      DetailsOfSalesRecordActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsOfSalesRecordActivity_ViewBinding(
      final DetailsOfSalesRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field. The debouncing listener drops a click that arrives while another
    // debounced click is still pending, so a double tap on save runs onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.irl_type, "field 'mIrlType' and method 'onViewClicked'");
    target.mIrlType = Utils.castView(view, R.id.irl_type, "field 'mIrlType'", ItemRelativeLayout.class);
    irlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler only need the typed lookup, and no view reference is kept for
    // unbind.
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'mTvTextSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_save, "field 'mIbSave' and method 'onViewClicked'");
    target.mIbSave = Utils.castView(view, R.id.ib_save, "field 'mIbSave'", ItemButton.class);
    ibSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_delete, "field 'mIbDelete' and method 'onViewClicked'");
    target.mIbDelete = Utils.castView(view, R.id.ib_delete, "field 'mIbDelete'", ItemButton.class);
    ibDeleteView = view;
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
    DetailsOfSalesRecordActivity target = this.target;
    // A second call fails here, before it can dereference the listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrlDate = null;
    target.mIrlUnitPrice = null;
    target.mIrlCount = null;
    target.mIrlGiveCount = null;
    target.mIrlType = null;
    target.mEtRemark = null;
    target.mTvTextSize = null;
    target.mIbSave = null;
    target.mIbDelete = null;
    target.mTvUnitPrice = null;
    target.mTvTotalPrice = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // handlers, which capture target.
    irlDateView.setOnClickListener(null);
    irlDateView = null;
    irlTypeView.setOnClickListener(null);
    irlTypeView = null;
    ibSaveView.setOnClickListener(null);
    ibSaveView = null;
    ibDeleteView.setOnClickListener(null);
    ibDeleteView = null;
  }
}
