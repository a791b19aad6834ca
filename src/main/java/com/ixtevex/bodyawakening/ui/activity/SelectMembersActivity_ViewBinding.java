/*
 * Connects SelectMembersActivity to its views. The constructor fills mRecyclerView, mSideBar and
 * mRvIndex from a root view, and sends clicks on the add-member button to onViewClicked through a
 * debouncing listener that drops rapid repeats. unbind undoes all of it. Each lookup is required
 * and fails when the id is absent or has another type.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.SideBar;

public class SelectMembersActivity_ViewBinding implements Unbinder {
  private SelectMembersActivity target;

  private View rtvAddMemberView;

  @UiThread
  public SelectMembersActivity_ViewBinding(SelectMembersActivity target) {
    // With no root given, searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMembersActivity_ViewBinding(final SelectMembersActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_add_member, "method 'onViewClicked'");
    rtvAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMembersActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mRvIndex = null;

    // The button reference is kept only so its listener can be removed here.
    rtvAddMemberView.setOnClickListener(null);
    rtvAddMemberView = null;
  }
}
