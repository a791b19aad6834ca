/*
 * Binds UndeterminedCourseActivity's recycler view field from the layout and sets it back to null
 * in unbind. The one-argument constructor searches the window's decor view. A missing
 * recycler_view id makes the lookup fail with a message naming the field.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class UndeterminedCourseActivity_ViewBinding implements Unbinder {
  private UndeterminedCourseActivity target;

  @UiThread
  public UndeterminedCourseActivity_ViewBinding(UndeterminedCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndeterminedCourseActivity_ViewBinding(UndeterminedCourseActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UndeterminedCourseActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
