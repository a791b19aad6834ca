/*
 * Finds MemberImportantDayActivity's recycler view, side bar and index label by id in the given
 * root and stores them on the activity; unbind nulls them again.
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
import com.ixtevex.bodyawakening.view.SideBar;

public class MemberImportantDayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws.
   */
  private MemberImportantDayActivity target;

  @UiThread
  public MemberImportantDayActivity_ViewBinding(MemberImportantDayActivity target) {
    // Searches the window's decor view, so the ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberImportantDayActivity_ViewBinding(MemberImportantDayActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mRvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'mRvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberImportantDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mRvIndex = null;
  }
}
