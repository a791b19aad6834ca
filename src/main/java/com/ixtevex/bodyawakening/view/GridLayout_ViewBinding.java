/*
 * Binds GridLayout's mRecyclerView to the recycler_view view found under a source view, and clears
 * it on unbind. The one-argument constructor searches the GridLayout itself. unbind may run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.ixtevex.bodyawakening.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class GridLayout_ViewBinding implements Unbinder {
  private GridLayout target;

  public GridLayout_ViewBinding(GridLayout target) {
    this(target, target);
  }

  public GridLayout_ViewBinding(GridLayout target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GridLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
