/*
 * Binds the recycler_view id in LessonDetailsActivity's window to its mRecyclerView field and
 * clears that field on unbind. The lookup throws if the layout lacks the id or the view is not a
 * RecyclerView.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

/**
 * <p>描述：卖课情况列表页面</p>
 */

public class LessonDetailsActivity_ViewBinding implements Unbinder {
  private LessonDetailsActivity target;

  public LessonDetailsActivity_ViewBinding(LessonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LessonDetailsActivity_ViewBinding(LessonDetailsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonDetailsActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
