/*
 * Binds the recycler_view and tab_layout ids in LessonDetailsMonthActivity's window to its two
 * fields and clears them on unbind. Each lookup throws if its id is absent or the view has another
 * type. A second unbind throws because target is already null.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixtevex.bodyawakening.R;

/**
 * <p>描述：卖课详情</p>
 */

public class LessonDetailsMonthActivity_ViewBinding implements Unbinder {
  private LessonDetailsMonthActivity target;

  public LessonDetailsMonthActivity_ViewBinding(LessonDetailsMonthActivity target) {
    // The one-argument form searches from the window's decor view, so the content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LessonDetailsMonthActivity_ViewBinding(LessonDetailsMonthActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    LessonDetailsMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTabLayout = null;
  }
}
