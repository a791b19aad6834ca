/*
 * Finds the FrameLayout with id fl_content in a PotentialMemberActivity and stores it in
 * mFlContent. unbind nulls that field and the target, so calling unbind twice throws.
 */
package com.ixtevex.bodyawakening.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtevex.bodyawakening.R;

public class PotentialMemberActivity_ViewBinding implements Unbinder {
  private PotentialMemberActivity target;

  public PotentialMemberActivity_ViewBinding(PotentialMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PotentialMemberActivity_ViewBinding(PotentialMemberActivity target, View source) {
    this.target = target;

    // Throws if fl_content is missing from the source view or is not a FrameLayout.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PotentialMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
  }
}
