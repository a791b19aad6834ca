/*
 * Finds the RecyclerView with id rv_processed in a PeripheryActivity and stores it in
 * mRvProcessed. unbind sets it back to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class PeripheryActivity_ViewBinding implements Unbinder {
  private PeripheryActivity target;

  public PeripheryActivity_ViewBinding(PeripheryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeripheryActivity_ViewBinding(PeripheryActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.mRvProcessed = Utils.findRequiredViewAsType(source, R.id.rv_processed, "field 'mRvProcessed'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PeripheryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProcessed = null;
  }
}
