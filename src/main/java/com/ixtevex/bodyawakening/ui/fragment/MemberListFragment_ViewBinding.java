package com.ixtevex.bodyawakening.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.SideBar;

/**
 * Binds the three required views to the fragment and clears them again on unbind.
 */
public class MemberListFragment_ViewBinding implements Unbinder {
  private MemberListFragment target;

  public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
    this.target = target;

    // Each required view throws if it is missing from the layout or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mRvIndex = null;
  }
}
