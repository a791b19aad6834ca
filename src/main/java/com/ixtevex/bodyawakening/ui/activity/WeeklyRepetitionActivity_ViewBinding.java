/*
 * Finds this activity's RecyclerView and tip TextView by id and assigns them to its fields. unbind
 * clears them again.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class WeeklyRepetitionActivity_ViewBinding implements Unbinder {
  private WeeklyRepetitionActivity target;

  @UiThread
  public WeeklyRepetitionActivity_ViewBinding(WeeklyRepetitionActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyRepetitionActivity_ViewBinding(WeeklyRepetitionActivity target, View source) {
    this.target = target;

    // Required lookups: a missing or wrongly typed view fails here, not at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyRepetitionActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTip = null;
  }
}
