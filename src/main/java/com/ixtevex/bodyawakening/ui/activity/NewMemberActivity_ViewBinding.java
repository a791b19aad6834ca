/*
 * Binds the activity's rv_processed RecyclerView into mRecyclerView from the decor view or a given
 * root, failing at bind time if the id is absent. unbind nulls the field and throws if called
 * twice.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class NewMemberActivity_ViewBinding implements Unbinder {
  private NewMemberActivity target;

  public NewMemberActivity_ViewBinding(NewMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMemberActivity_ViewBinding(NewMemberActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_processed, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
