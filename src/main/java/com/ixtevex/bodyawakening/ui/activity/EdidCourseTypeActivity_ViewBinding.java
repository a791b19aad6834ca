/*
 * Connects EdidCourseTypeActivity to its layout. The constructor looks up the list, the add field
 * and the save and cancel buttons by id, stores them in the activity's fields and routes clicks on
 * the last three to onViewClicked. unbind undoes this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview.RoundTextView;

public class EdidCourseTypeActivity_ViewBinding implements Unbinder {
  private EdidCourseTypeActivity target;

  /**
   * Held so that unbind can detach the click listener from this view.
   */
  private View addWillingnessLevelClickView;

  private View saveClickView;

  private View cancelClickView;

  @UiThread
  public EdidCourseTypeActivity_ViewBinding(EdidCourseTypeActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdidCourseTypeActivity_ViewBinding(final EdidCourseTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_willingness_level, "field 'mTvAddWillingnessLevel' and method 'onViewClicked'");
    target.mTvAddWillingnessLevel = Utils.castView(view, R.id.tv_add_willingness_level, "field 'mTvAddWillingnessLevel'", EditText.class);
    addWillingnessLevelClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on save sends the request
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", RoundTextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", RoundTextView.class);
    cancelClickView = view;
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
    EdidCourseTypeActivity target = this.target;
    // A second unbind throws rather than passing silently, because the fields were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvAddWillingnessLevel = null;
    target.mTvSave = null;
    target.mTvCancel = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    addWillingnessLevelClickView.setOnClickListener(null);
    addWillingnessLevelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
