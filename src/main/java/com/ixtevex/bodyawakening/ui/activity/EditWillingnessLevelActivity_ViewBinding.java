/*
 * Wires EditWillingnessLevelActivity to its layout. The constructor finds the list, the add field
 * and the save and cancel buttons by id, assigns them to the activity's fields and forwards clicks
 * on the last three to onViewClicked. unbind clears those fields and listeners and throws if it is
 * called a second time.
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

public class EditWillingnessLevelActivity_ViewBinding implements Unbinder {
  private EditWillingnessLevelActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View addWillingnessLevelClickView;

  private View saveClickView;

  private View cancelClickView;

  @UiThread
  public EditWillingnessLevelActivity_ViewBinding(EditWillingnessLevelActivity target) {
    // Looks up every view under the window's decor view, so the content view has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWillingnessLevelActivity_ViewBinding(final EditWillingnessLevelActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent; the quoted description names the field in
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_willingness_level, "field 'mTvAddWillingnessLevel' and method 'onViewClicked'");
    target.mTvAddWillingnessLevel = Utils.castView(view, R.id.tv_add_willingness_level, "field 'mTvAddWillingnessLevel'", EditText.class);
    addWillingnessLevelClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap on save sends the request only once.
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
    EditWillingnessLevelActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvAddWillingnessLevel = null;
    target.mTvSave = null;
    target.mTvCancel = null;

    // Detaching the listeners releases their references to the activity held by these views.
    addWillingnessLevelClickView.setOnClickListener(null);
    addWillingnessLevelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
