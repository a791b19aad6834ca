/*
 * Binds SelectPhoneActivity's mRecyclerView from the window's decor view or from a given root, and
 * sets it back to null in unbind. A second unbind throws. The lookup is required and fails when
 * the id is absent or the view is not a RecyclerView.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class SelectPhoneActivity_ViewBinding implements Unbinder {
  private SelectPhoneActivity target;

  @UiThread
  public SelectPhoneActivity_ViewBinding(SelectPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhoneActivity_ViewBinding(SelectPhoneActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhoneActivity target = this.target;
    // Clearing target on the first unbind is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
