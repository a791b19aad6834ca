/*
 * Assigns the fragment's RecyclerView from the inflated layout and clears it again in unbind,
 * which throws if it is called twice.
 */
package com.ixtevex.bodyawakening.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view of type RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
