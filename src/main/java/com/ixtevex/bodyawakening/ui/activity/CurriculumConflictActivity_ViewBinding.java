/*
 * Binds and releases the one RecyclerView field of CurriculumConflictActivity. The constructor
 * finds rv_processed under the decor view or a given root and stores it in mRvProcessed, and
 * unbind clears it.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class CurriculumConflictActivity_ViewBinding implements Unbinder {
  private CurriculumConflictActivity target;

  @UiThread
  public CurriculumConflictActivity_ViewBinding(CurriculumConflictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumConflictActivity_ViewBinding(CurriculumConflictActivity target, View source) {
    this.target = target;

    target.mRvProcessed = Utils.findRequiredViewAsType(source, R.id.rv_processed, "field 'mRvProcessed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumConflictActivity target = this.target;
    // A second unbind throws instead of passing quietly, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProcessed = null;
  }
}
